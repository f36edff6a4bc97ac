/*
 * Request body asking whether a voucher, named by its code and creation email, can be used on a
 * business order; every field has to be non-empty.
 */
package com.pribedor.ancillary.model.req;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 检查优惠券, request
 */
@NoArgsConstructor
@Data
@ApiModel(description = "检查优惠券")
public class CheckVoucherRequest implements Serializable {
    /**
     * Explicit serial version for Java serialization; the three NotEmpty checks only run under
     * validation.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 优惠劵编号
     */
    @ApiModelProperty(value = "优惠劵编号")
    @NotEmpty
    private String voucherCode;

    /**
     * 优惠劵生成时关联的email
     */
    @ApiModelProperty(value = "优惠劵生成时关联的email")
    @NotEmpty
    private String email;

    /**
     * 业务订单号
     */
    @ApiModelProperty(value = "业务订单号")
    @NotEmpty
    private String bizOrderNo;
}
