// Stand-in for the shared airytrip library: the event that made a voucher, stored by its code.
package com.pribedor.airytrip.enums;

import com.baomidou.mybatisplus.annotation.EnumValue;

public enum VoucherEventEnum {
    NoTrigger(0),
    CloseOrder(1);

    @EnumValue
    private final int code;

    VoucherEventEnum(int code) {
        this.code = code;
    }
}
