/*
 * Wraps the single PolicyRequest element inside the policy resend RequestParameters.
 */
package com.pribedor.ancillary.model.dto.policy_resend.req;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The explicit type name keeps this class apart from the product price RequestParameters, whose
 * simple class name matches.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyResendRequestParametersType", propOrder = {
    "policyRequest"
})
public class RequestParameters
    implements Serializable
{

    @XmlElement(name = "PolicyRequest")
    protected PolicyRequest policyRequest;

    public PolicyRequest getPolicyRequest() {
        return policyRequest;
    }

    public void setPolicyRequest(PolicyRequest value) {
        this.policyRequest = value;
    }

}
