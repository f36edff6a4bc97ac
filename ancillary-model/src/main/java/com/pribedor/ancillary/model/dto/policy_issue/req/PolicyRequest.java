/*
 * Maps one policy request onto an XML element whose six children are written in propOrder
 * sequence. newInstance takes flat values and wraps them as they arrive: the currency and amount
 * become a DisplayPrice, and the list of insured people becomes an Insureds, each made by that
 * type's own factory. The public no-arg constructor leaves every field null so JAXB can fill them
 * while unmarshalling. Because access is by field, JAXB binds the fields directly rather than
 * going through the getters and setters.
 */
package com.pribedor.ancillary.model.dto.policy_issue.req;

import com.pribedor.ancillary.model.dto.common.ContactInformation;
import com.pribedor.ancillary.model.dto.common.Insured;
import com.pribedor.ancillary.model.dto.common.Insureds;
import com.pribedor.ancillary.model.dto.common.TravelInformation;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * <p>PolicyRequestType complex type的 Java 类。
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyRequestType", propOrder = {
    "distributerReference",
    "productID",
    "displayPrice",
    "insureds",
    "contactInformation",
    "travelInformation"
})
public class PolicyRequest implements Serializable {

    // The element name comes from this annotation and not from the field, so editing the spelling
    // changes the XML that is written and read.
    @XmlElement(name = "DistributerReference")
    protected String distributerReference;
    @XmlElement(name = "ProductID")
    protected String productID;
    // DisplayPrice writes the currency as an attribute and the amount as the element's text.
    @XmlElement(name = "DisplayPrice")
    protected DisplayPrice displayPrice;
    @XmlElement(name = "Insureds")
    protected Insureds insureds;
    @XmlElement(name = "ContactInformation")
    protected ContactInformation contactInformation;
    @XmlElement(name = "TravelInformation")
    protected TravelInformation travelInformation;

    // Currency comes before value here, and DisplayPrice.newInstance also takes currency first.
    // Both are Strings, so swapping them still compiles and only shows up in the output.
    private PolicyRequest(String distributerReference, String productID, String displayCurrency, String displayValue, List<Insured> insureds, ContactInformation contactInformation, TravelInformation travelInformation) {
        this.distributerReference = distributerReference;
        this.productID = productID;
        this.displayPrice = DisplayPrice.newInstance(displayCurrency, displayValue);
        // The plain list is wrapped so that it serializes under a single Insureds element.
        this.insureds = Insureds.newInstance(insureds);
        this.contactInformation = contactInformation;
        this.travelInformation = travelInformation;
    }

    // JAXB needs this no-arg constructor to create instances during unmarshalling.
    public PolicyRequest() {
    }

    // This static factory is the only public way to reach the all-arguments constructor.
    public static PolicyRequest newInstance(String distributerReference, String productID, String displayCurrency, String displayValue, List<Insured> insureds, ContactInformation contactInformation, TravelInformation travelInformation) {
        return new PolicyRequest(distributerReference, productID, displayCurrency, displayValue, insureds, contactInformation, travelInformation);
    }

    /**
     * 获取distributerReference属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDistributerReference() {
        return distributerReference;
    }

    /**
     * 设置distributerReference属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDistributerReference(String value) {
        this.distributerReference = value;
    }

    /**
     * 获取productID属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getProductID() {
        return productID;
    }

    /**
     * 设置productID属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setProductID(String value) {
        this.productID = value;
    }

    public DisplayPrice getDisplayPrice() {
        return displayPrice;
    }

    // Replaces the whole DisplayPrice object, attribute and text together.
    public void setDisplayPrice(DisplayPrice displayPrice) {
        this.displayPrice = displayPrice;
    }

    public Insureds getInsureds() {
        return insureds;
    }

    public void setInsureds(Insureds insureds) {
        this.insureds = insureds;
    }

    public ContactInformation getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(ContactInformation contactInformation) {
        this.contactInformation = contactInformation;
    }

    public TravelInformation getTravelInformation() {
        return travelInformation;
    }

    public void setTravelInformation(TravelInformation travelInformation) {
        this.travelInformation = travelInformation;
    }
}
