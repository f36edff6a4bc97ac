package com.pribedor.ancillary.model.dto.policy_issue.res;

import com.pribedor.ancillary.model.dto.common.Contact;
import com.pribedor.ancillary.model.dto.common.Insureds;
import com.pribedor.ancillary.model.dto.common.TravelInformation;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * <p>PolicyType complex type的 Java 类。
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyType", propOrder = {
        "insureds",
        "contact",
        "travelInformation",
        "policyInformation"
})
public class Policy implements Serializable {

    // Elements are written as Insureds, Contact, TravelInformation, PolicyInformation, and
    // propOrder must name every field by its Java name. Only the implicit constructor exists.
    // Insureds is the same common type that PolicyRequest sends.
    @XmlElement(name = "Insureds")
    protected Insureds insureds;
    // The response uses a Contact element of type Contact, while PolicyRequest sends
    // ContactInformation. These are different classes, and no conversion between them happens
    // here.
    @XmlElement(name = "Contact")
    protected Contact contact;
    // This is the same TravelInformation type that PolicyRequest sends. It is null when the
    // element is absent.
    @XmlElement(name = "TravelInformation")
    protected TravelInformation travelInformation;
    // Per-policy details, such as the policy number and prices, sit in this nested element rather
    // than on Policy itself.
    @XmlElement(name = "PolicyInformation")
    protected PolicyInformation policyInformation;

    /**
     * 获取insureds属性的值。
     *
     * @return
     *     possible object is
     *     {@link Insureds }
     *
     */
    public Insureds getInsureds() {
        return insureds;
    }

    /**
     * 设置insureds属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link Insureds }
     *
     */
    public void setInsureds(Insureds value) {
        this.insureds = value;
    }

    /**
     * 获取contact属性的值。
     *
     * @return
     *     possible object is
     *     {@link Contact }
     *
     */
    public Contact getContact() {
        return contact;
    }

    /**
     * 设置contact属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link Contact }
     *
     */
    public void setContact(Contact value) {
        this.contact = value;
    }

    /**
     * 获取travelInformation属性的值。
     *
     * @return
     *     possible object is
     *     {@link TravelInformation }
     *
     */
    public TravelInformation getTravelInformation() {
        return travelInformation;
    }

    /**
     * 设置travelInformation属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link TravelInformation }
     *
     */
    public void setTravelInformation(TravelInformation value) {
        this.travelInformation = value;
    }

    /**
     * 获取policyInformation属性的值。
     *
     * @return
     *     possible object is
     *     {@link PolicyInformation }
     *
     */
    public PolicyInformation getPolicyInformation() {
        return policyInformation;
    }

    /**
     * 设置policyInformation属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link PolicyInformation }
     *
     */
    public void setPolicyInformation(PolicyInformation value) {
        this.policyInformation = value;
    }

}
