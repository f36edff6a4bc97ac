package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Currency and Type are XML attributes on this element, unlike PriceDetailWithElement, where
 * Currency is a child element. The two types are not interchangeable in the XML. Amounts are
 * strings and are never parsed or rounded here, so "12.50" is written back as "12.50".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PriceDetailType", propOrder = {
        "currency",
        "totalAmount",
        "days",
        "totalMasterPolicy",
        "totalPrice",
        "totalDiscount",
        "totalTax",
        "totalTaxDiscount",
         "baseAmount",
        "taxAmount",
        "segments"
})
public class PriceDetail implements Serializable {

    // Written as an attribute, for example Currency="EUR" on the PriceDetail element itself.
    @XmlAttribute(name = "Currency")
    protected String currency;
    // Type is an attribute that propOrder does not list; its position does not depend on that
    // order.
    @XmlAttribute(name = "Type")
    protected String type;
    // Each list entry becomes its own BaseAmount element. The getter returns null when none are
    // set, because there is no lazy creation.
    @XmlElement(name = "BaseAmount")
    List<PriceDetailParam> baseAmount;
    // A single TaxAmount element, unlike BaseAmount, which may repeat.
    @XmlElement(name = "TaxAmount")
    PriceDetailParam taxAmount;

    // Days and Segments are strings, so a value like "7" is passed through as text and not
    // validated as a number.
    @XmlElement(name = "Days")
    protected String days;
    @XmlElement(name = "Segments")
    protected String segments;

    // Totals are plain strings, so the sum of price, tax and discounts is not checked here. A
    // TotalAmount that disagrees with the other totals passes through unchanged.
    @XmlElement(name = "TotalAmount")
    protected String totalAmount;
    @XmlElement(name = "TotalMasterPolicy")
    protected String totalMasterPolicy;
    @XmlElement(name = "TotalPrice")
    protected String totalPrice;
    @XmlElement(name = "TotalDiscount")
    protected String totalDiscount;
    @XmlElement(name = "TotalTax")
    protected String totalTax;
    @XmlElement(name = "TotalTaxDiscount")
    protected String totalTaxDiscount;

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public List<PriceDetailParam> getBaseAmount() {
        return baseAmount;
    }

    public void setBaseAmount(List<PriceDetailParam> baseAmount) {
        this.baseAmount = baseAmount;
    }

    public PriceDetailParam getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(PriceDetailParam taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getSegments() {
        return segments;
    }

    public void setSegments(String segments) {
        this.segments = segments;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Gets the value of the totalMasterPolicy property.
     *
     */
    public String getTotalMasterPolicy() {
        return totalMasterPolicy;
    }

    /**
     * Sets the value of the totalMasterPolicy property.
     *
     */
    public void setTotalMasterPolicy(String value) {
        this.totalMasterPolicy = value;
    }

    /**
     * Gets the value of the totalPrice property.
     *
     */
    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * Sets the value of the totalPrice property.
     *
     */
    public void setTotalPrice(String value) {
        this.totalPrice = value;
    }

    /**
     * Gets the value of the totalDiscount property.
     *
     */
    public String getTotalDiscount() {
        return totalDiscount;
    }

    /**
     * Sets the value of the totalDiscount property.
     *
     */
    public void setTotalDiscount(String value) {
        this.totalDiscount = value;
    }

    /**
     * Gets the value of the totalTax property.
     *
     */
    public String getTotalTax() {
        return totalTax;
    }

    /**
     * Sets the value of the totalTax property.
     *
     */
    public void setTotalTax(String value) {
        this.totalTax = value;
    }

    /**
     * Gets the value of the totalTaxDiscount property.
     *
     */
    public String getTotalTaxDiscount() {
        return totalTaxDiscount;
    }

    /**
     * Sets the value of the totalTaxDiscount property.
     *
     */
    public void setTotalTaxDiscount(String value) {
        this.totalTaxDiscount = value;
    }

    /**
     * Gets the value of the totalAmount property.
     *
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * Sets the value of the totalAmount property.
     *
     */
    public void setTotalAmount(String value) {
        this.totalAmount = value;
    }

    /**
     * Gets the value of the currency property.
     *
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Sets the value of the currency property.
     *
     */
    public void setCurrency(String value) {
        this.currency = value;
    }
}
