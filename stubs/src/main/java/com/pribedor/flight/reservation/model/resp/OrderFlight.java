// Stand-in for the flight reservation service: one journey of an order.
package com.pribedor.flight.reservation.model.resp;

import java.io.Serializable;

import lombok.Data;

@Data
public class OrderFlight implements Serializable {
    private static final long serialVersionUID = 1L;

    /** "one way" or another trip type. */
    private String tripType;
}
