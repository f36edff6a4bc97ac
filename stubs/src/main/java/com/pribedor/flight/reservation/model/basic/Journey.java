// Stand-in for the flight reservation service's journey of an order: its flights.
package com.pribedor.flight.reservation.model.basic;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Journey implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Flight> flights;
}
