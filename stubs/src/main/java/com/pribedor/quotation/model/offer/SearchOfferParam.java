// Stand-in for the quotation service: the offer a booking page is on, as the ancillary requests
// carry it.
package com.pribedor.quotation.model.offer;

import java.io.Serializable;

import lombok.Data;

@Data
public class SearchOfferParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private String offerId;
    private String searchRefTraceId;
}
