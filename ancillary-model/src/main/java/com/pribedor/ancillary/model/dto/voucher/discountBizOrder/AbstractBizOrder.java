/*
 * Base for a business order a voucher is checked against. It keeps the business type and order
 * number and declares the price, currency, channel, email, status and creation-time accessors that
 * subclasses supply. A static check maps supported order-number prefixes to a business type.
 */
package com.pribedor.ancillary.model.dto.voucher.discountBizOrder;

import com.pribedor.airytrip.enums.VoucherBizTypeEnum;
import com.pribedor.airytrip.enums.VoucherExceptionEnum;
import com.pribedor.airytrip.exceptions.VoucherException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

public abstract class AbstractBizOrder implements Serializable {
    private static final long serialVersionUID = 1L;
    private VoucherBizTypeEnum bizTypeEnum;
    private String bizOrderNo;

    /**
     * Both fields are set only here and have no setters.
     */
    public AbstractBizOrder(VoucherBizTypeEnum bizTypeEnum, String bizOrderNo){
        this.bizTypeEnum = bizTypeEnum;
        this.bizOrderNo = bizOrderNo;
    }

    /**
     * Case-sensitive prefix check: "AT", "WF" and "ST" are accepted and anything else throws
     * BizOrderNotSupport. Every accepted number maps to AT, so "WF123" returns AT. A null number
     * throws NullPointerException.
     */
    public static VoucherBizTypeEnum checkVoucherBizTypeEnumType(String bizOrderNo) {
        if (!bizOrderNo.startsWith("AT") &&
                !bizOrderNo.startsWith("WF") &&
                !bizOrderNo.startsWith("ST")) {
            throw new VoucherException(VoucherExceptionEnum.BizOrderNotSupport);
        }
        return VoucherBizTypeEnum.AT;
    }

    public VoucherBizTypeEnum getBizTypeEnum() {
        return bizTypeEnum;
    }

    public String getBizOrderNo() {
        return bizOrderNo;
    }


    /**
     * 支付的金额
     */
    public abstract BigDecimal getPaymentPrice();

    /**
     * 支付的币种
     */
    public abstract String getPaymentCurrency();

    /**
     * 订单的金额
     */
    public abstract BigDecimal getOrderPrice();

    /**
     * 订单的币种
     */
    public abstract String getOrderCurrency();

    public abstract String getCid();

    public abstract String getBrand();

    public abstract String getMeta();

    public abstract String getMarket();

    public abstract String getEmail();

    /**
     * 是否完成支付
     */
    public abstract boolean isPaidDone();

    /**
     * 是否已关闭
     */
    public abstract boolean isClosed();

    /**
     * 订单创建时间
     */
    public abstract LocalDateTime getCreateTime();

}
