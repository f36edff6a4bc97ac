/*
 * Holds three strings (offer id, offer type and verify trace id), with Lombok-generated accessors,
 * equals, hashCode and toString, and no logic.
 */
package com.pribedor.ancillary.model.dto.baggage;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class OfferDataParam implements Serializable {

    private static final long  serialVersionUID =  1L;

    private String offerId;
    private String offerType;
    private String verifyRefTraceId;
}
