/*
 * Creates vouchers and moves them through Unused, then InUse, then Used, with InUse able to fall
 * back to Unused. createVoucher runs in a transaction that rolls back on any exception. Except for
 * price-change discounts, it allows only one voucher per source order and type, returning a recent
 * unused one instead of making a duplicate. Bind, unbind and apply are conditional updates whose
 * WHERE clause includes the expected current status, so only one caller wins a transition and the
 * others get false. The time windows are SQL on create_time, measured against the database clock.
 */
package com.pribedor.ancillary.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.pribedor.airytrip.entity.voucher.Voucher;
import com.pribedor.airytrip.enums.VoucherChannelEnum;
import com.pribedor.airytrip.enums.VoucherExceptionEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.enums.VoucherUseStatusEnum;
import com.pribedor.airytrip.exceptions.VoucherException;
import com.pribedor.airytrip.pojo.voucher.VoucherPolicyInfo;
import com.pribedor.ancillary.dao.VoucherMapper;
import com.pribedor.ancillary.dto.DBCreateVoucherRequest;
import com.pribedor.ancillary.service.VoucherService;

import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Nullable;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * Voucher服务实现类
 * </p>
 */
@Service
public class VoucherServiceImpl extends ServiceImpl<VoucherMapper, Voucher> implements VoucherService {

    /**
     * For a non-price-change type: if a voucher of the same type exists for the source order, an
     * unused one created within 15 minutes is returned unchanged. Otherwise VoucherTypeExists is
     * thrown. For example, an unused voucher made 10 minutes ago is reused; one made 20 minutes
     * ago, or one already used, causes the exception.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Voucher createVoucher(DBCreateVoucherRequest request, String email, VoucherPolicyInfo policyInfo, String voucherCode) {
        // 查询当前是否存在该场景
        if (request.getType() != VoucherScenarioEnum.PRICE_CHANGE_DISCOUNT) {
            LambdaQueryWrapper<Voucher> queryWrapper = new LambdaQueryWrapper<>();
            queryWrapper.eq(Voucher::getFromBizOrderNo, request.getBizOrderNo())
                    .eq(Voucher::getVoucherType, request.getType().getCode());
            // This existence check is repeated on every call. Only when it finds a row does the
            // narrower reuse query run.
            if (this.count(queryWrapper) > 0) {
                // 已存在时 查询是否存在未使用 且创建时间在15分钟以内的
                queryWrapper = new LambdaQueryWrapper<>();
                queryWrapper.eq(Voucher::getFromBizOrderNo, request.getBizOrderNo())
                        .eq(Voucher::getVoucherType, request.getType().getCode())
                        .eq(Voucher::getUseStatus, VoucherUseStatusEnum.Unused.getCode())
                        .and(r -> r.last("TIMESTAMPDIFF(MINUTE,create_time,now()) <= 15"))
                        .orderByDesc(Voucher::getCreateTime)
                        .last("limit 1");
                Voucher oldVoucher = this.getOne(queryWrapper);
                if (oldVoucher != null) return oldVoucher;

                throw new VoucherException(VoucherExceptionEnum.VoucherTypeExists, false);
            }
        }

        // The policy's start time is used when present; otherwise the voucher starts now.
        LocalDateTime start = policyInfo.getVoucherEffectiveFrom();
        // 生效时间
        if (start == null) start = LocalDateTime.now();

        Voucher voucher = new Voucher();
        voucher.setVoucherCode(voucherCode);
        voucher.setVoucherType(request.getType());
        voucher.setVoucherEmail(email);
        voucher.setFromBizOrderNo(request.getBizOrderNo());
        voucher.setVoucherPolicy(policyInfo);
        voucher.setVoucherAvailableStart(start);
        // The end is the start plus the policy's validity in days. For example, a start of 10:00
        // with validity 7 ends at 10:00 seven days later.
        voucher.setVoucherAvailableEnd(start.plusDays(policyInfo.getValidity()));
        voucher.setUseStatus(VoucherUseStatusEnum.Unused);
        voucher.setCreateChannel(request.getChannel());
        voucher.setRemake(request.getRemake());
        voucher.setCreateUserId(request.getCreateUserId());
        // Throwing here, rather than returning null, makes the transaction roll back under
        // rollbackFor = Exception.
        if (!this.save(voucher)) throw new RuntimeException("create voucher to DB fail!");

        return voucher;
    }

    @Override
    public String recreateVoucher(Voucher newVoucher) {
        // Returns the caller's own voucher code on success and null when the insert reports
        // failure.
        return this.save(newVoucher) ? newVoucher.getVoucherCode() : null;
    }

    @Override
    public boolean bindVoucher(String voucherCode, String bizOrderNo, String paymentOrderNo) {
        // Binding applies only to an Unused voucher, so a code already bound to another order
        // updates nothing and returns false.
        LambdaUpdateWrapper<Voucher> updateWrapper = new LambdaUpdateWrapper<>();
        updateWrapper.eq(Voucher::getVoucherCode, voucherCode)
                .eq(Voucher::getUseStatus, VoucherUseStatusEnum.Unused.getCode());

        Voucher voucher = new Voucher();
        voucher.setApplyBizOrderNo(bizOrderNo);
        voucher.setApplyPaymentOrderNo(paymentOrderNo);
        voucher.setUseStatus(VoucherUseStatusEnum.InUse);
        voucher.setApplyTime(LocalDateTime.now());

        // The fields set on the blank entity become the SET clause. The wrapper supplies only the
        // WHERE conditions.
        return this.update(voucher, updateWrapper);
    }

    @Override
    public boolean unBindVoucher(String voucherCode, String paymentOrderNo) {
        LambdaUpdateWrapper<Voucher> updateWrapper = new LambdaUpdateWrapper<>();
        // Matching on the payment order means only the order that bound the voucher can release
        // it. The explicit set(..., null) calls write SQL NULL to clear the apply fields.
        updateWrapper.eq(Voucher::getVoucherCode, voucherCode)
                .eq(Voucher::getApplyPaymentOrderNo, paymentOrderNo)
                .eq(Voucher::getUseStatus, VoucherUseStatusEnum.InUse.getCode())
                .set(Voucher::getApplyBizOrderNo, null)
                .set(Voucher::getApplyPaymentOrderNo, null)
                .set(Voucher::getUseStatus, VoucherUseStatusEnum.Unused.getCode())
                .set(Voucher::getApplyTime, null);
        return this.update(updateWrapper);
    }

    @Override
    public boolean applyVoucher(String voucherCode, String paymentOrderNo) {
        LambdaUpdateWrapper<Voucher> updateWrapper = new LambdaUpdateWrapper<>();
        // Apply leaves the apply order and time as they are, so a Used voucher keeps a record of
        // where it was spent.
        updateWrapper.eq(Voucher::getVoucherCode, voucherCode)
                .eq(Voucher::getApplyPaymentOrderNo, paymentOrderNo)
                .eq(Voucher::getUseStatus, VoucherUseStatusEnum.InUse.getCode())
                .set(Voucher::getUseStatus, VoucherUseStatusEnum.Used.getCode());
        return this.update(updateWrapper);
    }

    @Override
    public Voucher findVoucherByVoucherCodeAndEmail(String voucherCode, String originEmail) {
        LambdaQueryWrapper<Voucher> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(Voucher::getVoucherCode, voucherCode)
                .eq(Voucher::getVoucherEmail, originEmail);
        // Returns null when the code and email do not match. getOne throws if several rows share
        // the pair.
        return this.getOne(queryWrapper);
    }

    @Override
    public Voucher findInUseVoucherByVoucherCodeAndPaymentOrderNo(String voucherCode, String paymentOrderNo) {
        LambdaQueryWrapper<Voucher> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(Voucher::getVoucherCode, voucherCode)
                .eq(Voucher::getUseStatus, VoucherUseStatusEnum.InUse.getCode())
                .eq(Voucher::getApplyPaymentOrderNo, paymentOrderNo);
        return this.getOne(queryWrapper);
    }

    @Override
    public List<Voucher> findVoucherByFromBizOrderNoAndVoucherType(String fromBizOrderNo, @Nullable VoucherScenarioEnum type) {
        LambdaQueryWrapper<Voucher> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(Voucher::getFromBizOrderNo, fromBizOrderNo);
        // A null type lists every voucher from the source order.
        if (type != null) queryWrapper.eq(Voucher::getVoucherType, type.getCode());

        return this.list(queryWrapper);
    }

    @Override
    public long countVoucherByFromBizOrderNoAndVoucherType(String fromBizOrderNo, @Nullable VoucherScenarioEnum type) {
        LambdaQueryWrapper<Voucher> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(Voucher::getFromBizOrderNo, fromBizOrderNo);
        if (type != null) queryWrapper.eq(Voucher::getVoucherType, type.getCode());

        return this.count(queryWrapper);
    }

    @Override
    public boolean deleteVoucher(String voucherCode, String email) {
        LambdaQueryWrapper<Voucher> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(Voucher::getVoucherCode, voucherCode)
                .eq(Voucher::getVoucherEmail, email)
                .eq(Voucher::getUseStatus, VoucherUseStatusEnum.Unused.getCode())
                .eq(Voucher::getCreateChannel, VoucherChannelEnum.Background.getCode())
                .and(r -> r.last("TIMESTAMPDIFF(MINUTE,create_time,now()) <= 30"));

        return this.remove(queryWrapper);
    }

    @Override
    public long createCountWithinThirtyDay(String email, VoucherScenarioEnum scenario) {
        LambdaQueryWrapper<Voucher> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(Voucher::getVoucherEmail, email);
        // A null scenario counts the email's vouchers of all types.
        if (scenario != null) queryWrapper.eq(Voucher::getVoucherType, scenario.getCode());
        // DAY difference counts whole days, so a voucher created 30 days and 23 hours ago still
        // gives 30 and is counted.
        queryWrapper.and(r -> r.last("TIMESTAMPDIFF(DAY,create_time,now()) <= 30"));

        return this.count(queryWrapper);
    }
}
