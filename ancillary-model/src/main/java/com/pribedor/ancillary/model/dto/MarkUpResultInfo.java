/*
 * Serializable result for one markup policy, holding its type, the amount it adds and its original
 * currency. Lombok @Data generates the accessors, and @ApiModelProperty supplies descriptions for
 * Swagger API docs.
 */
package com.pribedor.ancillary.model.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class MarkUpResultInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("加价政策类型分为meta paymentGateway")
    private String markUpType;

    @ApiModelProperty("每个政策对应的加价")
    private BigDecimal addAmount;

    @ApiModelProperty("每个政策对应的原始币种")
    private String markUpCurrency;


}
