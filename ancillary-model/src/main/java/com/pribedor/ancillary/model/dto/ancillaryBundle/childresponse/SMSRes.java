/*
 * SMS child response: it is built with the price, currency and trip-add search response, and its
 * order response is set later. The order number it returns is that order response, or null before
 * it is set.
 */
package com.pribedor.ancillary.model.dto.ancillaryBundle.childresponse;

import com.pribedor.airytrip.enums.ServiceBundleItemTypeEnum;
import com.pribedor.gateway.api.fight.order.dto.ancillary.tripAdd.TripAddSearchResponse;

import java.io.Serializable;
import java.math.BigDecimal;

public class SMSRes extends AbstractChildRes<SMSRes> implements Serializable {
    private static final long serialVersionUID = 1L;
    private TripAddSearchResponse searchResponse;
    /**
     * Stays null until setOrderResponse is called; getChildTypeOrderNo returns it as is.
     */
    private String orderResponse;

    public SMSRes(BigDecimal price, String currency, TripAddSearchResponse searchResponse) {
        super(SMSRes.class, ServiceBundleItemTypeEnum.SMS, price, currency);
        this.searchResponse = searchResponse;
    }

    public String getOrderResponse() {
        return orderResponse;
    }

    public void setOrderResponse(String orderResponse) {
        this.orderResponse = orderResponse;
    }

    @Override
    public String getChildTypeOrderNo() {
        return this.orderResponse;
    }
}
