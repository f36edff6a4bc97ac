package com.pribedor.ancillary.model.dto.policy_issue.res;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * <p>PolicyIssueResponseParametersType complex type的 Java 类。
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyIssueResponseParametersType", propOrder = {
        "policiesInformation",
        "policies",
        "paymentResult"
})
public class ResponseParameters implements Serializable {

    // Children are written as PoliciesInformation, Policies, PaymentResult. propOrder uses the
    // Java field names and must list each mapped field. Only the implicit constructor exists, so
    // instances come from unmarshalling or setters.
    @XmlElement(name = "PoliciesInformation")
    protected PoliciesInformation policiesInformation;
    // Each of the three fields is null when its element is absent, so callers must check each one
    // before use.
    @XmlElement(name = "Policies")
    protected Policies policies;
    // The payment result is kept as raw text. No status values are interpreted in this class.
    @XmlElement(name = "PaymentResult")
    protected String paymentResult;

    /**
     * 获取policiesInformation属性的值。
     *
     * @return
     *     possible object is
     *     {@link PoliciesInformation }
     *
     */
    public PoliciesInformation getPoliciesInformation() {
        return policiesInformation;
    }

    /**
     * 设置policiesInformation属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link PoliciesInformation }
     *
     */
    public void setPoliciesInformation(PoliciesInformation value) {
        this.policiesInformation = value;
    }

    /**
     * 获取policies属性的值。
     *
     * @return
     *     possible object is
     *     {@link Policies }
     *
     */
    public Policies getPolicies() {
        return policies;
    }

    /**
     * 设置policies属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link Policies }
     *
     */
    public void setPolicies(Policies value) {
        this.policies = value;
    }

    /**
     * 获取paymentResult属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPaymentResult() {
        return paymentResult;
    }

    /**
     * 设置paymentResult属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPaymentResult(String value) {
        this.paymentResult = value;
    }

}
