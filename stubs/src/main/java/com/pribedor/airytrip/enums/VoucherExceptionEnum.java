// Stand-in for the shared airytrip library: the outcomes of voucher actions, with a code and a message.
package com.pribedor.airytrip.enums;

public enum VoucherExceptionEnum {
    Ok(0, "ok"),
    Unknown(1, "unknown error"),
    ResultEmpty(2, "result is empty"),
    Concurrency(3, "the same action is running"),
    BizOrderNotSupport(10, "business order not supported"),
    BizOrderNotFound(11, "business order not found"),
    ContactInfoNotFound(12, "contact info not found"),
    TripInfoNotFound(13, "trip info not found"),
    PaymentOrderNotFound(20, "payment order not found"),
    PaymentOrderStatusNotAllowAction(21, "payment order status does not allow this action"),
    PaymentAndBizOrderAmountDiff(22, "payment and business order amounts differ"),
    PaymentAndBizOrderCurrencyDiff(23, "payment and business order currencies differ"),
    VoucherNotFoundOrPWIncorrect(30, "voucher not found or email incorrect"),
    VoucherNotMeetRequirement(31, "voucher requirements not met"),
    VoucherTypeExists(32, "a voucher of this type exists"),
    VoucherInuseOrUsed(33, "voucher in use or used"),
    VoucherNotInuse(34, "voucher not in use"),
    VoucherExpired(35, "voucher expired"),
    VoucherConfigPriceError(36, "voucher price configuration error"),
    VoucherApplyBizOrderError(37, "voucher could not be bound to the order"),
    VoucherBizOrderSaveError(38, "voucher order record could not be saved"),
    VoucherBillPaymentPriceError(39, "bill price could not be updated"),
    VoucherBizOrderNotFound(40, "voucher order record not found");

    private final int code;
    private final String msg;

    VoucherExceptionEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
