/*
 * The innermost part of the XML cancel request. It names the policy to cancel and the reason for
 * cancelling it, as the Policy and CancellationReason elements.
 */
package com.pribedor.ancillary.model.dto.policy_cancel.req;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, JAXB reads these two protected fields directly, and the getters and setters
 * are only for Java callers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyCancellationRequestType", propOrder = {
    "policy",
    "cancellationReason"
})
public class PolicyCancellationRequest
    implements Serializable
{

    @XmlElement(name = "Policy")
    protected String policy;
    @XmlElement(name = "CancellationReason")
    protected String cancellationReason;


    public String getPolicy() {
        return policy;
    }


    public void setPolicy(String value) {
        this.policy = value;
    }


    public String getCancellationReason() {
        return cancellationReason;
    }


    public void setCancellationReason(String value) {
        this.cancellationReason = value;
    }

}
