/*
 * Adds one level of XML nesting that holds a single PolicyRequests element between the request and
 * its list of policy requests. It is built either with newInstance from a ready PolicyRequests, or
 * with the no-arg constructor when JAXB unmarshals it.
 */
package com.pribedor.ancillary.model.dto.policy_issue.req;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * <p>PolicyIssueRequestParametersType complex type的 Java 类。
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyIssueRequestParametersType", propOrder = {
        "policyRequests"
})
public class RequestParameters implements Serializable {

    // Field access means JAXB reads and writes this field directly.
    @XmlElement(name = "PolicyRequests")
    protected PolicyRequests policyRequests;

    private RequestParameters(PolicyRequests policyRequests) {
        this.policyRequests = policyRequests;
    }

    // JAXB needs this no-arg constructor to create instances during unmarshalling.
    public RequestParameters() {

    }

    public static RequestParameters newInstance(PolicyRequests policyRequests) {
        return new RequestParameters(policyRequests);
    }

    /**
     * 获取policyRequests属性的值。
     *
     * @return
     *     possible object is
     *     {@link PolicyRequests }
     *
     */
    public PolicyRequests getPolicyRequests() {
        // Returns the field as it is, which may be null. PolicyRequests.getPolicyRequests, by
        // contrast, creates an empty list when its field is null.
        return policyRequests;
    }

    /**
     * 设置policyRequests属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link PolicyRequests }
     *
     */
    public void setPolicyRequests(PolicyRequests value) {
        this.policyRequests = value;
    }

}
