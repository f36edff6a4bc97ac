/*
 * Records the sale figures for one passenger type at one discount rate: the sale, struck-through
 * and flight prices, the currency, the profit policy, and the price before the meta and gateway
 * policy together with that policy. All eleven values are set in the constructor and there are no
 * setters. Instances are the values of SaleProduct's per-passenger-type map and are serialized
 * along with it.
 */
package com.pribedor.ancillary.model.dto.selfSupportInsurance;

import com.pribedor.airytrip.enums.OfferTypeEnum;
import com.pribedor.airytrip.pojo.selfSupportInsurance.RangeExpectedProfitItem;
import com.pribedor.ancillary.model.resp.MarkUpResp;
import com.pribedor.manager.model.data.PassengerType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 不同乘客类型的实际销售信息
 */
@ApiModel("自营保险")
public class PassengerTypeSaleInfo implements Serializable {
    /**
     * Fixed version id for Java serialization. Serializing succeeds only if every non-null field
     * value is itself serializable, which includes RangeExpectedProfitItem and MarkUpResp.
     */
    private static final long serialVersionUID = 1L;
    @ApiModelProperty("产品销售id")
    private String productSaleId;
    @ApiModelProperty("offer类型")
    private OfferTypeEnum offerType;
    @ApiModelProperty("乘客类型")
    private PassengerType passengerType;
    /**
     * A boxed Short, so it can be null, and code that unboxes it must check for that first.
     */
    @ApiModelProperty("关联的折扣率")
    private Short discountRate;
    /**
     * Nothing here ties salePrice to originSalePrice or forces a common scale. BigDecimal equals
     * also compares scale, so 10.0 and 10.00 are not equal; use compareTo when comparing prices.
     */
    @ApiModelProperty("实际销售价")
    private BigDecimal salePrice;
    @ApiModelProperty("划线价")
    private BigDecimal originSalePrice;
    @ApiModelProperty("原始机票价")
    private BigDecimal flightPrice;
    /**
     * A plain string stored as given; no currency conversion happens in this class.
     */
    @ApiModelProperty("币种")
    private String currency;
    @ApiModelProperty("对应政策")
    private RangeExpectedProfitItem profitItem;
    /**
     * Kept next to metaAndGateWayResPolicy so that both the pre-policy price and the policy itself
     * can be read back later.
     */
    @ApiModelProperty("应用meta与gateway费之前原始增值价格")
    private BigDecimal applyMetaAndGateWayBeforePrice;
    @ApiModelProperty("meta与gateway费政策")
    private MarkUpResp metaAndGateWayResPolicy;

    /**
     * Assigns every argument without any checks, so nulls pass straight through to the getters.
     * salePrice, originSalePrice and flightPrice are adjacent BigDecimal parameters, so swapping
     * two of them still compiles and gives no warning.
     */
    public PassengerTypeSaleInfo(String productSaleId, OfferTypeEnum offerType, PassengerType passengerType, Short discountRate, BigDecimal salePrice, BigDecimal originSalePrice, BigDecimal flightPrice, String currency, RangeExpectedProfitItem profitItem, BigDecimal applyMetaAndGateWayBeforePrice, MarkUpResp metaAndGateWayResPolicy) {
        this.productSaleId = productSaleId;
        this.offerType = offerType;
        this.passengerType = passengerType;
        this.discountRate = discountRate;
        this.salePrice = salePrice;
        this.originSalePrice = originSalePrice;
        this.flightPrice = flightPrice;
        this.currency = currency;
        this.profitItem = profitItem;
        this.applyMetaAndGateWayBeforePrice = applyMetaAndGateWayBeforePrice;
        this.metaAndGateWayResPolicy = metaAndGateWayResPolicy;
    }

    public String getProductSaleId() {
        return productSaleId;
    }

    public OfferTypeEnum getOfferType() {
        return offerType;
    }

    public PassengerType getPassengerType() {
        return passengerType;
    }

    public Short getDiscountRate() {
        return discountRate;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public BigDecimal getOriginSalePrice() {
        return originSalePrice;
    }

    public BigDecimal getFlightPrice() {
        return flightPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public RangeExpectedProfitItem getProfitItem() {
        return profitItem;
    }

    public BigDecimal getApplyMetaAndGateWayBeforePrice() {
        return applyMetaAndGateWayBeforePrice;
    }

    public MarkUpResp getMetaAndGateWayResPolicy() {
        return metaAndGateWayResPolicy;
    }
}
