/*
 * Request body for a voucher notification; only the voucher code is required, and the email may be
 * null or empty.
 */
package com.pribedor.ancillary.model.req;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 优惠券通知, request
 */
@NoArgsConstructor
@Data
@ApiModel(description = "优惠券通知")
public class NotificationVoucherRequest implements Serializable {
    /**
     * Explicit serial version for Java serialization; the email field has no validation
     * constraint.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 优惠劵编号
     */
    @ApiModelProperty(value = "优惠劵编号")
    @NotEmpty
    private String voucherCode;

    /**
     * 通知的email
     */
    @ApiModelProperty(value = "通知的email")
    private String email;
}
