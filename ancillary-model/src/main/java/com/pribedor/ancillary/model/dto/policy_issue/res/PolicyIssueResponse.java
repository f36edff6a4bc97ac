package com.pribedor.ancillary.model.dto.policy_issue.res;

import com.pribedor.ancillary.model.dto.common.Authentication;
import com.pribedor.ancillary.model.dto.common.Status;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * <p>PolicyIssueResponseType complex type的 Java 类。
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyIssueResponseType", propOrder = {
        "status",
        "authentication",
        "responseParameters"
})
@XmlRootElement(name = "Response")
public class PolicyIssueResponse implements Serializable {

    // The root element is Response, with children written as Status, Authentication,
    // ResponseParameters, and propOrder must list every Java field by name. Status here is an
    // object type, separate from the int status in HepStarPolicyIssueResponse, and no mapping
    // between the two happens in this class.
    @XmlElement(name = "Status")
    protected Status status;
    @XmlElement(name = "Authentication")
    protected Authentication authentication;
    // This is the same ResponseParameters type that HepStarPolicyIssueResponse carries, so the
    // same object can be handed over. It is null when the element is absent.
    @XmlElement(name = "ResponseParameters")
    protected ResponseParameters responseParameters;

    /**
     * 获取status属性的值。
     *
     * @return
     *     possible object is
     *     {@link Status }
     *
     */
    public Status getStatus() {
        return status;
    }

    /**
     * 设置status属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link Status }
     *
     */
    public void setStatus(Status value) {
        this.status = value;
    }

    /**
     * 获取authentication属性的值。
     *
     * @return
     *     possible object is
     *     {@link Authentication }
     *
     */
    public Authentication getAuthentication() {
        return authentication;
    }

    /**
     * 设置authentication属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link Authentication }
     *
     */
    public void setAuthentication(Authentication value) {
        this.authentication = value;
    }

    /**
     * 获取responseParameters属性的值。
     *
     * @return
     *     possible object is
     *     {@link ResponseParameters }
     *
     */
    public ResponseParameters getResponseParameters() {
        return responseParameters;
    }

    /**
     * 设置responseParameters属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link ResponseParameters }
     *
     */
    public void setResponseParameters(ResponseParameters value) {
        this.responseParameters = value;
    }

}
