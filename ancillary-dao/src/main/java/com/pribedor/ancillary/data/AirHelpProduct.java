/*
 * Maps one air_help_product row, in which every amount has its own currency field.
 * AirHelpInsuranceServiceTest shows that an order exactly at orderPriceThreshold still gets
 * costPrice, and that the order is first converted into the threshold's currency before it is
 * compared.
 */
package com.pribedor.ancillary.data;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * AirHelp保险产品: its sale price, its cost (a high cost above the order-price threshold) and the
 * compensation it pays, each in its own currency.
 */
@Data
@TableName("air_help_product")
@ApiModel(value = "air_help_product对象", description = "AirHelp保险产品")
public class AirHelpProduct implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Assigned by the database's auto-increment on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * The key that getAirHelpProductInfo looks products up by; an unknown value makes that call
     * answer failure.
     */
    @ApiModelProperty("保险产品流水号")
    private String productNo;

    @ApiModelProperty("airHelp保险赔偿金额")
    private BigDecimal compensationAmount;

    @ApiModelProperty("airHelp保险赔偿金额币种")
    private String compensationCurrency;

    /**
     * The sale price, which the test expects to be converted into the requested currency: 5 EUR at
     * 1.1 is 5.50 USD.
     */
    @ApiModelProperty("保险加价价格")
    private BigDecimal insurancePrice;

    @ApiModelProperty("保险加价价格币种")
    private String currency;

    /**
     * Returned in its own currency by getAirHelpProductInfo, but converted by getAirHelpProduct.
     */
    @ApiModelProperty("保险底价")
    private BigDecimal costPrice;

    @ApiModelProperty("保险底价币种")
    private String costPriceCurrency;

    @ApiModelProperty("大额机票金额成本价")
    private BigDecimal highCostPrice;

    @ApiModelProperty("大额机票金额成本价币种")
    private String highCostPriceCurrency;

    /**
     * Compared strictly: 500.01 EUR is above 500 and takes highCostPrice, while 500 keeps
     * costPrice.
     */
    @ApiModelProperty("订单金额阈值")
    private BigDecimal orderPriceThreshold;

    @ApiModelProperty("订单金额阈值币种")
    private String orderPriceThresholdCurrency;

    @ApiModelProperty("airHep保险版本")
    private String insuranceVersion;

    @ApiModelProperty("语种")
    private String textLanguage;
}
