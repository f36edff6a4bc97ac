// Stand-in for the flight reservation service's flight of a journey: its segments.
package com.pribedor.flight.reservation.model.basic;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Flight implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Segment> segments;
}
