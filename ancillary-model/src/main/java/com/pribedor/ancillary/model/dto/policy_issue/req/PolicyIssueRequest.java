package com.pribedor.ancillary.model.dto.policy_issue.req;

import com.pribedor.ancillary.model.dto.common.Authentication;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * <p>PolicyIssueRequestType complex type的 Java 类。
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyIssueRequestType", propOrder = {
        "authentication",
        "requestParameters"
})
@XmlRootElement(name = "Request")
public class PolicyIssueRequest implements Serializable {

    // The root element is Request. propOrder lists Java field names, not element names, and writes
    // Authentication before RequestParameters. Renaming a field without updating propOrder makes
    // JAXB context creation fail.
    @XmlElement(name = "Authentication")
    protected Authentication authentication;
    // This is the same RequestParameters type held by HepStarPolicyIssueRequest. A null field is
    // left out of the marshalled XML.
    @XmlElement(name = "RequestParameters")
    protected RequestParameters requestParameters;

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
     * 获取requestParameters属性的值。
     *
     * @return
     *     possible object is
     *     {@link RequestParameters }
     *
     */
    public RequestParameters getRequestParameters() {
        return requestParameters;
    }

    /**
     * 设置requestParameters属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link RequestParameters }
     *
     */
    public void setRequestParameters(RequestParameters value) {
        this.requestParameters = value;
    }

}
