/*
 * Holds a list of EventRequest, written as repeated EventRequest child elements inside an
 * EventRequestsType element.
 */
package com.pribedor.ancillary.model.dto.purchase_events.req;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "EventRequestsType",
        propOrder = {"eventRequests"}
)
public class EventRequests {
    // Each list item becomes its own EventRequest element with no extra wrapper, and a null list
    // produces no child elements at all.
    @XmlElement(name = "EventRequest")
    protected ArrayList<EventRequest> eventRequests;

    public EventRequests() {
    }

    // The given list is stored by reference, so later changes the caller makes to it show up here.
    public EventRequests(ArrayList<EventRequest> eventRequests) {
        this.eventRequests = eventRequests;
    }

    public static EventRequests newInstance(ArrayList<EventRequest> eventRequests) {
        return new EventRequests(eventRequests);
    }

    public ArrayList<EventRequest> getEventRequests() {
        return this.eventRequests;
    }

    public void setEventRequests(ArrayList<EventRequest> eventRequests) {
        this.eventRequests = eventRequests;
    }
}
