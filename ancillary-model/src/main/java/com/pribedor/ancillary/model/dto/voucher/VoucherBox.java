/*
 * Holds one voucher's full record as a Lombok bean: its identity, the order and event that
 * produced it, its policy and validity window, its use state and the orders that applied it,
 * display amounts and audit fields. Bean Validation annotations mark the fields a validator
 * requires, and Swagger annotations describe fields for API docs.
 */
package com.pribedor.ancillary.model.dto.voucher;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;
import com.pribedor.airytrip.enums.VoucherChannelEnum;
import com.pribedor.airytrip.enums.VoucherEventEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.enums.VoucherUseStatusEnum;
import com.pribedor.airytrip.pojo.voucher.VoucherPolicyInfo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

import javax.annotation.Nullable;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

@ApiModel("优惠券")
@Data
public class VoucherBox implements Serializable {
    /**
     * A fixed serial version keeps Java-serialized copies readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 可作为唯一标识
     */
    @ApiModelProperty("优惠劵编号")
    @NotEmpty
    private String voucherCode;

    /**
     * 优惠劵可用使用场景
     */
    @ApiModelProperty("优惠劵类型")
    @NotNull
    private VoucherScenarioEnum voucherType;

    @ApiModelProperty("优惠劵生成时关联的email")
    @NotEmpty
    private String voucherEmail;

    @ApiModelProperty("优惠券原始关联业务订单")
    @NotEmpty
    private String fromBizOrderNo;

    @ApiModelProperty("触发事件")
    @NotNull
    private VoucherEventEnum event;

    /**
     * Unlike fromBizOrderNo, this field has no constraint, so validation accepts it as null or
     * empty.
     */
    @ApiModelProperty("触发源订单")
    private String eventBizOrderNo;

    @ApiModelProperty("优惠券应用限制政策")
    @NotNull
    private VoucherPolicyInfo voucherPolicy;

    @ApiModelProperty("优惠券有效期start")
    @NotNull
    private LocalDateTime voucherAvailableStart;

    @NotNull
    @ApiModelProperty("优惠券有效期end")
    private LocalDateTime voucherAvailableEnd;

    @ApiModelProperty("优惠券使用状态")
    @NotNull
    private VoucherUseStatusEnum useStatus;

    /**
     * The three apply fields carry no constraints, so validation accepts a box with none of them
     * set.
     */
    @ApiModelProperty("使用中或应用的业务订单号")
    private String applyBizOrderNo;

    @ApiModelProperty("使用中或应用的支付订单号")
    private String applyPaymentOrderNo;

    @ApiModelProperty("使用券的时间")
    private LocalDateTime applyTime;

    /**
     * Required, but unlike its neighbours it has no Swagger description.
     */
    @NotNull
    private VoucherChannelEnum createChannel;

    /**
     * 定义在不同的场景下,以啥样的形式展示
     */
    @ApiModelProperty("PRICE_CHANGE_DISCOUNT类型时可用，以outSideCurrency展示优惠券减价金额")
    @Nullable
    private BigDecimal showVoucherPrice;

    @ApiModelProperty("PRICE_CHANGE_DISCOUNT类型时可用，与outSideCurrency相同")
    @Nullable
    private String showVoucherCurrency;

    @ApiModelProperty("PRICE_CHANGE_DISCOUNT类型时可用，币种符号")
    @Nullable
    private String showVoucherCurrencySymbol;

    private String remake;

    private String createUserId;

    /**
     * The explicit JSR-310 serializer and deserializer pair lets Jackson handle these two
     * timestamps even when the mapper has no Java time module registered; the other LocalDateTime
     * fields depend on the mapper's configuration.
     */
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    @JsonSerialize(using = LocalDateTimeSerializer.class)
    private LocalDateTime createTime;

    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    @JsonSerialize(using = LocalDateTimeSerializer.class)
    private LocalDateTime updateTime;
}
