package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Carries the same totals as PriceDetail, but Currency is the last child element rather than an
 * attribute. TotalAmount comes after TotalTaxDiscount here, whereas in PriceDetail it follows the
 * currency near the start. The two orders must be kept separately.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PriceDetailWithElementType", propOrder = {
        "totalMasterPolicy",
        "totalPrice",
        "totalDiscount",
        "totalTax",
        "totalTaxDiscount",
        "totalAmount","currency"
})
public class PriceDetailWithElement implements Serializable {

    // All totals are strings with no parsing, so values such as "100.00" and "-5.00" keep their
    // exact text. Nothing checks that the total equals the price minus the discounts.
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
    // This position in propOrder puts TotalAmount after all other totals in the output.
    @XmlElement(name = "TotalAmount")
    protected String totalAmount;
    // Written as <Currency>EUR</Currency> inside the element. A reader expecting a Currency
    // attribute will not find it.
    @XmlElement(name = "Currency")
    protected String currency;

    /**
     * Gets the value of the totalMasterPolicy property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTotalMasterPolicy() {
        return totalMasterPolicy;
    }

    /**
     * Sets the value of the totalMasterPolicy property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTotalMasterPolicy(String value) {
        this.totalMasterPolicy = value;
    }

    /**
     * Gets the value of the totalPrice property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * Sets the value of the totalPrice property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTotalPrice(String value) {
        this.totalPrice = value;
    }

    /**
     * Gets the value of the totalDiscount property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTotalDiscount() {
        return totalDiscount;
    }

    /**
     * Sets the value of the totalDiscount property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTotalDiscount(String value) {
        this.totalDiscount = value;
    }

    /**
     * Gets the value of the totalTax property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTotalTax() {
        return totalTax;
    }

    /**
     * Sets the value of the totalTax property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTotalTax(String value) {
        this.totalTax = value;
    }

    /**
     * Gets the value of the totalTaxDiscount property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTotalTaxDiscount() {
        return totalTaxDiscount;
    }

    /**
     * Sets the value of the totalTaxDiscount property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTotalTaxDiscount(String value) {
        this.totalTaxDiscount = value;
    }

    /**
     * Gets the value of the totalAmount property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * Sets the value of the totalAmount property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTotalAmount(String value) {
        this.totalAmount = value;
    }

    /**
     * Gets the value of the currency property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Sets the value of the currency property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCurrency(String value) {
        this.currency = value;
    }
}
