/*
 * Defines how one order type takes part in voucher handling: it names its type, lists the
 * scenarios it may create or bind vouchers for, loads its order, and checks voucher creation and
 * application. Every default either throws or returns an empty set, so an implementation must
 * override whatever its callers use.
 */
package com.pribedor.ancillary.service.voucher;

import com.pribedor.airytrip.entity.voucher.Voucher;
import com.pribedor.airytrip.enums.VoucherBizTypeEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.pojo.voucher.VoucherPolicyInfo;
import com.pribedor.ancillary.model.dto.voucher.discountBizOrder.AbstractBizOrder;
import com.pribedor.ancillary.model.req.UserActionRequest;

import java.util.Collections;
import java.util.Set;

public interface AbstractBizOrderService {
    default VoucherBizTypeEnum getType() {
        throw new RuntimeException("getType not support!");
    }

    /**
     * An empty set here makes every scenario fail the allow-list test in the shared
     * implementation.
     */
    default Set<VoucherScenarioEnum> allowCreateVoucherScenarioList() {
        return Collections.emptySet();
    }

    default Set<VoucherScenarioEnum> allowBindVoucherScenarioList() {
        return Collections.emptySet();
    }

    default AbstractBizOrder createBizOrder(String bizOrderNo) {
        throw new RuntimeException("createBizOrder not support!");
    }

    default VoucherPolicyInfo createBeforeCheck(AbstractBizOrder bizOrder, VoucherScenarioEnum selectType, String specifiedPolicyId) {
        throw new RuntimeException("createBeforeCheck not support!");
    }

    default boolean applyBeforeCheck(AbstractBizOrder bizOrder, Voucher voucher) {
        throw new RuntimeException("applyBeforeCheck not support!");
    }

    default Set<VoucherScenarioEnum> preSelectTypeByUserAction(UserActionRequest userActionRequest) {
        throw new RuntimeException("preSelectTypeByUserAction not support!");
    }
}
