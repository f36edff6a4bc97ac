// Stand-in for the flight reservation service: an order's contact.
package com.pribedor.flight.reservation.model.resp;

import java.io.Serializable;

import lombok.Data;

@Data
public class OrderContact implements Serializable {
    private static final long serialVersionUID = 1L;

    private String email;
}
