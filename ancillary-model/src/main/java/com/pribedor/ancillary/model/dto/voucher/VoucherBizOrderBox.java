/*
 * A serializable record of one voucher applied to a business order and its payment order. Each
 * amount appears in four currencies: order, payment, gateway and USD. Each amount also comes in
 * three forms: original, discount and actual. Lombok @Data generates the accessors, equals,
 * hashCode and toString. The Bean Validation annotations mark the required fields and only take
 * effect where a caller runs a validator.
 */
package com.pribedor.ancillary.model.dto.voucher;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.enums.VoucherUseStatusEnum;
import com.pribedor.infra.rate.CurrencyExchangeRate;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.concurrent.ConcurrentMap;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 优惠券信息：包含业务单据与支付单的金额明细
 * order - 生单金额
 * payment - 支付币种
 * gateway - 支付网关
 */
@Data
@ApiModel("优惠券")
public class VoucherBizOrderBox implements Serializable {
    /**
     * Fixed so that Java-serialized instances still read back after compatible field changes;
     * changing it makes older serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;
    @ApiModelProperty("支付订单号")
    @NotEmpty
    private String paymentOrderNo;
    @ApiModelProperty("业务订单号")
    @NotEmpty
    private String bizOrderNo;
    @ApiModelProperty("优惠券订单号")
    @NotEmpty
    private String voucherCode;
    @ApiModelProperty("优惠券类型")
    @NotNull
    private VoucherScenarioEnum voucherType;
    /**
     * The four discount fields state one discount in different currencies; nothing here checks
     * that they agree or that original minus discount equals the actual price.
     */
    @ApiModelProperty("折扣金额 - 生单币种")
    @NotNull
    private BigDecimal discountOrderPrice;
    @ApiModelProperty("折扣金额 - 支付币种")
    @NotNull
    private BigDecimal discountPaymentPrice;
    @ApiModelProperty("折扣金额 - 支付网关币种")
    @NotNull
    private BigDecimal discountGatewayPrice;
    @ApiModelProperty("折扣金额 - USD")
    @NotNull
    private BigDecimal discountUsdPrice;
    @ApiModelProperty("业务原始订单金额 - 生单币种")
    @NotNull
    private BigDecimal originOrderPrice;
    @ApiModelProperty("业务原始订单金额 - 支付币种")
    @NotNull
    private BigDecimal originPaymentPrice;
    @ApiModelProperty("应用优惠券之前支付订单gateWay金额")
    @NotNull
    private BigDecimal originGatewayPrice;
    @ApiModelProperty("业务原始订单金额 - USD")
    @NotNull
    private BigDecimal originUsdPrice;
    @ApiModelProperty("实际订单金额 - 生单币种")
    @NotNull
    private BigDecimal orderPrice;
    @ApiModelProperty("实际订单金额 - 支付币种")
    @NotNull
    private BigDecimal paymentPrice;
    @ApiModelProperty("传递给支付网关最终的金额")
    @NotNull
    private BigDecimal gatewayPrice;
    @ApiModelProperty("实际订单金额 - USD")
    @NotNull
    private BigDecimal usdPrice;
    @ApiModelProperty("实际订单金额 - 生单币种")
    @NotEmpty
    private String orderCurrency;
    @ApiModelProperty("支付币种")
    @NotEmpty
    private String paymentCurrency;
    @ApiModelProperty("传递给支付网关最终的币种")
    @NotEmpty
    private String gatewayCurrency;
    @ApiModelProperty("使用的汇率")
    private ConcurrentMap<String, CurrencyExchangeRate> currencyRate;
    @ApiModelProperty("优惠券使用状态")
    @NotNull
    private VoucherUseStatusEnum useStatus;
    /**
     * The explicit JSR-310 serializer and deserializer let Jackson handle LocalDateTime on this
     * field without a globally registered time module; null is allowed.
     */
    @ApiModelProperty("创建时间")
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    @JsonSerialize(using = LocalDateTimeSerializer.class)
    private LocalDateTime createTime;
    /**
     * Handled like createTime; nothing here keeps it at or after createTime.
     */
    @ApiModelProperty("创建时间")
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    @JsonSerialize(using = LocalDateTimeSerializer.class)
    private LocalDateTime updateTime;
}
