/*
 * Serializable carrier for a voucher shown in a pop-up, with bean-validation constraints on each
 * field and Lombok-generated accessors, equals, hashCode and toString.
 */
package com.pribedor.ancillary.model.dto.voucher;

import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.pojo.voucher.VoucherAmt;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 优惠券弹出
 */
@Data
@ApiModel("优惠券弹出")
public class VoucherPopUpBox implements Serializable{
    private static final long serialVersionUID = 1L;
    
    /**
     * NotEmpty rejects null and zero-length text, but a string of spaces passes.
     */
    @ApiModelProperty("优惠劵编号")
    @NotEmpty
    private String voucherCode;

    @ApiModelProperty("优惠劵类型")
    @NotNull
    private VoucherScenarioEnum voucherType;

    @ApiModelProperty("优惠劵生成时关联的email")
    @NotEmpty
    private String voucherEmail;

    /**
     * NotNull only checks presence; the nested amount object's own fields are not validated
     * without Valid.
     */
    @ApiModelProperty("优惠券额度详情")
    @NotNull
    private VoucherAmt voucherAmt;
}
