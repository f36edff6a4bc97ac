/*
 * Binds a contact's postal address to the AddressType element, whose parts are written in the
 * order Street, City, PostCode, Country as propOrder lists them.
 */
package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Data;

/**
 * The postal address of a contact. Null parts are left out of the XML.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddressType", propOrder = {
        "street",
        "city",
        "postCode",
        "country"
})
public class Address implements Serializable {

    // With field access the XmlElement names here set the tag names, and each propOrder entry must
    // match a field name exactly, or the JAXB context fails to build.
    @XmlElement(name = "Street")
    protected String street;
    @XmlElement(name = "City")
    protected String city;
    @XmlElement(name = "PostCode")
    protected String postCode;
    @XmlElement(name = "Country")
    protected String country;
}
