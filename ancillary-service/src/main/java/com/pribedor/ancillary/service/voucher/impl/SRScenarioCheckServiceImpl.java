/*
 * Voucher check for SKYSCANNER_REVIEW: creation needs the order to have a successfully paid bill,
 * and application is always allowed.
 */
package com.pribedor.ancillary.service.voucher.impl;

import com.pribedor.airytrip.entity.voucher.Voucher;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.ancillary.model.dto.voucher.discountBizOrder.AbstractBizOrder;
import com.pribedor.ancillary.service.voucher.SRScenarioCheckService;

import org.springframework.stereotype.Service;

/**
 * 适用于Skyscanner Review场景
 */
@Service
public class SRScenarioCheckServiceImpl extends AbstractScenarioCheckServiceImpl implements SRScenarioCheckService {

    @Override
    public VoucherScenarioEnum getType() {
        return VoucherScenarioEnum.SKYSCANNER_REVIEW;
    }

    /**
     * Any non-zero count passes, so one paid bill is enough, while zero blocks creation.
     */
    @Override
    public boolean createBeforeCheck(AbstractBizOrder bizOrder) {
        //How to limit the distribution of this ticket: 必须是成功支付的订单
        return voucherBizOrderService.findPaySuccessBillOrderCount(bizOrder.getBizOrderNo()) != 0;
    }

    @Override
    public boolean applyBeforeCheck(AbstractBizOrder bizOrder, Voucher voucher) {
        return true;
    }
}
