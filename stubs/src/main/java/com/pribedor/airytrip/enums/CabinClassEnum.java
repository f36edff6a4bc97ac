// Stand-in for the shared airytrip library: cabin class of a fare, stored as its value.
package com.pribedor.airytrip.enums;

import java.util.Arrays;

public enum CabinClassEnum {
    ECONOMY(1),
    PREMIUM_ECONOMY(2),
    BUSINESS(3),
    FIRST(4);

    private final int value;

    CabinClassEnum(int value) {
        this.value = value;
    }

    public static CabinClassEnum fromValue(Integer value) {
        return Arrays.stream(values()).filter(r -> value != null && r.value == value).findFirst().orElse(null);
    }
}
