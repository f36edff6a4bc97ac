// Stand-in for the flight reservation service's Dubbo interface for an order's contact and journeys.
package com.pribedor.flight.reservation.service;

import com.pribedor.flight.reservation.model.ReservationResult;
import com.pribedor.flight.reservation.model.resp.OrderContact;
import com.pribedor.flight.reservation.model.resp.OrderFlight;

import java.util.List;

public interface FlightCommonService {

    ReservationResult<OrderContact> getOrderContact(String orderNo);

    ReservationResult<List<OrderFlight>> getFlightJourneysInfo(String orderNo);
}
