package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements are written in the order InsurerCode, InsurerName, Contact, Logo, whatever the field
 * order. A new element field must be added to propOrder as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InsurerType", propOrder = {
        "insurerCode",
        "insurerName",
        "contact",
        "logo"
})
public class Insurer implements Serializable {

    // Any field left null is omitted from the XML rather than written as an empty element.
    @XmlElement(name = "InsurerCode")
    protected String insurerCode;
    @XmlElement(name = "InsurerName")
    protected String insurerName;
    @XmlElement(name = "Contact")
    protected Contact contact;
    // Logo is a plain string element; this class does not parse or check its content.
    @XmlElement(name = "Logo")
    protected String logo;

    /**
     * Gets the value of the insurerCode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getInsurerCode() {
        return insurerCode;
    }

    /**
     * Sets the value of the insurerCode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setInsurerCode(String value) {
        this.insurerCode = value;
    }

    /**
     * Gets the value of the insurerName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getInsurerName() {
        return insurerName;
    }

    /**
     * Sets the value of the insurerName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setInsurerName(String value) {
        this.insurerName = value;
    }

    /**
     * Gets the value of the contact property.
     *
     * @return possible object is
     * {@link Contact }
     */
    public Contact getContact() {
        return contact;
    }

    /**
     * Sets the value of the contact property.
     *
     * @param value allowed object is
     *              {@link Contact }
     */
    public void setContact(Contact value) {
        this.contact = value;
    }

    /**
     * Gets the value of the logo property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLogo() {
        return logo;
    }

    /**
     * Sets the value of the logo property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLogo(String value) {
        this.logo = value;
    }
}
