// Stand-in for the quotation service: one journey of a solution (journeyNo 1 out, 2 back) and its
// flight.
package com.pribedor.quotation.model.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class Journey implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer journeyNo;
    private String flightId;
}
