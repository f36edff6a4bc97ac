/*
 * Wraps the EventRequests block. It serves as an XML element inside PurchaseEventsRequest and as a
 * plain field of HepStarPurchaseEventsRequest.
 */
package com.pribedor.ancillary.model.dto.purchase_events.req;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "PurchaseEventsRequestParametersType",
        propOrder = {"eventRequests"}
)
public class RequestParameters {
    @XmlElement(name = "EventRequests")
    protected EventRequests eventRequests;

    public EventRequests getEventRequests() {
        return this.eventRequests;
    }

    public void setEventRequests(EventRequests value) {
        this.eventRequests = value;
    }

    // Private, so callers use newInstance, while JAXB uses the public no-argument constructor
    // below.
    private RequestParameters(EventRequests eventRequests) {
        this.eventRequests = eventRequests;
    }

    public RequestParameters() {
    }

    public static RequestParameters newInstance(EventRequests eventRequests) {
        return new RequestParameters(eventRequests);
    }
}
