/*
 * Records one child service inside a bundle with its interaction snapshot, its price policy and a
 * chain of prices: original, adjusted, discounted sale price, provider cost and profit. The
 * constructor fills the type, snapshot, policy, original and adjusted prices and currency. The
 * discounted price, cost and profit start null and are filled later through setters. Lombok's
 * @Data adds the accessors not written by hand, plus equals, hashCode and toString.
 */
package com.pribedor.ancillary.model.dto.ancillaryBundle;

import com.pribedor.airytrip.enums.ServiceBundleItemTypeEnum;
import com.pribedor.airytrip.pojo.ancillaryBundle.AdjustPriceInfo;
import com.pribedor.ancillary.model.dto.ancillaryBundle.childresponse.AbstractChildRes;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * AncillaryBundle中服务子项对象
 */

@Data
@ApiModel(value = "AncillaryBundle子增值对象")
public class PackageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "子增值类型")
    private ServiceBundleItemTypeEnum childType;


    @ApiModelProperty(value = "与子增值相关的交互信息快照")
    private AbstractChildRes abstractChildRes;

    @ApiModelProperty(value = "子增值调价政策")
    private AdjustPriceInfo adjustPolicy;


    @ApiModelProperty(value = "子增值原始售卖价格")
    private BigDecimal originPrice;

    @ApiModelProperty(value = "子增值应用调价政策后实际售卖价格")
    private BigDecimal adjustPrice;

    /**
     * For example, an adjusted price of 100 at a 0.9 discount gives 90.
     */
    @ApiModelProperty(value = "子增调价后售卖价*促销力度 = 单个产品促销售卖价")
    private BigDecimal salesDiscountPrice;

    /**
     * Continuing the example, a 90 sale price minus a 70 provider cost gives a profit of 20;
     * nothing in this class computes it, so it stays null until set.
     */
    @ApiModelProperty(value = "单个产品促销售卖价 - 单个产品的供应成本 = 单个增值利润")
    private BigDecimal productProfit;

    @ApiModelProperty(value = "供应商实际的成本")
    private BigDecimal providerCostPrice;

    private String currency;

    /**
     * Because this constructor is declared, the class has no no-argument constructor.
     */
    public PackageItem(ServiceBundleItemTypeEnum childType, AbstractChildRes abstractChildRes, AdjustPriceInfo adjustPolicy, BigDecimal originPrice, BigDecimal adjustPrice, String currency) {
        this.childType = childType;
        this.abstractChildRes = abstractChildRes;
        this.adjustPolicy = adjustPolicy;
        this.originPrice = originPrice;
        this.adjustPrice = adjustPrice;
        this.currency = currency;
    }

    public ServiceBundleItemTypeEnum getChildType() {
        return childType;
    }

    public AbstractChildRes getAbstractChildRes() {
        return abstractChildRes;
    }

    public AdjustPriceInfo getAdjustPolicy() {
        return adjustPolicy;
    }

    public BigDecimal getOriginPrice() {
        return originPrice;
    }

    public BigDecimal getAdjustPrice() {
        return adjustPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public BigDecimal getSalesDiscountPrice() {
        return salesDiscountPrice;
    }

    public void setSalesDiscountPrice(BigDecimal salesDiscountPrice) {
        this.salesDiscountPrice = salesDiscountPrice;
    }

    public BigDecimal getProductProfit() {
        return productProfit;
    }

    public void setProductProfit(BigDecimal productProfit) {
        this.productProfit = productProfit;
    }

    public BigDecimal getProviderCostPrice() {
        return providerCostPrice;
    }

    public void setProviderCostPrice(BigDecimal providerCostPrice) {
        this.providerCostPrice = providerCostPrice;
    }
}
