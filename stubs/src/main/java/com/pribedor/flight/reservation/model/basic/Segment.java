// Stand-in for the flight reservation service's flight segment: the carrier that operates it.
package com.pribedor.flight.reservation.model.basic;

import java.io.Serializable;

import lombok.Data;

@Data
public class Segment implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The airline's two-letter code, for example "CA". */
    private String carrier;
}
