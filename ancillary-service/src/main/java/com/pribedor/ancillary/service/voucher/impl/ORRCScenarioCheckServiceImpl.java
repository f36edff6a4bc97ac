/*
 * Voucher scenario check for one-way trips: a voucher may be created only when the order's first
 * journey is one way, and applied only when it is not. Both checks fetch the order's journeys
 * through flightCommonService and read only the first entry's trip type, compared
 * case-insensitively with "one way".
 */
package com.pribedor.ancillary.service.voucher.impl;

import com.pribedor.airytrip.enums.VoucherExceptionEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.exceptions.VoucherException;
import com.pribedor.ancillary.model.dto.voucher.discountBizOrder.AbstractBizOrder;
import com.pribedor.ancillary.service.voucher.ORRCScenarioCheckService;
import com.pribedor.flight.reservation.model.ReservationResult;
import com.pribedor.flight.reservation.model.resp.OrderFlight;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ORRCScenarioCheckServiceImpl extends AbstractScenarioCheckServiceImpl implements ORRCScenarioCheckService {

    @Override
    public VoucherScenarioEnum getType() {
        return VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS;
    }

    @Override
    public boolean createBeforeCheck(AbstractBizOrder bizOrder) {
        List<OrderFlight> trip = getTripInfo(bizOrder);
        // An empty journey list makes get(0) throw IndexOutOfBoundsException rather than return
        // false.
        OrderFlight orderFlight = trip.get(0);
        return orderFlight.getTripType().equalsIgnoreCase("one way");
    }

    @Override
    public boolean applyBeforeCheck(AbstractBizOrder bizOrder) {
        List<OrderFlight> trip = getTripInfo(bizOrder);
        OrderFlight orderFlight = trip.get(0);
        // Exact negation of the create check, so one order never passes both.
        return !orderFlight.getTripType().equalsIgnoreCase("one way");
    }

    private List<OrderFlight> getTripInfo(AbstractBizOrder bizOrder) {
        ReservationResult<List<OrderFlight>> reservationResult=flightCommonService.getFlightJourneysInfo(bizOrder.getBizOrderNo());
        List<OrderFlight> trip;
        // A null result, a failure flag or a null body all raise TripInfoNotFound, so callers
        // never get null; an empty list still passes.
        if (reservationResult!=null&&!reservationResult.isFailure()&&reservationResult.getBusinessObject()!=null)
            trip = reservationResult.getBusinessObject();
        else
            throw new VoucherException(VoucherExceptionEnum.TripInfoNotFound);
        return trip;
    }

}
