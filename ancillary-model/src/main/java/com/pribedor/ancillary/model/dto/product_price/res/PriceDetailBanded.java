package com.pribedor.ancillary.model.dto.product_price.res;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Currency is an attribute here, not on BaseAmount, so a BaseAmount read on its own carries no
 * currency. Keep the two together when passing prices on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PriceDetailBandedType", propOrder = {
    "baseAmount"
})
public class PriceDetailBanded
    implements Serializable
{

    // Holds a single BaseAmount element; null when the document omits it.
    @XmlElement(name = "BaseAmount")
    protected BaseAmount baseAmount;
    @XmlAttribute(name = "Currency")
    protected String currency;

    /**
     * Gets the value of the baseAmount property.
     * 
     * @return
     *     possible object is
     *     {@link BaseAmount }
     *     
     */
    public BaseAmount getBaseAmount() {
        return baseAmount;
    }

    /**
     * Sets the value of the baseAmount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BaseAmount }
     *     
     */
    public void setBaseAmount(BaseAmount value) {
        this.baseAmount = value;
    }

    /**
     * Gets the value of the currency property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Sets the value of the currency property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCurrency(String value) {
        this.currency = value;
    }

}
