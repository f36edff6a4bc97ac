/*
 * Records what happened for one BRB item in an ancillary bundle: price and currency go to the
 * parent together with the BRB item type, and one of two search responses is kept depending on
 * which constructor is used. The purchase result is set after construction and is returned as the
 * item's order number.
 */
package com.pribedor.ancillary.model.dto.ancillaryBundle.childresponse;

import com.pribedor.airytrip.enums.ServiceBundleItemTypeEnum;
import com.pribedor.gateway.api.fight.order.dto.ancillary.InsuranceSearchResponse;
import com.pribedor.gateway.api.fight.order.dto.ancillary.tripAdd.TripAddSearchResponse;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel(value = "AncillaryBundle BRB交互快照")
public final class BRBRes extends AbstractChildRes<BRBRes> implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("brb 搜索返回")
    private InsuranceSearchResponse searchResponse;
    @ApiModelProperty("brb 购买返回")
    private String orderResponse;

    @ApiModelProperty("tripadd brb 搜索返回")
    private TripAddSearchResponse searchTripaddResponse;

    /**
     * Only the insurance search response is stored here, so searchTripaddResponse stays null for
     * items built this way.
     */
    public BRBRes(BigDecimal price, String currency, InsuranceSearchResponse searchResponse) {
        super(BRBRes.class, ServiceBundleItemTypeEnum.BRB, price, currency);
        this.searchResponse = searchResponse;
    }

    /**
     * Only the trip-add search response is stored here, so getSearchResponse returns null for
     * items built this way.
     */
    public BRBRes(BigDecimal price, String currency, TripAddSearchResponse searchTripaddResponse) {
        super(BRBRes.class, ServiceBundleItemTypeEnum.BRB, price, currency);
        this.searchTripaddResponse = searchTripaddResponse;

    }

    public InsuranceSearchResponse getSearchResponse() {
        return searchResponse;
    }

    public String getOrderResponse() {
        return orderResponse;
    }

    /**
     * Stores the purchase result, which doubles as the order number reported below.
     */
    public void setOrderResponse(String orderResponse) {
        this.orderResponse = orderResponse;
    }

    @Override
    public String getChildTypeOrderNo() {
        // Null until setOrderResponse is called, so callers must allow a bundle item without an
        // order number yet.
        return this.orderResponse;
    }
}
