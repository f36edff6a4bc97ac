package com.pribedor.ancillary.model.dto.product_price.res;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseAmountType", propOrder = {
    "value"
})
public class BaseAmount
    implements Serializable
{

    // Kept as text exactly as read, including any decimal format; parse it before doing
    // arithmetic.
    @XmlValue
    protected String value;
    // Type and Name are attributes of the amount element. They are null when the document omits
    // them, since no default is declared.
    @XmlAttribute(name = "Type")
    protected String type;
    @XmlAttribute(name = "Name")
    protected String name;
    // The attribute name is Lowerlimit with a lower-case l, unlike Limit. XML names are
    // case-sensitive, so LowerLimit in a document would not bind here.
    @XmlAttribute(name = "Lowerlimit")
    protected String lowerlimit;
    // No relation to Lowerlimit is enforced here; a lower bound above the limit is kept as read.
    @XmlAttribute(name = "Limit")
    protected String limit;
    // PercentageOf and PercentageAmount are separate raw strings; nothing here checks that both
    // are present together.
    @XmlAttribute(name = "PercentageOf")
    protected String percentageOf;
    @XmlAttribute(name = "PercentageAmount")
    protected String percentageAmount;
    // ConnectedInsuredType is a free string; nothing here checks it against a
    // CriteriaConnectedInsured name.
    @XmlAttribute(name = "ConnectedInsuredType")
    protected String connectedInsuredType;
    @XmlAttribute(name = "BasedOn")
    protected String basedOn;
    @XmlAttribute(name = "Identifier")
    protected String identifier;
    // The Min and Max bounds are strings and are null when the attribute is absent. Compare them
    // as numbers, because as text "10" sorts before "9".
    @XmlAttribute(name = "MinDays")
    protected String minDays;
    // MinDays and MaxDays may each appear alone; a missing one reads as null, not as zero.
    @XmlAttribute(name = "MaxDays")
    protected String maxDays;
    // Age bounds are strings too, so "18" and "018" are different values here even though both
    // parse to 18.
    @XmlAttribute(name = "MinAge")
    protected String minAge;
    @XmlAttribute(name = "MaxAge")
    protected String maxAge;
    // Reservation and segment bounds follow the same rule: optional strings, null when missing,
    // with no range check.
    @XmlAttribute(name = "MinReservation")
    protected String minReservation;
    @XmlAttribute(name = "MaxReservation")
    protected String maxReservation;
    @XmlAttribute(name = "MinSegment")
    protected String minSegment;
    // The attribute order on output is not set by propOrder, which lists only the value.
    @XmlAttribute(name = "MaxSegment")
    protected String maxSegment;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        // Stores the text as given; JAXB writes it back unchanged as the element's content.
        this.value = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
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

    /**
     * Gets the value of the lowerlimit property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLowerlimit() {
        return lowerlimit;
    }

    /**
     * Sets the value of the lowerlimit property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLowerlimit(String value) {
        this.lowerlimit = value;
    }

    /**
     * Gets the value of the limit property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLimit() {
        return limit;
    }

    /**
     * Sets the value of the limit property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLimit(String value) {
        this.limit = value;
    }

    /**
     * Gets the value of the percentageOf property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPercentageOf() {
        return percentageOf;
    }

    /**
     * Sets the value of the percentageOf property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPercentageOf(String value) {
        this.percentageOf = value;
    }

    /**
     * Gets the value of the percentageAmount property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPercentageAmount() {
        return percentageAmount;
    }

    /**
     * Sets the value of the percentageAmount property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPercentageAmount(String value) {
        this.percentageAmount = value;
    }

    /**
     * Gets the value of the connectedInsuredType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConnectedInsuredType() {
        return connectedInsuredType;
    }

    /**
     * Sets the value of the connectedInsuredType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConnectedInsuredType(String value) {
        this.connectedInsuredType = value;
    }

    /**
     * Gets the value of the basedOn property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBasedOn() {
        return basedOn;
    }

    /**
     * Sets the value of the basedOn property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBasedOn(String value) {
        this.basedOn = value;
    }

    /**
     * Gets the value of the identifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Sets the value of the identifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdentifier(String value) {
        this.identifier = value;
    }

    /**
     * Gets the value of the minDays property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMinDays() {
        return minDays;
    }

    /**
     * Sets the value of the minDays property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMinDays(String value) {
        this.minDays = value;
    }

    /**
     * Gets the value of the maxDays property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMaxDays() {
        return maxDays;
    }

    /**
     * Sets the value of the maxDays property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMaxDays(String value) {
        this.maxDays = value;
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
     * Gets the value of the minReservation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMinReservation() {
        return minReservation;
    }

    /**
     * Sets the value of the minReservation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMinReservation(String value) {
        this.minReservation = value;
    }

    /**
     * Gets the value of the maxReservation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMaxReservation() {
        return maxReservation;
    }

    /**
     * Sets the value of the maxReservation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMaxReservation(String value) {
        this.maxReservation = value;
    }

    /**
     * Gets the value of the minSegment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMinSegment() {
        return minSegment;
    }

    /**
     * Sets the value of the minSegment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMinSegment(String value) {
        this.minSegment = value;
    }

    /**
     * Gets the value of the maxSegment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMaxSegment() {
        return maxSegment;
    }

    /**
     * Sets the value of the maxSegment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMaxSegment(String value) {
        this.maxSegment = value;
    }

}
