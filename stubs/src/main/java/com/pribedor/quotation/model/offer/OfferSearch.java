// Stand-in for the quotation service: which stored offer to read (its id and the verify trace it
// came from).
package com.pribedor.quotation.model.offer;

import java.io.Serializable;

import lombok.Data;

@Data
public class OfferSearch implements Serializable {
    private static final long serialVersionUID = 1L;

    private String offerId;
    private String verifyRefTraceId;
}
