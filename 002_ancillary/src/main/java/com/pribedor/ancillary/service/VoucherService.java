package com.pribedor.ancillary.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pribedor.airytrip.entity.voucher.Voucher;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.pojo.voucher.VoucherPolicyInfo;
import com.pribedor.ancillary.dto.DBCreateVoucherRequest;

import java.util.List;

import javax.annotation.Nullable;

public interface VoucherService extends IService<Voucher> {

    Voucher createVoucher(DBCreateVoucherRequest request, String fromBizOrderNo, VoucherPolicyInfo policyInfo,
            String email);

    /**
     * Saves the new voucher and returns its code, or null when it was not saved.
     */
    String recreateVoucher(Voucher voucher);

    boolean bindVoucher(String voucherCode, String userEmail, String newBizOrderNo);

    /**
     * Unlike the same-named methods on VoucherBizOrderService, unbinding and applying here, like
     * deleting, take the user's email as well as the voucher code.
     */
    boolean unBindVoucher(String voucherCode, String email);

    boolean applyVoucher(String voucherCode, String email);

    Voucher findVoucherByVoucherCodeAndEmail(String voucherCode, String email);

    Voucher findInUseVoucherByVoucherCodeAndPaymentOrderNo(String voucherCode, String paymentOrderNo);

    /**
     * The scenario argument is nullable in both this lookup and the count below, so callers may
     * pass null.
     */
    List<Voucher> findVoucherByFromBizOrderNoAndVoucherType(String bizOrderNo, @Nullable VoucherScenarioEnum applied);

    long countVoucherByFromBizOrderNoAndVoucherType(String bizOrderNo, @Nullable VoucherScenarioEnum applied);

    boolean deleteVoucher(String voucherCode, String email);

    long createCountWithinThirtyDay(String email, VoucherScenarioEnum apply);
}
