// Stand-in for the shared airytrip library: the scenario a voucher is issued in, stored by its code.
package com.pribedor.airytrip.enums;

import com.baomidou.mybatisplus.annotation.EnumValue;

public enum VoucherScenarioEnum {
    ONE_WAY_RETURN_CUSTOMERS(1),
    POTENTIAL_CUSTOMERS(2),
    MMB_BAGGAGE_PURCHASE(3),
    FAMILY_FRIENDS(4),
    SKYSCANNER_REVIEW(5),
    PRICE_CHANGE_DISCOUNT(6);

    @EnumValue
    private final int code;

    VoucherScenarioEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
