package com.pribedor.ancillary.model.dto.product_price.res;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps one CoverCountry element to a single string. With this field type only one country can be
 * held, despite the plural class name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CoverCountriesType", propOrder = {
    "coverCountry"
})
public class CoverCountries
    implements Serializable
{

    @XmlElement(name = "CoverCountry")
    protected String coverCountry;

    /**
     * Gets the value of the coverCountry property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCoverCountry() {
        return coverCountry;
    }

    /**
     * Sets the value of the coverCountry property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCoverCountry(String value) {
        this.coverCountry = value;
    }

}
