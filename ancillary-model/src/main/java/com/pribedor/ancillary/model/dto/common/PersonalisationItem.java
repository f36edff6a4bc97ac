package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The value field is bound with XmlValue, so it becomes the element's text content. A type that
 * uses XmlValue may carry attributes but no child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonalisationItemType", propOrder = {
        "value"
})
public class PersonalisationItem implements Serializable {

    // Adding any XmlElement field alongside this would make JAXB reject the class.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "Type")
    protected String type;
    // The attribute name is lowercase "weighting", while "Type" is capitalised. Both are
    // case-sensitive, and the value is kept as a string with no numeric parsing.
    @XmlAttribute(name = "weighting")
    protected String weighting;

    /**
     * Gets the value of the value property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the weighting property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getWeighting() {
        return weighting;
    }

    /**
     * Sets the value of the weighting property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setWeighting(String value) {
        this.weighting = value;
    }
}
