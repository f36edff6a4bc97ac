package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>CoverCountriesType complex type的 Java 类。
 * 
 * <p>以下模式片段指定包含在此类中的预期内容。
 * 
 * <pre>
 * &lt;complexType name="CoverCountriesType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CoverCountry" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CoverCountriesType", propOrder = {
    "coverCountry"
})
public class CoverCountries implements Serializable{

    // Despite the plural type name, this holds a single CoverCountry string, matching the single
    // element in the schema.
    @XmlElement(name = "CoverCountry")
    protected String coverCountry;

    private CoverCountries(String coverCountry) {
        this.coverCountry = coverCountry;
    }

    // Kept for JAXB, which needs a no-argument constructor when unmarshalling.
    public CoverCountries() {
    }

    // Always returns a fresh wrapper, even for a null country. The FlightInformation factory
    // relies on this, so the CoverCountries it builds is never null.
    public static CoverCountries newInstance(String coverCountry) {
        return new CoverCountries(coverCountry);
    }
    /**
     * 获取coverCountry属性的值。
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
     * 设置coverCountry属性的值。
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
