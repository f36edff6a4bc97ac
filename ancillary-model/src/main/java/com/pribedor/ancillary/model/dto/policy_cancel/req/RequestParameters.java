/*
 * A wrapper that places one PolicyCancellationRequest under the RequestParameters element of the
 * cancel request.
 */
package com.pribedor.ancillary.model.dto.policy_cancel.req;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The type name differs from the response-side "PolicyCancelResponseParametersType". This keeps
 * the two same-named classes distinct if both share one JAXB context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyCancelRequestParametersType", propOrder = {
    "policyCancellationRequest"
})
public class RequestParameters
    implements Serializable
{

    @XmlElement(name = "PolicyCancellationRequest")
    protected PolicyCancellationRequest policyCancellationRequest;


    public PolicyCancellationRequest getPolicyCancellationRequest() {
        return policyCancellationRequest;
    }


    public void setPolicyCancellationRequest(PolicyCancellationRequest value) {
        this.policyCancellationRequest = value;
    }

}
