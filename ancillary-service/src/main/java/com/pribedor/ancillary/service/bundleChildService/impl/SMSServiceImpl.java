/*
 * Handles the SMS item of an ancillary bundle: it searches the price, places and cancels the order
 * through the aggregator, and works out cost and profit. search returns an SMSRes that holds the
 * price and the raw search response. order later reads that same SMSRes back from the PackageItem,
 * attaches the order response to it and returns it. search and order turn every failure into a
 * logged null result, while cancel logs the failure and rethrows it. Cost is a fixed EUR amount
 * converted into the search currency.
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
import com.pribedor.ancillary.model.dto.ancillaryBundle.childresponse.SMSRes;
import com.pribedor.ancillary.service.bundleChildService.SMSService;
import com.pribedor.gateway.api.fight.order.dto.ancillary.AncillaryInsuranceVO;
import com.pribedor.gateway.api.fight.order.dto.ancillary.AncillaryInsureInfo;
import com.pribedor.gateway.api.fight.order.dto.ancillary.tripAdd.TripAddSearchResponse;
import com.pribedor.infra.rate.CurrencyExchangeRate;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class SMSServiceImpl extends AbstractChildServiceImpl implements SMSService {

    /**
     * Fixed provider cost for each sale, in providerCurrency. BigDecimal.valueOf keeps it at
     * exactly 0.61 rather than the binary double value.
     */
    private static final BigDecimal providerCost = BigDecimal.valueOf(0.61);
    private static final String providerCurrency = "EUR";

    @Override
    public ServiceBundleItemTypeEnum getType() {
        return ServiceBundleItemTypeEnum.SMS;
    }

    @Override
    public AbstractChildRes<SMSRes> search(SearchContext context) {
        try {
            // The third argument selects the SMS product in the aggregator search. The
            // RuntimeException thrown below is caught by the catch at the end, so callers get
            // null, never an exception.
            ResponseData<TripAddSearchResponse> res = ancillaryAggregatorService.smsSearch(context.getSearch().getOrderNo(), context.getSearch().getCurrency(), "SMS");
            if (res == null || res.getCode() != 0) {
                String msg = String.format("sms search error %s", GsonUtils.toJson(res));
                LogUtil.error(logger, msg);
                throw new RuntimeException(msg);
            } else {
                TripAddSearchResponse tripAddSearchResponse = res.getData();
                // A successful call with no data or no price is treated as no offer rather than an
                // error, and is only logged as a warning.
                if (tripAddSearchResponse == null || tripAddSearchResponse.getSearchPrice() == null) {
                    LogUtil.warn(logger, "tripAddSearchResponse or price is empty!");
                    return null;
                }
                return new SMSRes(tripAddSearchResponse.getSearchPrice(), context.getSearch().getCurrency(), tripAddSearchResponse);
            }
        } catch (Exception e) {
            LogUtil.error(e, logger, "sms search err:{0}", e.getMessage());
            return null;
        }
    }


    @Override
    public AbstractChildRes<SMSRes> order(OrderContext context, PackageItem item) {
        try {

            // The item must carry the SMSRes produced by search. Any other type is caught below
            // and yields null.
            if (!(item.getAbstractChildRes() instanceof SMSRes)) {
                throw new RuntimeException("item origin res is not correct!");
            }
            SMSRes smsRes = (SMSRes) item.getAbstractChildRes();
            AncillaryInsuranceVO orderRequest = new AncillaryInsuranceVO();
            orderRequest.setIsAncillaryBundle(true);
            orderRequest.setCurrency(context.getCurrency());
            orderRequest.setIncluded(false);
            orderRequest.setInsuranceProductProvider("TripAdd");
            orderRequest.setIsAfterSale(context.isAfterSale());
            orderRequest.setOrderNo(context.getOrderNo());
            orderRequest.setTravelProtectionType("SMS");
            // Builds one insure entry per passenger, keyed by the passenger's front number, each
            // with the fixed product id SMS. An empty passenger list sends an empty list.
            orderRequest.setInsureInfos(context.getPassengers().stream().map(r -> {
                AncillaryInsureInfo temp = new AncillaryInsureInfo();
                temp.setPassengerNo(r.getPassengerFrontNo());
                temp.setProductId("SMS");
                return temp;
            }).collect(Collectors.toList()));

            // The sale info carries the item's discounted sale price and provider cost, so the
            // aggregator receives them together with the order request.
            ChildTypeSaleInfo childTypeSaleInfo = context.buildChildTypeSaleInfo(getType(), item.getSalesDiscountPrice(), item.getProviderCostPrice());

            LogUtil.traceLog(logger, "Transform_ServicePacakge_Order_RQ", String.format("requestId:%s,sms order request:%s,childTypeSaleInfo:%s", ProductContextHolder.getProductContext().getRequestId(), GsonUtils.toJson(orderRequest), GsonUtils.toJson(childTypeSaleInfo)));

            ResponseData<String> res = ancillaryAggregatorService.smsOrder(orderRequest, childTypeSaleInfo);
            if (res == null || res.getCode() != 0) {
                String msg = String.format("sms order err %s", GsonUtils.toJson(res));
                LogUtil.error(logger, msg);
                throw new RuntimeException(msg);
            }
            // Changes the SMSRes held by the item, so the caller's package item sees the order
            // response too.
            smsRes.setOrderResponse(res.getData());
            return smsRes;
        } catch (Exception e) {
            LogUtil.error(e, logger, "sms order err:{0}", e.getMessage());
            LogUtil.traceLog(logger, "Transform_ServicePacakge_Order_RS", String.format("requestId:%s,sms error,res:%s", ProductContextHolder.getProductContext().getRequestId(), GsonUtils.toJson(e.getMessage())));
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
            orderRequest.setTravelProtectionType("SMS");
            orderRequest.setInsureInfos(Collections.emptyList());

            // Cancellation reuses the order endpoint with the same header fields, no insured
            // passengers and no sale info. Unlike search and order, a failure here reaches the
            // caller as an exception.
            ResponseData<String> res = ancillaryAggregatorService.smsOrder(orderRequest, null);
            if (res == null || res.getCode() != 0) {
                String msg = String.format("sms cancel err %s", GsonUtils.toJson(res));
                LogUtil.error(logger, msg);
                throw new RuntimeException(msg);
            }
        } catch (Exception e) {
            LogUtil.error(e, logger, "sms cancel err:{0}", e.getMessage());
            throw e;
        }
    }

    @Override
    public BigDecimal productProfit(SearchContext context, BigDecimal salePrice) {
        CurrencyExchangeRate rate = context.currencyExchangeRate(providerCurrency, context.getSearch().getCurrency());
        // Profit is the sale price minus the EUR cost converted at the EUR-to-search-currency
        // rate. For example, a rate of 1.10 gives a cost of 0.671, so a sale price of 2.00 gives a
        // profit of 1.329. No rounding is applied.
        return salePrice.subtract(providerCost.multiply(rate.getExChangeRate()));
    }

    @Override
    public BigDecimal providerCostPrice(SearchContext context, BigDecimal salePrice) {
        CurrencyExchangeRate rate = context.currencyExchangeRate(providerCurrency, context.getSearch().getCurrency());
        // The result depends only on the fixed cost and the exchange rate, so it is the same for
        // every sale price passed in.
        return providerCost.multiply(rate.getExChangeRate());
    }
}
