/*
 * Root type of the purchase events reply; because of XmlRootElement, unmarshalling a document
 * whose root is Response gives back an instance of this class.
 */
package com.pribedor.ancillary.model.dto.purchase_events.res;

import com.pribedor.ancillary.model.dto.common.Status;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Data;

/**
 * Root of the purchase events reply, a Response element holding the Status block.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PurchaseEventsResponseType", propOrder = {
        "status"
})
@XmlRootElement(name = "Response")
public class PurchaseEventsResponse {

    // The only content read from the reply; its code tells whether the events were accepted.
    @XmlElement(name = "Status")
    protected Status status;
}
