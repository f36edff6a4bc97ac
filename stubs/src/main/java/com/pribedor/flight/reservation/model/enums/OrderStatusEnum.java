// Stand-in for the flight reservation service: the status of a general order by its code; codes
// 6 to 9 are the paid states.
package com.pribedor.flight.reservation.model.enums;

import java.util.Arrays;

public enum OrderStatusEnum {
    WAIT_PAY(1),
    PAID(6),
    TICKETED(8),
    CLOSED(10),
    CLOSED_SUPPLIER(11),
    CLOSED_PAX(12);

    private final int generalOrderCode;

    OrderStatusEnum(int generalOrderCode) {
        this.generalOrderCode = generalOrderCode;
    }

    public int getGeneralOrderCode() {
        return generalOrderCode;
    }

    public static OrderStatusEnum fromGeneralOrderCode(int code) {
        return Arrays.stream(values()).filter(r -> r.generalOrderCode == code).findFirst().orElse(null);
    }
}
