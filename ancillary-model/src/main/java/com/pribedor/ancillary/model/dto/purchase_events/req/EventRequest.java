/*
 * Models one purchase event as an XML element of type EventRequestType, with JAXB reading and
 * writing the fields directly in the order given by propOrder. Code builds an instance through
 * newInstance, which wraps a plain list of Insured into the Insureds holder the XML needs. JAXB
 * instead uses the public no-argument constructor when unmarshalling and then fills the fields
 * itself.
 */
package com.pribedor.ancillary.model.dto.purchase_events.req;

import com.pribedor.ancillary.model.dto.common.ContactInformation;
import com.pribedor.ancillary.model.dto.common.Insured;
import com.pribedor.ancillary.model.dto.common.Insureds;
import com.pribedor.ancillary.model.dto.common.TravelInformation;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access every non-static, non-transient field is bound. propOrder must name each bound
 * field exactly, so adding or renaming a field without updating this list makes JAXB reject the
 * class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "EventRequestType",
        propOrder = {"distributerReference", "eventType", "insureds", "contactInformation", "travelInformation"}
)
public class EventRequest {
    // The XML shows the element name, not the field name. Renaming the field alone changes nothing
    // in the output but breaks the matching propOrder entry.
    @XmlElement(name = "DistributerReference")
    protected String distributerReference;
    @XmlElement(name = "EventType")
    protected String eventType;
    @XmlElement(name = "Insureds")
    protected Insureds insureds;
    @XmlElement(name = "ContactInformation")
    protected ContactInformation contactInformation;
    @XmlElement(name = "TravelInformation")
    protected TravelInformation travelInformation;

    // Private, so callers go through newInstance. The list is converted with Insureds.newInstance
    // so that the field holds the wrapper type and not the raw list.
    private EventRequest(String distributerReference, String eventType, List<Insured> insureds, ContactInformation contactInformation, TravelInformation travelInformation) {
        this.distributerReference = distributerReference;
        this.eventType = eventType;
        this.insureds = Insureds.newInstance(insureds);
        this.contactInformation = contactInformation;
        this.travelInformation = travelInformation;
    }

    // Needed by JAXB for unmarshalling; it leaves every field null until it is set.
    public EventRequest() {
    }

    public static EventRequest newInstance(String distributerReference, String eventType, List<Insured> insureds, ContactInformation contactInformation, TravelInformation travelInformation) {
        return new EventRequest(distributerReference, eventType, insureds, contactInformation, travelInformation);
    }

    public String getDistributerReference() {
        return this.distributerReference;
    }

    public void setDistributerReference(String value) {
        this.distributerReference = value;
    }

    public String getEventType() {
        return this.eventType;
    }

    public void setEventType(String value) {
        this.eventType = value;
    }

    public Insureds getInsureds() {
        return this.insureds;
    }

    // Unlike newInstance, this setter takes the Insureds wrapper directly and does no conversion.
    public void setInsureds(Insureds value) {
        this.insureds = value;
    }

    public ContactInformation getContactInformation() {
        return this.contactInformation;
    }

    public void setContactInformation(ContactInformation value) {
        this.contactInformation = value;
    }

    public TravelInformation getTravelInformation() {
        return this.travelInformation;
    }

    public void setTravelInformation(TravelInformation value) {
        this.travelInformation = value;
    }
}
