/*
 * Declares the voucher-to-order link operations for VoucherBizOrder records on top of the generic
 * MyBatis-Plus service. Lookups are keyed by payment order number or business order number, and
 * writes record discounted prices beside the original ones.
 */
package com.pribedor.ancillary.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pribedor.airytrip.entity.voucher.VoucherBizOrder;
import com.pribedor.airytrip.enums.VoucherUseStatusEnum;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Nullable;

/**
 * <p>
 * 优惠券订单关联/使用 服务类
 * </p>
 *
 */

public interface VoucherBizOrderService extends IService<VoucherBizOrder> {

    /**
     * Each discounted price is passed with its original, once for the business payment and once
     * for the gateway.
     */
    int updateDiscountPriceToPaymentOrder(String paymentOrderNo, BigDecimal bizPaymentUpdatePrice, BigDecimal bizPaymentOriginPrice,
            BigDecimal gateWayPrice, BigDecimal originGateWayPrice);

    boolean unBindVoucher(String paymentOrderNo);

    boolean applyVoucher(String paymentOrderNo);

    VoucherBizOrder findVoucherBizOrderByPaymentOrderNo(String paymentOrderNo);

    int updateDiscountAfterPriceToATOrder(String orderNo, BigDecimal updateOrderPrice,
            BigDecimal originOrderPrice, BigDecimal updatePaymentPrice,
            BigDecimal originPaymentPrice);

    /**
     * Takes a gateway price and currency in place of the payment price pair used by the method
     * above.
     */
    int updateGatewayDiscountAfterPriceToATOrder(String orderNo, BigDecimal updateOrderPrice,
            BigDecimal originOrderPrice, BigDecimal gatewayPrice, String gatewayCurrency);

    List<VoucherBizOrder> findUsedVoucherBizOrderByBizOrderNo(String bizOrderNo);

    int findBillOrderCount(String bizOrderNo);

    int findPaySuccessBillOrderCount(String bizOrderNo);

    /**
     * The status filter is annotated as nullable, so callers may omit it.
     */
    long excludePriceChangeDiscountOfUseRecordCount(String bizOrderNo, @Nullable VoucherUseStatusEnum statusEnum);
}
