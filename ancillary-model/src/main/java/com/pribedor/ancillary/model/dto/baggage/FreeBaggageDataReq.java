/*
 * Bundles an offer's parameters with its offer detail in one serializable request, with
 * Lombok-generated accessors, equals, hashCode and toString.
 */
package com.pribedor.ancillary.model.dto.baggage;

import com.pribedor.quotation.model.offer.OfferDetail;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class FreeBaggageDataReq implements Serializable {

    private static final long  serialVersionUID =  1L;

    private OfferDataParam offerDataParam;
    private OfferDetail offerDetail;

}
