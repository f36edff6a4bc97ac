/*
 * Voucher check for ONE_WAY_RETURN_CUSTOMERS: creation is allowed only when the order's first
 * journey is one way, and application is always allowed.
 */
package com.pribedor.ancillary.service.voucher.impl;

import com.pribedor.airytrip.entity.voucher.Voucher;
import com.pribedor.airytrip.enums.VoucherExceptionEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.exceptions.VoucherException;
import com.pribedor.ancillary.model.dto.voucher.discountBizOrder.AbstractBizOrder;
import com.pribedor.ancillary.service.voucher.OWRCScenarioCheckService;
import com.pribedor.flight.reservation.model.ReservationResult;
import com.pribedor.flight.reservation.model.resp.OrderFlight;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 适用于单程订单
 */
@Service
public class OWRCScenarioCheckServiceImpl extends AbstractScenarioCheckServiceImpl implements OWRCScenarioCheckService {
    @Override
    public VoucherScenarioEnum getType() {
        return VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS;
    }

    @Override
    public boolean createBeforeCheck(AbstractBizOrder bizOrder) {
        // Only the first journey's trip type is compared with "one way", ignoring case. An empty
        // journey list throws IndexOutOfBoundsException, and a null trip type throws
        // NullPointerException.
        List<OrderFlight> orderFlightList = getTripInfo(bizOrder);
        return orderFlightList.get(0).getTripType().equalsIgnoreCase("one way");
    }

    @Override
    public boolean applyBeforeCheck(AbstractBizOrder bizOrder, Voucher voucher) {
        return true;
    }

    private List<OrderFlight> getTripInfo(AbstractBizOrder bizOrder) {
        // A null result, a failure flag or a null payload throws TripInfoNotFound, so creation
        // fails with an exception instead of returning false.
        ReservationResult<List<OrderFlight>> reservationResult = flightCommonService.getFlightJourneysInfo(bizOrder.getBizOrderNo());
        if (reservationResult == null || reservationResult.isFailure() || reservationResult.getBusinessObject() == null) {
            throw new VoucherException(VoucherExceptionEnum.TripInfoNotFound);

        }
        return reservationResult.getBusinessObject();
    }
}
