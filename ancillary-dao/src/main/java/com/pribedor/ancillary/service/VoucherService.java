package com.pribedor.ancillary.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pribedor.airytrip.entity.voucher.Voucher;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.pojo.voucher.VoucherPolicyInfo;
import com.pribedor.ancillary.dto.DBCreateVoucherRequest;

import java.util.List;

import javax.annotation.Nullable;

public interface VoucherService extends IService<Voucher> {

    Voucher createVoucher(DBCreateVoucherRequest request, String email, VoucherPolicyInfo policyInfo,
            String voucherCode);

    /**
     * Saves the new voucher and returns its code, or null when it was not saved.
     */
    String recreateVoucher(Voucher voucher);

    boolean bindVoucher(String voucherCode, String bizOrderNo, String paymentOrderNo);

    /**
     * Unlike the same-named methods on VoucherBizOrderService, unbinding and applying here take
     * the voucher code as well as the payment order number.
     */
    boolean unBindVoucher(String voucherCode, String paymentOrderNo);

    boolean applyVoucher(String voucherCode, String paymentOrderNo);

    Voucher findVoucherByVoucherCodeAndEmail(String voucherCode, String email);

    Voucher findInUseVoucherByVoucherCodeAndPaymentOrderNo(String voucherCode, String paymentOrderNo);

    /**
     * The scenario argument is nullable in both this lookup and the count below, so callers may
     * pass null.
     */
    List<Voucher> findVoucherByFromBizOrderNoAndVoucherType(String bizOrderNo, @Nullable VoucherScenarioEnum type);

    long countVoucherByFromBizOrderNoAndVoucherType(String bizOrderNo, @Nullable VoucherScenarioEnum type);

    boolean deleteVoucher(String voucherCode, String email);

    long createCountWithinThirtyDay(String email, VoucherScenarioEnum scenario);
}
