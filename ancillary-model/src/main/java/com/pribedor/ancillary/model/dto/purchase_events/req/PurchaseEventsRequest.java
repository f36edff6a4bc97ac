/*
 * Defines the top-level XML document for purchase events. The root element is Request, holding
 * Authentication and then RequestParameters, which nests EventRequests and, inside that, each
 * EventRequest.
 */
package com.pribedor.ancillary.model.dto.purchase_events.req;

import com.pribedor.ancillary.model.dto.common.Authentication;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "PurchaseEventsRequestType",
        propOrder = {"authentication", "requestParameters"}
)
@XmlRootElement(
        name = "Request"
)
public class PurchaseEventsRequest {
    @XmlElement(
            name = "Authentication"
    )
    protected Authentication authentication;
    @XmlElement(
            name = "RequestParameters"
    )
    protected RequestParameters requestParameters;

    // Only a no-argument constructor exists, so callers must fill both parts through the setters
    // before marshalling. A field left null is omitted from the output.
    public PurchaseEventsRequest() {
    }

    public Authentication getAuthentication() {
        return this.authentication;
    }

    public void setAuthentication(Authentication value) {
        this.authentication = value;
    }

    public RequestParameters getRequestParameters() {
        return this.requestParameters;
    }

    public void setRequestParameters(RequestParameters value) {
        this.requestParameters = value;
    }
}
