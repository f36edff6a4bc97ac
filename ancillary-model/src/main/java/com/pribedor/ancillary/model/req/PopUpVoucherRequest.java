/*
 * Request body for a voucher pop-up: the business order and the voucher scenario, both of which
 * are required.
 */
package com.pribedor.ancillary.model.req;

import com.pribedor.airytrip.enums.VoucherScenarioEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 弹出优惠券, request
 */
@NoArgsConstructor
@Data
@ApiModel(description = "弹出优惠券")
public class PopUpVoucherRequest implements Serializable {
    /**
     * Explicit serial version; NotNull guards the enum and NotEmpty guards the order number, and
     * both apply only when a validator runs.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 业务订单号
     */
    @ApiModelProperty(value = "业务订单号")
    @NotEmpty
    private String bizOrderNo;

    /**
     * 优惠券类型
     */
    @ApiModelProperty(value = "优惠券类型")
    @NotNull
    private VoucherScenarioEnum type;
}
