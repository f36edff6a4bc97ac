// Stand-in for the shared airytrip library: how a baggage policy counts, stored as its value
// (0 by piece, 1 by weight).
package com.pribedor.airytrip.enums;

import java.util.Arrays;

public enum MethodOfWeighingEnum {
    PIECE(0),
    WEIGHTING(1);

    private final int value;

    MethodOfWeighingEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MethodOfWeighingEnum fromValue(Integer value) {
        return Arrays.stream(values()).filter(r -> value != null && r.value == value).findFirst().orElse(null);
    }
}
