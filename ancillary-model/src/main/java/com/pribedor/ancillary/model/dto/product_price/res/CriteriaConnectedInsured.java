package com.pribedor.ancillary.model.dto.product_price.res;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder sets the element order on output. The Name attribute is not listed because propOrder
 * covers only elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CriteriaConnectedInsuredType", propOrder = {
    "maxAge",
    "maxDuration",
    "maxLimit",
    "minAge",
    "minDuration",
    "minLimit",
    "separatePolicy",
    "surnameMatch"
})
public class CriteriaConnectedInsured implements Serializable {

    // All limits are stored as strings and are null when the element is missing. Parse them as
    // numbers before comparing, since "10" sorts before "9" as text.
    @XmlElement(name = "MaxAge")
    protected String maxAge;
    @XmlElement(name = "MaxDuration")
    protected String maxDuration;
    // MaxLimit and MinLimit are not checked against each other; a minimum above the maximum is
    // kept as read.
    @XmlElement(name = "MaxLimit")
    protected String maxLimit;
    // Field order and propOrder match here. If they ever differ, propOrder decides the XML order.
    @XmlElement(name = "MinAge")
    protected String minAge;
    @XmlElement(name = "MinDuration")
    protected String minDuration;
    @XmlElement(name = "MinLimit")
    protected String minLimit;
    // SeparatePolicy and SurnameMatch are kept as raw text. Nothing here maps them to booleans, so
    // "true" and "TRUE" stay distinct values.
    @XmlElement(name = "SeparatePolicy")
    protected String separatePolicy;
    @XmlElement(name = "SurnameMatch")
    protected String surnameMatch;
    // Carried as an attribute of the CriteriaConnectedInsured element; null when the document
    // omits it.
    @XmlAttribute(name = "Name")
    protected String name;

    /**
     * Gets the value of the maxAge property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMaxAge() {
        return maxAge;
    }

    /**
     * Sets the value of the maxAge property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMaxAge(String value) {
        this.maxAge = value;
    }

    /**
     * Gets the value of the maxDuration property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMaxDuration() {
        return maxDuration;
    }

    /**
     * Sets the value of the maxDuration property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMaxDuration(String value) {
        this.maxDuration = value;
    }

    /**
     * Gets the value of the maxLimit property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMaxLimit() {
        return maxLimit;
    }

    /**
     * Sets the value of the maxLimit property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMaxLimit(String value) {
        this.maxLimit = value;
    }

    /**
     * Gets the value of the minAge property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMinAge() {
        return minAge;
    }

    /**
     * Sets the value of the minAge property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMinAge(String value) {
        this.minAge = value;
    }

    /**
     * Gets the value of the minDuration property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMinDuration() {
        return minDuration;
    }

    /**
     * Sets the value of the minDuration property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMinDuration(String value) {
        this.minDuration = value;
    }

    /**
     * Gets the value of the minLimit property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMinLimit() {
        return minLimit;
    }

    /**
     * Sets the value of the minLimit property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMinLimit(String value) {
        this.minLimit = value;
    }

    /**
     * Gets the value of the separatePolicy property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSeparatePolicy() {
        return separatePolicy;
    }

    /**
     * Sets the value of the separatePolicy property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSeparatePolicy(String value) {
        this.separatePolicy = value;
    }

    /**
     * Gets the value of the surnameMatch property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSurnameMatch() {
        return surnameMatch;
    }

    /**
     * Sets the value of the surnameMatch property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSurnameMatch(String value) {
        this.surnameMatch = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}
