// Stand-in for the quotation service: the detail of an offer a free-baggage record is made for
// (its solution).
package com.pribedor.quotation.model.offer;

import java.io.Serializable;

import lombok.Data;

@Data
public class OfferDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String solutionId;
}
