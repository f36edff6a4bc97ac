// Stand-in for the shared airytrip library: the channel a voucher was created through, stored by its code.
package com.pribedor.airytrip.enums;

import com.baomidou.mybatisplus.annotation.EnumValue;

public enum VoucherChannelEnum {
    System(1),
    Background(2);

    @EnumValue
    private final int code;

    VoucherChannelEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
