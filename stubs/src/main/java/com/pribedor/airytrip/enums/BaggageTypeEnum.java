// Stand-in for the shared airytrip library: the kind of baggage a policy row is for, stored as
// its value (1 carry-on, 2 checked).
package com.pribedor.airytrip.enums;

import java.util.Arrays;

public enum BaggageTypeEnum {
    Carry_on_baggage(1),
    Checked_baggage(2);

    private final int value;

    BaggageTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static BaggageTypeEnum fromValue(Integer value) {
        return Arrays.stream(values()).filter(r -> value != null && r.value == value).findFirst().orElse(null);
    }
}
