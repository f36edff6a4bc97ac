/*
 * Holds one price entry for a connected insured as JAXB-bound XML: a base amount and a tax-and-fee
 * amount, both of the BaseAmount type, plus a currency code. Field access means JAXB reads and
 * writes the fields directly, so the getters and setters serve only Java callers.
 */
package com.pribedor.ancillary.model.dto.product_price.res;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PriceDetailConnectedInsuredType", propOrder = {
    "baseAmount",
    "taxFee"
})
public class PriceDetailConnectedInsured implements Serializable
{

    @XmlElement(name = "BaseAmount")
    protected BaseAmount baseAmount;
    // Bound as an attribute of the enclosing element rather than as a child element, which is why
    // it is left out of propOrder.
    @XmlAttribute(name = "Currency")
    protected String currency;
    @XmlElement(name = "TaxFee")
    protected BaseAmount taxFee;

    public BaseAmount getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(BaseAmount taxFee) {
        this.taxFee = taxFee;
    }

    public BaseAmount getBaseAmount() {
        return baseAmount;
    }

    public void setBaseAmount(BaseAmount value) {
        this.baseAmount = value;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String value) {
        this.currency = value;
    }
}
