/*
 * Request body naming the payment order whose voucher is to be applied.
 */
package com.pribedor.ancillary.model.req;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 核销优惠券, request
 */
@NoArgsConstructor
@Data
@ApiModel(description = "核销优惠券")
public class ApplyVoucherRequest implements Serializable {
    /**
     * Fixed serial version for Java serialization; the NotEmpty check on the order number only
     * takes effect when a validator runs.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 支付订单订单号
     */
    @ApiModelProperty(value = "支付订单订单号")
    @NotEmpty
    private String paymentOrderNo;
}
