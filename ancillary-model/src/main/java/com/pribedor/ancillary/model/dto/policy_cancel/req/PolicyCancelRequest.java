/*
 * The root "Request" XML document for cancelling a policy. It holds an Authentication element
 * followed by a RequestParameters element, which wraps a single PolicyCancellationRequest.
 * Together the three classes build the nested XML tree that is marshalled for a cancel call.
 */
package com.pribedor.ancillary.model.dto.policy_cancel.req;

import com.pribedor.ancillary.model.dto.common.Authentication;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes Authentication before RequestParameters in the XML output, whatever order the
 * setters are called in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyCancelRequestType", propOrder = {
    "authentication",
    "requestParameters"
})
@XmlRootElement(name = "Request")
public class PolicyCancelRequest
    implements Serializable
{

    @XmlElement(name = "Authentication")
    protected Authentication authentication;
    @XmlElement(name = "RequestParameters")
    protected RequestParameters requestParameters;


    public Authentication getAuthentication() {
        return authentication;
    }


    public void setAuthentication(Authentication value) {
        this.authentication = value;
    }

    public RequestParameters getRequestParameters() {
        return requestParameters;
    }

    public void setRequestParameters(RequestParameters value) {
        this.requestParameters = value;
    }

}
