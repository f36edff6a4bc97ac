// Stand-in for the shared airytrip library: the use status of a voucher, stored by its code.
package com.pribedor.airytrip.enums;

import com.baomidou.mybatisplus.annotation.EnumValue;

public enum VoucherUseStatusEnum {
    Unused(0),
    InUse(1),
    Used(2),
    Expired(3);

    @EnumValue
    private final int code;

    VoucherUseStatusEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
