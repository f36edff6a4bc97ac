// Stand-in for the flight reservation service's package ticket order: only its journey, as the
// ancillary jobs read it (journey -> flights -> segments -> carrier); readable from JSON.
package com.pribedor.flight.reservation.model.resp;

import com.pribedor.flight.reservation.model.basic.Journey;

import java.io.Serializable;

import lombok.Data;

@Data
public class PackageTicketOrder implements Serializable {
    private static final long serialVersionUID = 1L;

    private Journey journey;
}
