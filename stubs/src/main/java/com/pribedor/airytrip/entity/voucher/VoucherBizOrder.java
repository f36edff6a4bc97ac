// Stand-in for the shared airytrip library: a voucher's use on a payment of a business order, with
// the prices before and after it and the rates used, kept as JSON.
package com.pribedor.airytrip.entity.voucher;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.enums.VoucherUseStatusEnum;
import com.pribedor.infra.rate.CurrencyExchangeRate;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.concurrent.ConcurrentMap;

import lombok.Data;

@Data
@TableName(value = "voucher_biz_order", autoResultMap = true)
public class VoucherBizOrder implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.AUTO)
    private Long id;
    private String paymentOrderNo;
    private String bizOrderNo;
    private String voucherCode;
    private VoucherScenarioEnum voucherType;
    private BigDecimal discountOrderPrice;
    private BigDecimal discountPaymentPrice;
    private BigDecimal discountGatewayPrice;
    private BigDecimal discountUsdPrice;
    private BigDecimal originOrderPrice;
    private BigDecimal originPaymentPrice;
    private BigDecimal originGatewayPrice;
    private BigDecimal originUsdPrice;
    private BigDecimal orderPrice;
    private BigDecimal paymentPrice;
    private BigDecimal gatewayPrice;
    private BigDecimal usdPrice;
    private String orderCurrency;
    private String paymentCurrency;
    private String gatewayCurrency;
    @TableField(typeHandler = CurrencyRateTypeHandler.class)
    private ConcurrentMap<String, CurrencyExchangeRate> currencyRate;
    private VoucherUseStatusEnum useStatus;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
}
