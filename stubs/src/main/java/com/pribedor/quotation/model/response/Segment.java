// Stand-in for the quotation service: one flight segment of a verify response.
package com.pribedor.quotation.model.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class Segment implements Serializable {
    private static final long serialVersionUID = 1L;

    private String segmentId;
    private String depAirportCode;
    private String arrAirportCode;
}
