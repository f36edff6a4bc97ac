// Stand-in for the quotation service: a verify response: its solutions, flights, segments and
// services.
package com.pribedor.quotation.model.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FlightVerifyResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Solution> solutions;
    private List<Flight> flights;
    private List<Segment> segments;
    private List<Services> services;
}
