/*
 * Offers the fast-refund bundle item at a fixed price, with no remote calls in this class. search
 * converts a fixed US dollar base price into the search currency, using the rate from the
 * SearchContext, and adjusts it by that currency's carry rule. order hands back the FastRefundRes
 * already stored on the PackageItem, and cancel does nothing. The whole sale price counts as
 * profit and provider cost is zero.
 */
package com.pribedor.ancillary.service.bundleChildService.impl;

import com.gloryfares.framework.core.log.LogUtil;
import com.pribedor.airytrip.enums.ServiceBundleItemTypeEnum;
import com.pribedor.airytrip.util.DealPriceUtil;
import com.pribedor.ancillary.model.dto.ancillaryBundle.OrderContext;
import com.pribedor.ancillary.model.dto.ancillaryBundle.PackageItem;
import com.pribedor.ancillary.model.dto.ancillaryBundle.SearchContext;
import com.pribedor.ancillary.model.dto.ancillaryBundle.childresponse.AbstractChildRes;
import com.pribedor.ancillary.model.dto.ancillaryBundle.childresponse.FastRefundRes;
import com.pribedor.ancillary.service.bundleChildService.SMSService;
import com.pribedor.infra.rate.CurrencyExchangeRate;
import com.pribedor.quotation.model.context.enums.CurrenyCarryEnum;

import java.math.BigDecimal;

import org.springframework.stereotype.Service;

@Service
public class FastRefundServiceImpl extends AbstractChildServiceImpl implements SMSService {
    // fixed base price, expressed in originCurrency
    private static final BigDecimal originPrice = BigDecimal.valueOf(5);
    private static final String originCurrency = "USD";


    @Override
    public ServiceBundleItemTypeEnum getType() {
        return ServiceBundleItemTypeEnum.FastRefund;
    }

    @Override
    public AbstractChildRes<FastRefundRes> search(SearchContext context) {
        try {
            CurrencyExchangeRate exchangeRate = context.currencyExchangeRate(originCurrency, context.getSearch().getCurrency());
            // A rate of 0.92 gives 5 × 0.92 = 4.60 before DealPriceUtil applies the carry rule for
            // the search currency.
            return new FastRefundRes(
                    DealPriceUtil.dealPrice(originPrice.multiply(exchangeRate.getExChangeRate()),
                            CurrenyCarryEnum.getByCurrey(context.getSearch().getCurrency())), context.getSearch().getCurrency());
        } catch (Exception e) {
            // Any failure, such as a null rate, yields null.
            LogUtil.error(e, logger, "fastrefund error:{0}", e.getMessage());
            return null;
        }

    }

    @Override
    public AbstractChildRes<FastRefundRes> order(OrderContext context, PackageItem item) {
        // This check sits outside any try, so a wrong or null stored result throws to the caller
        // instead of becoming null as in the other child services' order.
        if (!(item.getAbstractChildRes() instanceof FastRefundRes)) {
            throw new RuntimeException("item origin res is not correct!");
        }
        // No order is placed; the search-time result is returned unchanged.
        return (FastRefundRes) item.getAbstractChildRes();
    }

    /**
     * Nothing is booked remotely, so there is nothing to undo.
     */
    @Override
    public void cancel(OrderContext context) {

    }

    @Override
    public BigDecimal productProfit(SearchContext context, BigDecimal salePrice) {
        // All of the sale price counts as profit, to match the zero provider cost.
        return salePrice;
    }


    @Override
    public BigDecimal providerCostPrice(SearchContext context, BigDecimal salePrice) {
        return BigDecimal.ZERO;
    }
}
