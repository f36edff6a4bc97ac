// Stand-in for the flight reservation service's Dubbo interface for orders.
package com.pribedor.flight.reservation.service;

import com.pribedor.flight.reservation.model.ReservationResult;
import com.pribedor.flight.reservation.model.resp.GeneralOrder;

public interface PackageBookingService {

    ReservationResult<GeneralOrder> getGeneralOrder(String orderNo);
}
