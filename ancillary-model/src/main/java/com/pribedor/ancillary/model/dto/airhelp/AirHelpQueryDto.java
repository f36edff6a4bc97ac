/*
 * Carries an AirHelp insurance product's query data as a plain serializable bean, where each
 * BigDecimal amount has its own String currency field.
 */
package com.pribedor.ancillary.model.dto.airhelp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so adding a
 * field changes equality.
 */
@ApiModel("查询airhelp保险产品信息")
@Data
public class AirHelpQueryDto implements Serializable {

    @ApiModelProperty("主键")
    private Long id;

    /**
     * 保险产品流水号
     */
    @ApiModelProperty("保险产品流水号")
    private String productNo;

    /**
     * No amount is checked against its currency, and any field may be null.
     */
    @ApiModelProperty("airHelp保险赔偿金额")
    private BigDecimal compensationAmount;

    @ApiModelProperty("airHelp保险赔偿金额币种")
    private String compensationCurrency;

    @ApiModelProperty("保险加价价格")
    private BigDecimal insurancePrice;

    @ApiModelProperty("保险底价")
    private BigDecimal insuranceCostPrice;

    /**
     * This currency pairs with insuranceCostPrice, while the next one pairs with insurancePrice,
     * the reverse of their price order.
     */
    @ApiModelProperty("保险底价币种")
    private String costCurrency;

    @ApiModelProperty("保险加价价格币种")
    private String currency;

    @ApiModelProperty("销售价格")
    private BigDecimal salePrice;

    @ApiModelProperty("airHep保险版本")
    private String insuranceVersion;

    @ApiModelProperty("语种")
    private String textLanguage;

    @ApiModelProperty("大额机票金额成本价")
    private BigDecimal highCostPrice;

    @ApiModelProperty("大额机票金额成本价币种")
    private String highCostPriceCurrency;

    @ApiModelProperty("订单金额阈值")
    private BigDecimal orderPriceThreshold;

}
