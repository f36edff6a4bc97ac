/*
 * Voucher check for POTENTIAL_CUSTOMERS: creation needs no earlier voucher of this scenario for
 * the order's email, as counted by createCountWithinThirtyDay, and no bill record for the order.
 * Application is always allowed.
 */
package com.pribedor.ancillary.service.voucher.impl;

import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.log.LogUtil;
import com.pribedor.airytrip.entity.voucher.Voucher;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.ancillary.model.dto.voucher.discountBizOrder.AbstractBizOrder;
import com.pribedor.ancillary.service.voucher.PCScenarioCheckService;

import org.springframework.stereotype.Service;

@Service
public class PCScenarioCheckServiceImpl extends AbstractScenarioCheckServiceImpl implements PCScenarioCheckService {

    private final CommonLogger logger = CommonLoggerFactory.getLogger(getClass());

    @Override
    public VoucherScenarioEnum getType() {
        return VoucherScenarioEnum.POTENTIAL_CUSTOMERS;
    }

    @Override
    public boolean createBeforeCheck(AbstractBizOrder bizOrder) {
        //How to limit the distribution of this ticket: 同邮箱30天内最多创建一张券
        if (voucherService.createCountWithinThirtyDay(bizOrder.getEmail(), getType()) > 0) {
            // Reached when the count is above zero, so a single earlier voucher is enough to
            // block. The count is keyed by getType, so vouchers of other scenarios do not count.
            LogUtil.info(logger, "Email addresses have been created more than once within 30 days. bizOrderNo:{0}",
                    bizOrder.getBizOrderNo());
            return false;
        }
        //订单不能已有账单记录
        return voucherBizOrderService.findBillOrderCount(bizOrder.getBizOrderNo()) == 0;
    }

    @Override
    public boolean applyBeforeCheck(AbstractBizOrder bizOrder, Voucher voucher) {
        return true;
    }
}
