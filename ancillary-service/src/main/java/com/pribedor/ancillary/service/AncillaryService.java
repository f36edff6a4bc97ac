package com.pribedor.ancillary.service;

import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.resp.CheckInAndSeatedInfoResp;
import com.pribedor.flight.reservation.model.ReservationResult;
import com.pribedor.flight.reservation.model.resp.PackageTicketOrder;

import java.util.List;

/**
 * Check-in and seat selection over Dubbo.
 */
public interface AncillaryService {

    /**
     * The check-in and seat base data and the check-in markup policies of the airlines that
     * operate the reservation's segments.
     */
    AncillaryResult<CheckInAndSeatedInfoResp> checkInAndSeatedInfo(ReservationResult<List<PackageTicketOrder>> detail, String currency);
}
