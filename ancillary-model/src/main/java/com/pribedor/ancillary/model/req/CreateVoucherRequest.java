/*
 * Carries the input for creating a voucher. Bean Validation rejects a request with no order
 * number, scenario type or channel. The price-change fields matter only for the
 * PRICE_CHANGE_DISCOUNT scenario, as their annotations say.
 */
package com.pribedor.ancillary.model.req;

import com.pribedor.airytrip.enums.VoucherChannelEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@ApiModel(description = "创建优惠券请求")
public class CreateVoucherRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    @ApiModelProperty("业务订单号")
    @NotEmpty
    private String bizOrderNo;
    @ApiModelProperty("优惠券类型")
    @NotNull
    private VoucherScenarioEnum type;
    @ApiModelProperty("来源渠道")
    @NotNull
    private VoucherChannelEnum channel;
    private String remake;
    @ApiModelProperty("如果来源于后台，传递用户id")
    private String createUserId="system";
    @ApiModelProperty("如果需要尝试使用指定政策生成，传递政策id")
    private String policyId;
    @ApiModelProperty("PRICE_CHANGE_DISCOUNT类型时，传递变价值")
    private BigDecimal outSidePrice;
    @ApiModelProperty("PRICE_CHANGE_DISCOUNT类型时，传递币种")
    private String outSideCurrency;
    @ApiModelProperty("PRICE_CHANGE_DISCOUNT类型时，true不创券，false创建券")
    private boolean outSideControlOnlyRead;
}
