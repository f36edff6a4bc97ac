/*
 * Carries one child ancillary type's per-person sale and cost prices together with the party's
 * passenger counts, segment count and currency, so that the profit for that child service can be
 * handed on. Every field is set once in the constructor and is read only through getters, since
 * there are no setters, and the class is Serializable under a fixed version id.
 */
package com.pribedor.ancillary.model.dto.ancillaryBundle;

import com.pribedor.airytrip.enums.ServiceBundleItemTypeEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 用于交付给子增值服务利润
 */
@ApiModel(value = "用于交付给子增值服务利润")
public class ChildTypeSaleInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "子增值类型")
    private ServiceBundleItemTypeEnum childType;

    @ApiModelProperty(value = "每人整个行程促销售卖价")
    private BigDecimal saleUnitPrice;

    @ApiModelProperty(value = "每人整个行程成本价")
    private BigDecimal costPrice;

    @ApiModelProperty(value = "币种")
    private String currency;

    @ApiModelProperty(value = "成人人数")
    private int adtNum;

    @ApiModelProperty(value = "儿童人数")
    private int chdNum;

    @ApiModelProperty(value = "婴儿人数")
    private int infNum;

    @ApiModelProperty(value = "整个行程总段数")
    private int totalSegments;

    /**
     * Parameter order differs from field order: currency comes last here, after totalSegments, so
     * callers must pass it in that position.
     */
    public ChildTypeSaleInfo(ServiceBundleItemTypeEnum childType, BigDecimal saleUnitPrice, BigDecimal costPrice, int adtNum, int chdNum, int infNum, int totalSegments, String currency) {
        this.childType = childType;
        this.saleUnitPrice = saleUnitPrice;
        this.costPrice = costPrice;
        this.adtNum = adtNum;
        this.chdNum = chdNum;
        this.infNum = infNum;
        this.currency = currency;
        this.totalSegments = totalSegments;
    }

    /**
     * Infants count as well as adults and children, so 2 adults, 1 child and 1 infant give 4.
     */
    public int totalPersonNum(){
        return adtNum + chdNum + infNum;
    }

    public ServiceBundleItemTypeEnum getChildType() {
        return childType;
    }

    public BigDecimal getSaleUnitPrice() {
        return saleUnitPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public int getAdtNum() {
        return adtNum;
    }

    public int getChdNum() {
        return chdNum;
    }

    public int getInfNum() {
        return infNum;
    }

    public int getTotalSegments() {
        return totalSegments;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }
}
