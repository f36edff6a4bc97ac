/*
 * Holds one insured person's price breakdown for JAXB XML binding, as a nested PriceDetail element
 * and an ID attribute, both read and written through the fields directly.
 */
package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InsuredPriceDetailType")
public class InsuredPriceDetail implements Serializable {
    @XmlElement(name = "PriceDetail")
    protected PriceDetail priceDetail;
    /**
     * Bound as the ID attribute through the field itself, so the getID and setID names play no
     * part in the XML mapping.
     */
    @XmlAttribute(name = "ID")
    protected String id;
    /** Gets the value of the priceDetail property.
     */
    public PriceDetail getPriceDetail() {
        return priceDetail;
    }

    /**
     * 设置priceDetail属性的值。.
     *
     */
    public void setPriceDetail(PriceDetail value) {
        this.priceDetail = value;
    }


    public String getID() {
        return id;
    }

    public void setID(String value) {
        this.id = value;
    }
}
