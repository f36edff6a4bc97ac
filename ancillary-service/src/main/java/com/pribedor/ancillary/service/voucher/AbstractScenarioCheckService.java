/*
 * Per-scenario rule for whether a voucher may be created for an order and whether one may be
 * applied to it. getType is the key each implementation is registered under, and every default
 * throws, so implementations override all three.
 */
package com.pribedor.ancillary.service.voucher;

import com.pribedor.airytrip.entity.voucher.Voucher;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.ancillary.model.dto.voucher.discountBizOrder.AbstractBizOrder;

public interface AbstractScenarioCheckService {
    default VoucherScenarioEnum getType() {
        throw new RuntimeException("AbstractScenarioCheckService getType not support!");
    }

    default boolean createBeforeCheck(AbstractBizOrder bizOrder) {
        throw new RuntimeException("AbstractScenarioCheckService createBeforeCheck not support!");
    }

    default boolean applyBeforeCheck(AbstractBizOrder bizOrder, Voucher voucher) {
        throw new RuntimeException("AbstractScenarioCheckService applyBeforeCheck not support!");
    }
}
