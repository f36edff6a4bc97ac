/*
 * Handles AT orders in the voucher flow, on top of the shared checks inherited from
 * AbstractBizOrderServiceImpl. It fixes which scenarios AT orders may create and bind vouchers
 * for, and builds an ATBizOrder from two remote lookups. It also picks a candidate scenario from a
 * user action by running the inherited creation check against a freshly loaded order. The
 * allow-lists are static, filled once at class load, and shared by every instance.
 */
package com.pribedor.ancillary.service.voucher.impl;

import com.google.common.collect.Sets;
import com.pribedor.airytrip.enums.VoucherBizTypeEnum;
import com.pribedor.airytrip.enums.VoucherExceptionEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.exceptions.VoucherException;
import com.pribedor.ancillary.model.dto.voucher.discountBizOrder.ATBizOrder;
import com.pribedor.ancillary.model.dto.voucher.discountBizOrder.AbstractBizOrder;
import com.pribedor.ancillary.model.enums.UserActionTypeEnum;
import com.pribedor.ancillary.model.req.UserActionRequest;
import com.pribedor.ancillary.service.voucher.ATOrderBizOrderService;
import com.pribedor.flight.reservation.model.ReservationResult;
import com.pribedor.flight.reservation.model.resp.GeneralOrder;
import com.pribedor.flight.reservation.model.resp.OrderContact;

import java.util.Set;

import org.springframework.stereotype.Service;

import static com.pribedor.airytrip.enums.VoucherScenarioEnum.MMB_BAGGAGE_PURCHASE;
import static com.pribedor.airytrip.enums.VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS;
import static com.pribedor.airytrip.enums.VoucherScenarioEnum.POTENTIAL_CUSTOMERS;
import static com.pribedor.airytrip.enums.VoucherScenarioEnum.PRICE_CHANGE_DISCOUNT;
import static com.pribedor.airytrip.enums.VoucherScenarioEnum.SKYSCANNER_REVIEW;

@Service
public class ATOrderBizOrderServiceImpl extends AbstractBizOrderServiceImpl implements ATOrderBizOrderService {

    /**
     * Scenarios for which a voucher may be created for an AT order; read by the inherited
     * createBeforeCheck.
     */
    private static final Set<VoucherScenarioEnum> allowCreateVoucherScenarioList = Sets.newHashSet();

    /**
     * Scenarios whose vouchers may be applied to an AT order; MMB_BAGGAGE_PURCHASE is creatable
     * but absent here, so applyBeforeCheck rejects it.
     */
    private static final Set<VoucherScenarioEnum> allowBindVoucherScenarioList = Sets.newHashSet();

    static {
        allowCreateVoucherScenarioList.add(ONE_WAY_RETURN_CUSTOMERS);
        allowCreateVoucherScenarioList.add(POTENTIAL_CUSTOMERS);
        allowCreateVoucherScenarioList.add(MMB_BAGGAGE_PURCHASE);
        allowCreateVoucherScenarioList.add(SKYSCANNER_REVIEW);
        allowCreateVoucherScenarioList.add(PRICE_CHANGE_DISCOUNT);

        allowBindVoucherScenarioList.add(ONE_WAY_RETURN_CUSTOMERS);
        allowBindVoucherScenarioList.add(POTENTIAL_CUSTOMERS);
        allowBindVoucherScenarioList.add(SKYSCANNER_REVIEW);
        allowBindVoucherScenarioList.add(PRICE_CHANGE_DISCOUNT);
    }

    @Override
    public VoucherBizTypeEnum getType() {
        return VoucherBizTypeEnum.AT;
    }

    @Override
    public Set<VoucherScenarioEnum> allowCreateVoucherScenarioList() {
        // Returns the shared static set itself, so callers must not modify it.
        return allowCreateVoucherScenarioList;
    }

    @Override
    public Set<VoucherScenarioEnum> allowBindVoucherScenarioList() {
        return allowBindVoucherScenarioList;
    }

    @Override
    public AbstractBizOrder createBizOrder(String bizOrderNo) {
        // The general order is fetched first, so a missing order fails with BizOrderNotFound
        // before any contact lookup; a null result, a failure flag or a null payload all count as
        // missing.
        ReservationResult<GeneralOrder> generalOrderReservationResult = packageBookingService.getGeneralOrder(bizOrderNo);
        if (generalOrderReservationResult == null || generalOrderReservationResult.isFailure() || generalOrderReservationResult.getBusinessObject() == null) {
            throw new VoucherException(VoucherExceptionEnum.BizOrderNotFound);
        }

        ReservationResult<OrderContact> orderContactReservationResult = flightCommonService.getOrderContact(bizOrderNo);
        if (orderContactReservationResult == null || orderContactReservationResult.isFailure() || orderContactReservationResult.getBusinessObject() == null) {
            throw new VoucherException(VoucherExceptionEnum.ContactInfoNotFound);
        }

        // Both payloads are known to be non-null here, and the order is tagged with the AT type
        // from getType.
        return new ATBizOrder(getType(), bizOrderNo, generalOrderReservationResult.getBusinessObject(), orderContactReservationResult.getBusinessObject());
    }

    @Override
    public Set<VoucherScenarioEnum> preSelectTypeByUserAction(UserActionRequest userActionRequest) {
        // Yields at most one scenario: a Paid action tests ONE_WAY_RETURN_CUSTOMERS, and any other
        // action, including a null one, tests POTENTIAL_CUSTOMERS. Each branch reloads the order,
        // so a missing order or contact throws VoucherException instead of returning an empty set.
        // No specific policy id is passed.
        Set<VoucherScenarioEnum> types = Sets.newHashSet();
        if (UserActionTypeEnum.Paid == userActionRequest.getAction()) {
            if (createBeforeCheck(createBizOrder(userActionRequest.getBizOrderNo()), ONE_WAY_RETURN_CUSTOMERS, null) != null) {
                types.add(ONE_WAY_RETURN_CUSTOMERS);
            }
        } else {
            if (createBeforeCheck(createBizOrder(userActionRequest.getBizOrderNo()), POTENTIAL_CUSTOMERS, null) != null) {
                types.add(POTENTIAL_CUSTOMERS);
            }
        }
        return types;
    }
}
