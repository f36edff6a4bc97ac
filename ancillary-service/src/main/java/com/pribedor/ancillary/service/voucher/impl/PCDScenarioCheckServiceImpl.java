/*
 * Voucher check for PRICE_CHANGE_DISCOUNT: creation always passes here, and a voucher may be
 * applied only to the order it came from.
 */
package com.pribedor.ancillary.service.voucher.impl;

import com.pribedor.airytrip.entity.voucher.Voucher;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.ancillary.model.dto.voucher.discountBizOrder.AbstractBizOrder;
import com.pribedor.ancillary.service.voucher.PCDScenarioCheckService;

import org.springframework.stereotype.Service;

@Service
public class PCDScenarioCheckServiceImpl extends AbstractScenarioCheckServiceImpl implements PCDScenarioCheckService {

    @Override
    public VoucherScenarioEnum getType() {
        return VoucherScenarioEnum.PRICE_CHANGE_DISCOUNT;
    }

    @Override
    public boolean createBeforeCheck(AbstractBizOrder bizOrder) {
        return true;
    }

    @Override
    public boolean applyBeforeCheck(AbstractBizOrder bizOrder, Voucher voucher) {
        // Order numbers are compared ignoring case, and a null source order number on the voucher
        // gives false.
        return bizOrder.getBizOrderNo().equalsIgnoreCase(voucher.getFromBizOrderNo());
    }
}
