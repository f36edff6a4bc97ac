package com.pribedor.ancillary.model.dto.product_price.res;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder is not numeric: item2 comes first and item5 last, so XML output follows this list, not
 * the item numbers. Reordering the list changes the element order sent or expected. The schema
 * type name detailsType starts with a lower-case d, unlike the other types here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "detailsType", propOrder = {
    "item2",
    "item1",
    "item12",
    "item11",
    "item10",
    "item8",
    "item7",
    "item9",
    "item4",
    "item3",
    "item6",
    "item5"
})
public class Details
    implements Serializable
{

    // required = true marks the element as mandatory in a generated schema. Unmarshalling without
    // schema validation does not reject a missing one, so any item can still be null.
    @XmlElement(required = true)
    protected String item2;
    // With no name given, each element is named after its field, so item1 binds to <item1>.
    // Renaming a field renames the XML element.
    @XmlElement(required = true)
    protected String item1;
    @XmlElement(required = true)
    protected String item12;
    @XmlElement(required = true)
    protected String item11;
    @XmlElement(required = true)
    protected String item10;
    @XmlElement(required = true)
    protected String item8;
    @XmlElement(required = true)
    protected String item7;
    @XmlElement(required = true)
    protected String item9;
    @XmlElement(required = true)
    protected String item4;
    @XmlElement(required = true)
    protected String item3;
    @XmlElement(required = true)
    protected String item6;
    // item5 is declared last and is also last in propOrder; its place in that list, not its
    // number, sets its position.
    @XmlElement(required = true)
    protected String item5;

    /**
     * Gets the value of the item2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItem2() {
        // Returns the raw text. Every item is a plain string, so any numeric or boolean meaning is
        // left to callers.
        return item2;
    }

    /**
     * Sets the value of the item2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItem2(String value) {
        this.item2 = value;
    }

    /**
     * Gets the value of the item1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItem1() {
        return item1;
    }

    /**
     * Sets the value of the item1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItem1(String value) {
        this.item1 = value;
    }

    /**
     * Gets the value of the item12 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItem12() {
        return item12;
    }

    /**
     * Sets the value of the item12 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItem12(String value) {
        this.item12 = value;
    }

    /**
     * Gets the value of the item11 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItem11() {
        return item11;
    }

    /**
     * Sets the value of the item11 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItem11(String value) {
        this.item11 = value;
    }

    /**
     * Gets the value of the item10 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItem10() {
        return item10;
    }

    /**
     * Sets the value of the item10 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItem10(String value) {
        this.item10 = value;
    }

    /**
     * Gets the value of the item8 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItem8() {
        return item8;
    }

    /**
     * Sets the value of the item8 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItem8(String value) {
        this.item8 = value;
    }

    /**
     * Gets the value of the item7 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItem7() {
        return item7;
    }

    /**
     * Sets the value of the item7 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItem7(String value) {
        this.item7 = value;
    }

    /**
     * Gets the value of the item9 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItem9() {
        return item9;
    }

    /**
     * Sets the value of the item9 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItem9(String value) {
        this.item9 = value;
    }

    /**
     * Gets the value of the item4 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItem4() {
        return item4;
    }

    /**
     * Sets the value of the item4 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItem4(String value) {
        this.item4 = value;
    }

    /**
     * Gets the value of the item3 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItem3() {
        return item3;
    }

    /**
     * Sets the value of the item3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItem3(String value) {
        this.item3 = value;
    }

    /**
     * Gets the value of the item6 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItem6() {
        return item6;
    }

    /**
     * Sets the value of the item6 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItem6(String value) {
        this.item6 = value;
    }

    /**
     * Gets the value of the item5 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItem5() {
        return item5;
    }

    /**
     * Sets the value of the item5 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItem5(String value) {
        this.item5 = value;
    }

}
