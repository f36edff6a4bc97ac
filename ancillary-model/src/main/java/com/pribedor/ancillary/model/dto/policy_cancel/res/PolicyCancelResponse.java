/*
 * The root "Response" XML document for a policy cancellation. It is a Status element followed by
 * ResponseParameters, which carries the policy number, the cancelled flag and the amounts. It
 * mirrors the request's root element and nesting.
 */
package com.pribedor.ancillary.model.dto.policy_cancel.res;

import com.pribedor.ancillary.model.dto.common.Status;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyCancelResponseType", propOrder = {
    "status",
    "responseParameters"
})
@XmlRootElement(name = "Response")
public class PolicyCancelResponse
    implements Serializable
{

    // When the XML has no Status element, unmarshalling leaves this null, so callers must check it
    // before reading it.
    @XmlElement(name = "Status")
    protected Status status;
    @XmlElement(name = "ResponseParameters")
    protected ResponseParameters responseParameters;


    public Status getStatus() {
        return status;
    }


    public void setStatus(Status value) {
        this.status = value;
    }

    public ResponseParameters getResponseParameters() {
        return responseParameters;
    }

    public void setResponseParameters(ResponseParameters value) {
        this.responseParameters = value;
    }

}
