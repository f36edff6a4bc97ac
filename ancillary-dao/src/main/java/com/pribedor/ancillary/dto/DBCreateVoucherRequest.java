/*
 * Carries a voucher-creation request. Bean validation requires the business order number, the
 * scenario type and the source channel, while the remake and createUserId fields are optional.
 */
package com.pribedor.ancillary.dto;

import com.pribedor.airytrip.enums.VoucherChannelEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

@ApiModel(description = "创建优惠券请求")
@Data
public class DBCreateVoucherRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 业务订单号
     */
    @ApiModelProperty("业务订单号")
    @NotEmpty
    private String bizOrderNo;

    /**
     * 优惠券类型
     */
    @ApiModelProperty("优惠券类型")
    @NotNull
    private VoucherScenarioEnum type;

    /**
     * 来源渠道
     */
    @ApiModelProperty("来源渠道")
    @NotNull
    private VoucherChannelEnum channel;

    /**
     * 备注
     */
    private String remake;

    /**
     * 如果来源于后台传递
     */
    @ApiModelProperty("如果来源于后台传递")
    private String createUserId;

}
