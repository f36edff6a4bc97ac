/*
 * Prices, orders and cancels the BRB bundle item through the aggregator service. search asks the
 * aggregator for a price in the search currency and wraps it in a BRBRes. order expects the
 * PackageItem to carry a BRBRes, sends one insurance request covering every passenger, and stores
 * the aggregator reply on that result. cancel sends the same request shape with no passengers and
 * no sale info. Profit and provider cost both come from a fixed euro cost, converted with the
 * exchange rate the SearchContext supplies.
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
import com.pribedor.ancillary.model.dto.ancillaryBundle.childresponse.BRBRes;
import com.pribedor.ancillary.service.bundleChildService.BRBService;
import com.pribedor.gateway.api.fight.order.dto.ancillary.AncillaryInsuranceVO;
import com.pribedor.gateway.api.fight.order.dto.ancillary.AncillaryInsureInfo;
import com.pribedor.gateway.api.fight.order.dto.ancillary.tripAdd.TripAddSearchResponse;
import com.pribedor.infra.rate.CurrencyExchangeRate;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class BRBServiceImpl extends AbstractChildServiceImpl implements BRBService {
    // fixed provider cost, expressed in providerCurrency
    private static final BigDecimal providerCost = BigDecimal.valueOf(2.93);
    private static final String providerCurrency = "EUR";


    @Override
    public ServiceBundleItemTypeEnum getType() {
        return ServiceBundleItemTypeEnum.BRB;
    }

    @Override
    public AbstractChildRes<BRBRes> search(SearchContext context) {
        try {
            ResponseData<TripAddSearchResponse> res = ancillaryAggregatorService.smsSearch(context.getSearch().getOrderNo(), context.getSearch().getCurrency(), "BRB");
            // A null reply or any non-zero code counts as failure; the exception thrown here is
            // caught below, so the caller gets null, the same as for a missing price.
            if (res == null || res.getCode() != 0) {
                String msg = String.format("brb search error %s", GsonUtils.toJson(res));
                LogUtil.error(logger, msg);
                throw new RuntimeException(msg);
            }
            TripAddSearchResponse tripAddSearchResponse = res.getData();
            // A missing payload or price is not treated as a remote error, so this path returns
            // null with only a warning.
            if (tripAddSearchResponse == null || tripAddSearchResponse.getSearchPrice() == null) {
                LogUtil.warn(logger, "tripAddSearchResponse brb or price is empty!");
                return null;
            }
            // The price is taken as already being in the search currency, and the full aggregator
            // reply is kept inside the result.
            return new BRBRes(tripAddSearchResponse.getSearchPrice(), context.getSearch().getCurrency(), tripAddSearchResponse);
        } catch (Exception e) {
            // Every failure, including a null search in the context, reaches the caller only as
            // null.
            LogUtil.error(e, logger, "brb search err msg:{0}", e.getMessage());
            return null;
        }


    }

    @Override
    public AbstractChildRes<BRBRes> order(OrderContext context, PackageItem item) {
        try {
            // A stored result of any other type, or null, fails here, and the catch below turns
            // that into a null return.
            if (!(item.getAbstractChildRes() instanceof BRBRes)) {
                throw new RuntimeException("item origin res is not correct!");
            }
            BRBRes brbRes = (BRBRes) item.getAbstractChildRes();
            AncillaryInsuranceVO orderRequest = new AncillaryInsuranceVO();
            orderRequest.setIsAncillaryBundle(true);
            orderRequest.setCurrency(context.getCurrency());
            orderRequest.setIncluded(false);
            orderRequest.setInsuranceProductProvider("TripAdd");
            orderRequest.setIsAfterSale(context.isAfterSale());
            orderRequest.setOrderNo(context.getOrderNo());
            orderRequest.setTravelProtectionType(ServiceBundleItemTypeEnum.BRB.name());
            // One insure entry per passenger, keyed by the passenger's front number and using the
            // BRB type name as product id; an empty passenger list gives an empty list here.
            orderRequest.setInsureInfos(context.getPassengers().stream().map(r -> {
                AncillaryInsureInfo temp = new AncillaryInsureInfo();
                temp.setPassengerNo(r.getPassengerFrontNo());
                temp.setProductId(ServiceBundleItemTypeEnum.BRB.name());
                return temp;
            }).collect(Collectors.toList()));
            // Uses the discounted sale price and provider cost already stored on the item, so no
            // price is recomputed at order time.
            ChildTypeSaleInfo childTypeSaleInfo = context.buildChildTypeSaleInfo(this.getType(),
                    item.getSalesDiscountPrice(), item.getProviderCostPrice());
            LogUtil.traceLog(logger, "Transform_ServicePacakge_Order_RQ",
                    String.format("requestId:%s,brb order request:%s,childTypeSaleInfo:%s", ProductContextHolder.getProductContext().getRequestId(), GsonUtils.toJson(orderRequest), GsonUtils.toJson(childTypeSaleInfo)));
            ResponseData<String> res = ancillaryAggregatorService.smsOrder(orderRequest, childTypeSaleInfo);
            if (res == null || res.getCode() != 0) {
                String msg = String.format("brb order err %s", GsonUtils.toJson(res));
                LogUtil.error(logger, msg);
                throw new RuntimeException(msg);
            }
            // The reply is written onto the BRBRes held by the item, and that same object is
            // returned.
            brbRes.setOrderResponse(res.getData());
            return brbRes;
        } catch (Exception e) {
            // Order failures are logged and traced with the request id and end as null, while
            // cancel rethrows.
            LogUtil.error(e, logger, "brb order err:{0}", e.getMessage());
            LogUtil.traceLog(logger, "Transform_ServicePacakge_Order_RS", String.format("requestId:%s,brb error,res:%s", ProductContextHolder.getProductContext().getRequestId(), GsonUtils.toJson(e.getMessage())));
            return null;
        }
    }

    @Override
    public void cancel(OrderContext context) {
        try {
            AncillaryInsuranceVO orderRequest = new AncillaryInsuranceVO();
            orderRequest.setIsAncillaryBundle(true);
            orderRequest.setCurrency(context.getCurrency());
            orderRequest.setIncluded(false);
            orderRequest.setInsuranceProductProvider("TripAdd");
            orderRequest.setIsAfterSale(context.isAfterSale());
            orderRequest.setOrderNo(context.getOrderNo());
            orderRequest.setTravelProtectionType(ServiceBundleItemTypeEnum.BRB.name());
            // Cancel reuses the order request and the smsOrder call, with no insure entries and a
            // null sale info.
            orderRequest.setInsureInfos(Collections.emptyList());
            ResponseData<String> res = ancillaryAggregatorService.smsOrder(orderRequest, null);
            if (res == null || res.getCode() != 0) {
                String msg = String.format("brb cancel err %s", GsonUtils.toJson(res));
                LogUtil.error(logger, msg);
                throw new RuntimeException(msg);
            }
        } catch (Exception e) {
            LogUtil.error(e, logger, "brb cancel err:{0}", e.getMessage());
            throw e;
        }

    }

    @Override
    public BigDecimal productProfit(SearchContext context, BigDecimal salePrice) {
        CurrencyExchangeRate rate = context.currencyExchangeRate(providerCurrency, context.getSearch().getCurrency());
        // No rounding is applied: a rate of 1.10 gives a cost of 2.93 × 1.10 = 3.223, so a sale
        // price of 10 yields 6.777; a low sale price can give a negative profit.
        return salePrice.subtract(providerCost.multiply(rate.getExChangeRate()));
    }

    @Override
    public BigDecimal providerCostPrice(SearchContext context, BigDecimal salePrice) {
        CurrencyExchangeRate rate = context.currencyExchangeRate(providerCurrency, context.getSearch().getCurrency());
        // salePrice is ignored, so profit plus this cost always equals the sale price.
        return providerCost.multiply(rate.getExChangeRate());
    }
}
