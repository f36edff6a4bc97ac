package com.pribedor.ancillary.model.dto.product_price.res;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PackagesType", propOrder = {
    "_package"
})
public class Packages
    implements Serializable
{

    // Named _package because package is a reserved word in Java; the XML element is still Package.
    @XmlElement(name = "Package")
    protected List<Package> _package;
    @XmlAttribute(name = "size")
    protected String size;

    // Created lazily, so this never returns null. With no Package elements it returns an empty
    // live list, and nothing ties its length to the size attribute.
    public List<Package> getPackage() {
        if (_package == null) {
            _package = new ArrayList<Package>();
        }
        return this._package;
    }

    /**
     * Gets the value of the size property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSize() {
        return size;
    }

    /**
     * Sets the value of the size property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSize(String value) {
        this.size = value;
    }

}
