/*
 * Loads self-support insurance policies from a Redis cache and keeps those that are switched on
 * and match the caller's channel id. It also fetches a package ticket order from the booking
 * service and reduces its passengers to one price info per passenger type. The order returned by
 * getPackageTicketOrder is the input that searchPassengerTypePriceInfo expects. Every failure is a
 * RuntimeException carrying only a message.
 */
package com.pribedor.ancillary.domain;

import com.alibaba.fastjson.JSONArray;
import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.runtime.PlatformContext;
import com.gloryfares.framework.core.runtime.ProductContextHolder;
import com.google.common.collect.Maps;
import com.pribedor.airytrip.enums.StatusEnum;
import com.pribedor.airytrip.pojo.selfSupportInsurance.AncillarySelfSupportInsurancePolicy;
import com.pribedor.ancillary.util.RedisCacheUtil;
import com.pribedor.flight.reservation.model.ReservationResult;
import com.pribedor.flight.reservation.model.basic.Passenger;
import com.pribedor.flight.reservation.model.basic.PriceInfo;
import com.pribedor.flight.reservation.model.enums.ReservationResultEnum;
import com.pribedor.flight.reservation.model.resp.PackageTicketOrder;
import com.pribedor.flight.reservation.service.FlightCommonService;
import com.pribedor.flight.reservation.service.PackageBookingService;
import com.pribedor.manager.model.data.PassengerType;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * @ClassName SelfSupportInsuranceRepository
 */
@Repository
public class SelfSupportInsuranceRepository {
    private final CommonLogger logger = CommonLoggerFactory.getLogger(getClass());
    /**
     * With check = false, Dubbo does not require a provider to be available when the application
     * starts.
     */
    @DubboReference(version = "1.0.0", check = false)
    private FlightCommonService flightCommonService;
    @DubboReference(version = "1.0.0", check = false)
    private PackageBookingService packageBookingService;
    @Resource
    private RedisCacheUtil redisCacheUtil;

    /**
     * Policies are read from the cached JSON array. A missing entry gives an empty list.
     */
    public List<AncillarySelfSupportInsurancePolicy> getBundlePolicy() {
        // The channel id is taken once from the current product context, before the stream. If no
        // context is set, this line throws.
        PlatformContext platformContext = ProductContextHolder.getProductContext().getPlatformContext();
        // The cached value is cast to String, so an entry of any other type throws
        // ClassCastException instead of giving an empty list.
        List<AncillarySelfSupportInsurancePolicy> list = JSONArray.parseArray((String)redisCacheUtil.getCacheObject("SelfSupportInsurancePolicy"), AncillarySelfSupportInsurancePolicy.class);
        if (list == null) {
            return Collections.emptyList();
        }
        return list.stream().filter(r -> {
            // Status is checked first, so a policy that is not ON is dropped even when its channel
            // id list would match.
            if (r.getStatus() != StatusEnum.ON) {
                return false;
            }
            // Only policies with status ON are kept. Their channel id list must be empty, contain
            // "*", or contain the current channel id.
            if (CollectionUtils.isEmpty(r.getCids()) || r.getCids().contains("*") || r.getCids().contains(platformContext.getCid())) {
                return true;
            }
            return false;
        }).collect(Collectors.toList());
    }

    /**
     * Requires a non-empty order number and exactly one package order. Any other result throws.
     */
    public PackageTicketOrder getPackageTicketOrder(String orderNo) {
        // Spring's isEmpty treats null and "" as empty, so a blank string of spaces still reaches
        // the booking service.
        if (StringUtils.isEmpty(orderNo)) {
            throw new RuntimeException("searchPassengerTypePriceInfo orderNo faill");
        }
        ReservationResult<List<PackageTicketOrder>> reservationResult = packageBookingService.getDetail(orderNo, null);
        if (reservationResult == null || reservationResult.getReservationResultEnum() != ReservationResultEnum.SUCCESS
        || CollectionUtils.isEmpty(reservationResult.getBusinessObject())) {
            throw new RuntimeException("PackageTicketOrder getDetail fail!");
        }
        // This runs only after the empty check, so get(0) below always has an element to return.
        if (reservationResult.getBusinessObject().size() > 1) {
            throw new RuntimeException("packageTicketOrder size is illegal!");
        }
        return reservationResult.getBusinessObject().get(0);
    }

    /**
     * Each passenger must have exactly one price info. The first passenger of each type supplies
     * that type's price.
     */
    public Map<PassengerType, PriceInfo> searchPassengerTypePriceInfo(PackageTicketOrder ticketOrder) {
        Map<PassengerType, PriceInfo> passengerTypePriceInfoMap = Maps.newHashMap();
        if (ticketOrder == null) {
            throw new RuntimeException("packageTicketOrder is null");
        }
        List<Passenger> passengers = ticketOrder.getPassengers();
        if (CollectionUtils.isEmpty(passengers)) {
            throw new RuntimeException("searchPassengerTypePriceInfo passengers is empty!");
        }
        passengers.forEach(r -> {
            // The age type is converted before the price count is checked, so an unknown age type
            // throws first.
            PassengerType passengerType = convertPassengerType(r.getAgeType());
            // One bad passenger fails the whole call, even when another passenger has already
            // supplied the price for that type.
            if (CollectionUtils.isEmpty(r.getPriceInfos()) || r.getPriceInfos().size() > 1) {
                throw new RuntimeException("passenger price is illegal!");
            }
            // Later passengers of the same type are still validated but otherwise ignored. For
            // example, with two adults priced 300 and 320, the ADT entry is 300.
            if (!passengerTypePriceInfoMap.containsKey(passengerType)) {
                passengerTypePriceInfoMap.put(passengerType, r.getPriceInfos().get(0));
            }
        });
        return passengerTypePriceInfoMap;
    }

    /**
     * Age type codes 0, 1 and 2 map to adult, child and infant. Any other code throws.
     */
    private PassengerType convertPassengerType(int originType) {
        switch (originType) {
            case 0:
                return PassengerType.ADT;
            case 1:
                return PassengerType.CHD;
            case 2:
                return PassengerType.INF;
            default:
                throw new RuntimeException(String.format("convertPassengerType is error! origin:%s", originType));
        }
    }
}
