// Stand-in for the quotation service: a flight of a verify response and the segments it is made of.
package com.pribedor.quotation.model.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Flight implements Serializable {
    private static final long serialVersionUID = 1L;

    private String flightId;
    private List<String> segmentRefs;
}
