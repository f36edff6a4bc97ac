/*
 * Answers the check-in and seat-selection query over Dubbo. It gathers the carrier of every
 * segment of every order in a reservation result, then loads the check-in seat selection rows and
 * the markup policies whose airline is among those carriers. The work runs in the service template
 * without a transaction; the check always passes, and any exception becomes a failure result with
 * the FAILURE code. The currency argument is only logged.
 */
package com.pribedor.ancillary.service.impl.api;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.gloryfares.framework.core.log.LogUtil;
import com.gloryfares.framework.serviceframework.service.AbstractServiceImpl;
import com.gloryfares.framework.serviceframework.service.CallbackResult;
import com.gloryfares.framework.serviceframework.service.ServiceCallback;
import com.pribedor.ancillary.dao.CheckInSeatSelectionMapper;
import com.pribedor.ancillary.data.CheckInSeatSelection;
import com.pribedor.ancillary.data.CheckinMarkupPolicy;
import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.enums.AncillaryResultEnum;
import com.pribedor.ancillary.model.resp.CheckInAndSeatedInfoResp;
import com.pribedor.ancillary.service.AncillaryService;
import com.pribedor.ancillary.service.CheckinMarkupPolicyService;
import com.pribedor.flight.reservation.model.ReservationResult;
import com.pribedor.flight.reservation.model.basic.Segment;
import com.pribedor.flight.reservation.model.resp.PackageTicketOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.dubbo.config.annotation.DubboService;

/**
 * @description 值机选座: base data and markup policies for the carriers of a reservation
 */
@DubboService(version = "1.0.0")
public class AncillaryServiceImpl extends AbstractServiceImpl implements AncillaryService {

    @Resource
    private CheckInSeatSelectionMapper checkInSeatSelectionMapper;
    @Resource
    private CheckinMarkupPolicyService checkinMarkupPolicyService;

    @Override
    public AncillaryResult<CheckInAndSeatedInfoResp> checkInAndSeatedInfo(ReservationResult<List<PackageTicketOrder>> detail, String currency) {
        // The callback captures detail directly; detail is also handed to the template as its
        // request argument.
        CallbackResult result = serviceTemplate.executeWithoutTransaction(new ServiceCallback() {
            @Override
            public CallbackResult executeCheck() {
                return CallbackResult.success();
            }

            @Override
            public CallbackResult executeAction() {
                try {
                    // A missing, failed or empty reservation is turned into an exception, so the
                    // catch below answers with the failure code instead of returning empty lists.
                    if (detail == null || detail.isFailure() || detail.getBusinessObject() == null) {
                        throw new RuntimeException("reservation not found");
                    }
                    // every airline that operates a segment of any order of the reservation
                    Set<String> carriers = detail.getBusinessObject().stream()
                            .flatMap(order -> order.getJourney().getFlights().stream())
                            .flatMap(flight -> flight.getSegments().stream())
                            .map(Segment::getCarrier)
                            .collect(Collectors.toSet());
                    CheckInAndSeatedInfoResp resp = new CheckInAndSeatedInfoResp();
                    // With no carriers both lists are set empty and neither table is queried.
                    // Because the Set removes duplicates, three segments flown by AC, AC and BA
                    // give the IN list (AC, BA).
                    resp.setCheckInSeatSelectionList(carriers.isEmpty() ? new ArrayList<>() : checkInSeatSelectionMapper.selectList(
                            new LambdaQueryWrapper<CheckInSeatSelection>().in(CheckInSeatSelection::getAirline, carriers)));
                    resp.setCheckinMarkupPolicyList(carriers.isEmpty() ? new ArrayList<>() : checkinMarkupPolicyService.list(
                            new LambdaQueryWrapper<CheckinMarkupPolicy>().in(CheckinMarkupPolicy::getAirline, carriers)));
                    LogUtil.info(logger, "checkInAndSeatedInfo carriers:{0} currency:{1} result:{2}", carriers, currency, JSON.toJSONString(resp));
                    // The response travels as the business object and is cast back below.
                    return CallbackResult.success(AncillaryResultEnum.SUCCESS.getCode(), resp);
                } catch (Exception e) {
                    // The message is logged along with the exception itself, so the stack trace
                    // stays in the log.
                    LogUtil.error(logger, "checkInAndSeatedInfo error result:{0}", e.getMessage(), e);
                    return CallbackResult.failure(AncillaryResultEnum.FAILURE.getCode(), e);
                }
            }
        }, detail);
        // Only the failure's result code reaches the caller; the exception is not passed on.
        return result.isSuccess() ? AncillaryResult.success((CheckInAndSeatedInfoResp) result.getBusinessObject()) : AncillaryResult.error(result.getResultCode());
    }
}
