// Stand-in for the shared airytrip library: a voucher failure with its outcome and whether it
// raises an alert (it does unless told otherwise).
package com.pribedor.airytrip.exceptions;

import com.pribedor.airytrip.enums.VoucherExceptionEnum;

public class VoucherException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    private final VoucherExceptionEnum exceptionEnum;
    private final boolean sendDingDing;

    public VoucherException(VoucherExceptionEnum exceptionEnum) {
        this(exceptionEnum, true);
    }

    public VoucherException(VoucherExceptionEnum exceptionEnum, boolean sendDingDing) {
        super(exceptionEnum.getMsg());
        this.exceptionEnum = exceptionEnum;
        this.sendDingDing = sendDingDing;
    }

    public VoucherExceptionEnum getExceptionEnum() {
        return exceptionEnum;
    }

    public boolean isSendDingDing() {
        return sendDingDing;
    }
}
