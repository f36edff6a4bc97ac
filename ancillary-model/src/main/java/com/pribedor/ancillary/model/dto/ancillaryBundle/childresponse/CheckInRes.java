/*
 * Check-in child response: it is built with the price, currency and check-in search response, and
 * gets its order response later through the setter.
 */
package com.pribedor.ancillary.model.dto.ancillaryBundle.childresponse;

import com.pribedor.airytrip.enums.ServiceBundleItemTypeEnum;
import com.pribedor.ancillary.model.resp.CheckInAndSeatResponse;

import java.io.Serializable;
import java.math.BigDecimal;

public class CheckInRes extends AbstractChildRes<CheckInRes> implements Serializable {
    private static final long serialVersionUID = 1L;

    private CheckInAndSeatResponse searchResponse;
    /**
     * Not set by the constructor, so it stays null until setOrderResponse is called.
     */
    private String orderResponse;

    public CheckInRes(BigDecimal price, String currency, CheckInAndSeatResponse searchResponse) {
        super(CheckInRes.class, ServiceBundleItemTypeEnum.CheckIn, price, currency);
        this.searchResponse = searchResponse;
    }

    public CheckInAndSeatResponse getSearchResponse() {
        return searchResponse;
    }

    public String getOrderResponse() {
        return orderResponse;
    }

    public void setOrderResponse(String orderResponse) {
        this.orderResponse = orderResponse;
    }

    @Override
    public String getChildTypeOrderNo() {
        // Callers asking for the order number before the setter has run get null.
        return this.orderResponse;
    }
}
