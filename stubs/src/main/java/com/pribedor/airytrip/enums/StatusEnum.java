// Stand-in for the shared airytrip library: on/off status of a policy row, stored as 1/0.
package com.pribedor.airytrip.enums;

import java.util.Arrays;

public enum StatusEnum {
    OFF(0),
    ON(1);

    private final int value;

    StatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static StatusEnum fromValue(Integer value) {
        return Arrays.stream(values()).filter(r -> value != null && r.value == value).findFirst().orElse(null);
    }
}
