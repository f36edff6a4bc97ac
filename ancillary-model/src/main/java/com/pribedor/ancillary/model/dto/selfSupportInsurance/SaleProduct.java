/*
 * Represents one discount-rate tier of a self-support insurance product. It maps each
 * PassengerType to its PassengerTypeSaleInfo for that tier, and all values are fixed by the
 * constructor.
 */
package com.pribedor.ancillary.model.dto.selfSupportInsurance;

import com.pribedor.airytrip.enums.OfferTypeEnum;
import com.pribedor.manager.model.data.PassengerType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Map;

/**
 * 自营保险，不同折扣率档位
 */
@ApiModel("自营保险，不同折扣率档位")
public class SaleProduct implements Serializable {
    private static final long serialVersionUID = 1L;
    @ApiModelProperty("offer类型")
    private OfferTypeEnum offerType;
    @ApiModelProperty("退票折扣率")
    private Short discountRate;
    /**
     * Calling get with a passenger type missing from the map returns null, so callers must handle
     * types that have no sale info. The map is held by reference, so whoever built it can still
     * change it.
     */
    @ApiModelProperty("当前折扣率下的对应乘客销售单价")
    private Map<PassengerType, PassengerTypeSaleInfo> passengerSaleInfo;

    /**
     * No validation is done, so a null map or a null discount rate is stored as is.
     */
    public SaleProduct(OfferTypeEnum offerType, Short discountRate, Map<PassengerType, PassengerTypeSaleInfo> passengerSaleInfo) {
        this.offerType = offerType;
        this.discountRate = discountRate;
        this.passengerSaleInfo = passengerSaleInfo;
    }

    public OfferTypeEnum getOfferType() {
        return offerType;
    }

    public Short getDiscountRate() {
        return discountRate;
    }

    public Map<PassengerType, PassengerTypeSaleInfo> getPassengerSaleInfo() {
        return passengerSaleInfo;
    }
}
