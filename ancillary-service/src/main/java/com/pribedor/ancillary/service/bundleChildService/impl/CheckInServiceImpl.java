/*
 * Prices, orders and cancels the check-in bundle item through the aggregator service. search
 * totals the per-segment check-in prices the aggregator returns and wraps that total, together
 * with the raw reply, in a CheckInRes. order expects the PackageItem to carry that type, builds
 * check-in entries from the OrderContext's segments and passengers, and writes the aggregator
 * reply onto the stored result. cancel sends the same request with no entries and no sale info.
 * Profit is a flat half of the sale price and provider cost is zero.
 */
package com.pribedor.ancillary.service.bundleChildService.impl;

import com.gloryfares.framework.core.log.LogUtil;
import com.gloryfares.framework.core.runtime.ProductContextHolder;
import com.gloryfares.framework.core.vo.ResponseData;
import com.pribedor.airytrip.enums.ServiceBundleItemTypeEnum;
import com.pribedor.airytrip.util.GsonUtils;
import com.pribedor.ancillary.model.dto.ancillaryBundle.ChildTypeSaleInfo;
import com.pribedor.ancillary.model.dto.ancillaryBundle.OrderContext;
import com.pribedor.ancillary.model.dto.ancillaryBundle.PackageItem;
import com.pribedor.ancillary.model.dto.ancillaryBundle.SearchContext;
import com.pribedor.ancillary.model.dto.ancillaryBundle.childresponse.AbstractChildRes;
import com.pribedor.ancillary.model.dto.ancillaryBundle.childresponse.CheckInRes;
import com.pribedor.ancillary.model.resp.CheckInAndSeatResponse;
import com.pribedor.ancillary.model.resp.CheckInInfo;
import com.pribedor.ancillary.model.resp.SegmentCheckIn;
import com.pribedor.ancillary.service.AncillaryService;
import com.pribedor.ancillary.service.bundleChildService.CheckInService;
import com.pribedor.flight.reservation.model.resp.OrderSegment;
import com.pribedor.flight.reservation.service.PackageBookingService;
import com.pribedor.gateway.api.fight.order.dto.ancillary.AncillaryCheckInAndSeatInfo;
import com.pribedor.gateway.api.fight.order.dto.ancillary.AncillaryCheckInAndSeatVO;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.stereotype.Service;

@Service
public class CheckInServiceImpl extends AbstractChildServiceImpl implements CheckInService {
    @DubboReference(version = "1.0.0", check = false, timeout = 2500)
    private AncillaryService ancillaryService;

    @DubboReference(version = "1.0.0", check = false, timeout = 3000)
    private PackageBookingService packageBookingService;

    @Override
    public ServiceBundleItemTypeEnum getType() {
        return ServiceBundleItemTypeEnum.CheckIn;
    }

    @Override
    public AbstractChildRes<CheckInRes> search(SearchContext context) {
        try {
            ResponseData<CheckInAndSeatResponse> res = ancillaryAggregatorService.checkInSearch(context.getSearch().getOrderNo(), context.getSearch().getCurrency());
            // A null reply or a non-zero code throws here, but the catch below turns that into a
            // null return after logging.
            if (res == null || res.getCode() != 0) {
                String msg = String.format("checkin search error %s", GsonUtils.toJson(res));
                LogUtil.error(logger, msg);
                throw new RuntimeException(msg);
            }
            CheckInAndSeatResponse contentRes = res.getData();
            // A null payload throws at this call and also ends as null through the catch.
            List<CheckInInfo> checkInInfos = contentRes.getCheckInInfos();
            // With no check-in info there is nothing to price, so null is returned.
            if (CollectionUtils.isEmpty(checkInInfos)) {
                return null;
            }

            // Adds every segment price across every check-in info, starting from zero. For
            // example, infos with segment prices 3 and 4, and a third segment priced 5, give 12.
            // The total is taken as already being in the search currency.
            BigDecimal sumTotal = checkInInfos
                    .stream()
                    .flatMap(r -> r.getSegmentCheckIns().stream())
                    .map(SegmentCheckIn::getPrice)
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
            return new CheckInRes(sumTotal, context.getSearch().getCurrency(), contentRes);
        } catch (Exception e) {
            // The search request is logged with the error; any failure yields null rather than an
            // exception.
            LogUtil.error(e, logger, "ChildServiceResponse search,msg:{0},reqeust:{1}", e.getMessage(), context.getSearch());
            return null;
        }

    }

    @Override
    public AbstractChildRes<CheckInRes> order(OrderContext context, PackageItem item) {
        try {
            // A stored result of any other type, or null, fails here and ends as null through the
            // catch.
            if (!(item.getAbstractChildRes() instanceof CheckInRes)) {
                throw new RuntimeException("item origin res is not correct!");
            }
            CheckInRes res = (CheckInRes) item.getAbstractChildRes();
            AncillaryCheckInAndSeatVO check = new AncillaryCheckInAndSeatVO();
            check.setIsAncillaryBundle(true);
            check.setCurrency(context.getCurrency());
            check.setIncluded(false);
            check.setIsAfterSale(context.isAfterSale());
            check.setOrderNo(context.getOrderNo());
            // one check-in entry per distinct flight and passenger
            List<AncillaryCheckInAndSeatInfo> segmentList = context
                    .getSegments()
                    .stream()
                    .map(OrderSegment::getFlightId)
                    .distinct()
                    .flatMap(r -> {
                        // For segments with flight ids A, A and B and three passengers, distinct
                        // keeps A and B, giving 2 × 3 = 6 entries. Both seat-type fields get the
                        // literal "1".
                        return context.getPassengers().stream().map(tr -> {
                            AncillaryCheckInAndSeatInfo temp = new AncillaryCheckInAndSeatInfo();
                            temp.setCheckInSeatType("1");
                            temp.setPassengerNo(tr.getPassengerFrontNo());
                            temp.setSeatType("1");
                            temp.setFlightId(r);
                            return temp;
                        });
                    }).collect(Collectors.toList());
            check.setCheckInAndSeatInfos(segmentList);
            // Sale info comes from the discounted sale price and provider cost already stored on
            // the item.
            ChildTypeSaleInfo childTypeSaleInfo = context.buildChildTypeSaleInfo(this.getType(),
                    item.getSalesDiscountPrice(), item.getProviderCostPrice());
            LogUtil.traceLog(logger, "Transform_ServicePacakge_Order_RQ",
                    String.format("requestId:%s,checkin order request:%s,childTypeSaleInfo:%s", ProductContextHolder.getProductContext().getRequestId(), GsonUtils.toJson(check), GsonUtils.toJson(childTypeSaleInfo)));
            ResponseData<String> orderRes = ancillaryAggregatorService.checkInOrder(check, childTypeSaleInfo);
            if (orderRes == null || orderRes.getCode() != 0) {
                String msg = String.format("checkInOrder err %s", GsonUtils.toJson(orderRes));
                LogUtil.error(logger, msg);
                throw new RuntimeException(msg);
            }
            // The reply is written onto the CheckInRes held by the item, and that same object is
            // returned.
            res.setOrderResponse(orderRes.getData());
            return res;
        } catch (Exception e) {
            // Order failures are logged and traced with the request id and become a null return.
            LogUtil.error(e, logger, "checkin order err:{0}", e.getMessage());
            LogUtil.traceLog(logger, "Transform_ServicePacakge_Order_RS", String.format("requestId:%s,checkin error,res:%s", ProductContextHolder.getProductContext().getRequestId(), GsonUtils.toJson(e.getMessage())));
            return null;
        }

    }

    @Override
    public void cancel(OrderContext context) {
        try {
            AncillaryCheckInAndSeatVO check = new AncillaryCheckInAndSeatVO();
            check.setIsAncillaryBundle(true);
            check.setCurrency(context.getCurrency());
            check.setIncluded(false);
            check.setIsAfterSale(context.isAfterSale());
            check.setOrderNo(context.getOrderNo());
            // Cancel reuses the order request and the checkInOrder call, with an empty entry list
            // and a null sale info.
            check.setCheckInAndSeatInfos(Collections.emptyList());
            ResponseData<String> res = ancillaryAggregatorService.checkInOrder(check, null);
            if (res == null || res.getCode() != 0) {
                String msg = String.format("checkInOrder cancel err %s", GsonUtils.toJson(res));
                LogUtil.error(logger, msg);
                throw new RuntimeException(msg);
            }
        } catch (Exception e) {
            LogUtil.error(e, logger, "checkin cancel err:{0}", e.getMessage());
            // Rethrows after logging so the caller learns that the cancel failed.
            throw e;
        }

    }

    @Override
    public BigDecimal productProfit(SearchContext context, BigDecimal salePrice) {
        // Half the sale price regardless of context; 8.00 gives 4.000, because multiplying by 0.5
        // adds one decimal place of scale.
        return salePrice.multiply(BigDecimal.valueOf(.5));
    }


    @Override
    public BigDecimal providerCostPrice(SearchContext context, BigDecimal salePrice) {
        // With zero cost, profit and cost here do not add up to the sale price.
        return BigDecimal.ZERO;
    }
}
