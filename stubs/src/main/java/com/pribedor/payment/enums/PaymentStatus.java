// Stand-in for the payment service: the status of a bill, stored by its code (4 is paid).
package com.pribedor.payment.enums;

public enum PaymentStatus {
    UNPAID(1),
    PAID(4),
    FAILED(5),
    TIMEOUT(6);

    private final int code;

    PaymentStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
