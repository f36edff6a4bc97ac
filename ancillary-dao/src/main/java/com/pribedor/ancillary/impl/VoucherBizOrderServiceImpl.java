/*
 * Reads and updates the records that tie a voucher to a payment order and a business order, using
 * MyBatis-Plus wrappers and custom mapper statements. Status changes only touch rows that are
 * currently InUse: applyVoucher moves them to Used and unBindVoucher moves them back to Unused, so
 * a repeated call matches nothing and returns false. Price updates send their BigDecimal amounts
 * to the mapper as plain strings and return the mapper's row count. The count methods either
 * delegate to mapper queries or build a wrapper on business order number.
 */
package com.pribedor.ancillary.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.pribedor.airytrip.entity.voucher.VoucherBizOrder;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.enums.VoucherUseStatusEnum;
import com.pribedor.ancillary.dao.VoucherBizOrderMapper;
import com.pribedor.ancillary.service.VoucherBizOrderService;

import java.math.BigDecimal;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 */
@Service
public class VoucherBizOrderServiceImpl extends ServiceImpl<VoucherBizOrderMapper, VoucherBizOrder> implements VoucherBizOrderService {

    @Override
    public int updateDiscountPriceToPaymentOrder(String paymentOrderNo, BigDecimal bizPaymentUpdatePrice, BigDecimal bizPaymentOriginPrice,  BigDecimal gateWayPrice, BigDecimal originGateWayPrice) {
        // toPlainString avoids scientific notation, so new BigDecimal("1E+3") reaches the mapper
        // as "1000", not "1E+3". A null amount throws NullPointerException before the mapper is
        // called.
        return this.getBaseMapper().updateBillPrice(paymentOrderNo, bizPaymentUpdatePrice.toPlainString(), bizPaymentOriginPrice.toPlainString(), gateWayPrice.toPlainString(), originGateWayPrice.toPlainString());
    }

    @Override
    public boolean unBindVoucher(String paymentOrderNo) {
        LambdaUpdateWrapper<VoucherBizOrder> updateWrapper = new LambdaUpdateWrapper<>();
        updateWrapper.eq(VoucherBizOrder::getPaymentOrderNo, paymentOrderNo);
        // The InUse condition keeps a record that is already Used or Unused from being reverted.
        updateWrapper.eq(VoucherBizOrder::getUseStatus, VoucherUseStatusEnum.InUse.getCode());
        updateWrapper.set(VoucherBizOrder::getUseStatus, VoucherUseStatusEnum.Unused.getCode());
        // Every InUse row for this payment order is reset. The method returns true when at least
        // one row changed.
        return this.update(updateWrapper);
    }

    @Override
    public boolean applyVoucher(String paymentOrderNo) {
        LambdaUpdateWrapper<VoucherBizOrder> updateWrapper = new LambdaUpdateWrapper<>();
        updateWrapper.eq(VoucherBizOrder::getPaymentOrderNo, paymentOrderNo);
        updateWrapper.eq(VoucherBizOrder::getUseStatus, VoucherUseStatusEnum.InUse.getCode());
        updateWrapper.set(VoucherBizOrder::getUseStatus, VoucherUseStatusEnum.Used.getCode());
        return this.update(updateWrapper);
    }

    @Override
    public VoucherBizOrder findVoucherBizOrderByPaymentOrderNo(String paymentOrderNo) {
        LambdaQueryWrapper<VoucherBizOrder> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(VoucherBizOrder::getPaymentOrderNo, paymentOrderNo);
        // getOne returns null when nothing matches and throws if more than one row shares this
        // payment order number.
        return this.getOne(queryWrapper);
    }

    @Override
    public int updateDiscountAfterPriceToATOrder(String orderNo, BigDecimal updateOrderPrice, BigDecimal originOrderPrice, BigDecimal updatePaymentPrice, BigDecimal originPaymentPrice) {
        // Uses the same plain-string conversion as the bill update, but calls the mapper's
        // order-level statement with order and payment amounts.
        return this.getBaseMapper().updateATOrderPrice(orderNo, updateOrderPrice.toPlainString(), originOrderPrice.toPlainString(), updatePaymentPrice.toPlainString(), originPaymentPrice.toPlainString());
    }

    @Override
    public int updateGatewayDiscountAfterPriceToATOrder(String orderNo, BigDecimal updateOrderPrice, BigDecimal originOrderPrice,  BigDecimal gatewayPrice, String gatewayCurrency) {
        // The gateway currency is passed through unchanged; only the two order prices and the
        // gateway price are converted.
        return this.getBaseMapper().updateOnlyATOrderPrice(orderNo, updateOrderPrice.toPlainString(), originOrderPrice.toPlainString(), gatewayPrice.toPlainString(), gatewayCurrency);
    }

    @Override
    public List<VoucherBizOrder> findUsedVoucherBizOrderByBizOrderNo(String bizOrderNo) {
        LambdaQueryWrapper<VoucherBizOrder> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(VoucherBizOrder::getBizOrderNo, bizOrderNo);
        // Only Used records are returned. InUse and Unused links for the same business order are
        // left out.
        queryWrapper.eq(VoucherBizOrder::getUseStatus, VoucherUseStatusEnum.Used.getCode());
        return this.list(queryWrapper);
    }

    @Override
    public int findBillOrderCount(String bizOrderNo) {
        return baseMapper.findBillOrderCount(bizOrderNo);
    }

    @Override
    public int findPaySuccessBillOrderCount(String bizOrderNo) {
        return baseMapper.findPaySuccessBillOrderCount(bizOrderNo);
    }

    @Override
    public long excludePriceChangeDiscountOfUseRecordCount(String bizOrderNo, @Nullable VoucherUseStatusEnum statusEnum) {
        LambdaQueryWrapper<VoucherBizOrder> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(VoucherBizOrder::getBizOrderNo, bizOrderNo)
                .ne(VoucherBizOrder::getVoucherType, VoucherScenarioEnum.PRICE_CHANGE_DISCOUNT.getCode());
        // With a null status, the count covers every status, still excluding price-change
        // discounts. For example, records Used, InUse and a price-change discount give 2 with null
        // and 1 with Used.
        if (statusEnum != null) queryWrapper.eq(VoucherBizOrder::getUseStatus, statusEnum.getCode());

        return this.count(queryWrapper);
    }
}
