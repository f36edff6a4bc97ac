package com.pribedor.ancillary.model.enums;

import java.util.Arrays;

/**
 * Result codes of the ancillary services; only SUCCESS counts as success.
 */
public enum AncillaryResultEnum {
    SUCCESS(200),
    /** A request without its type, currency or segment info. */
    TYPE_CURRENCY_SEGMINFO(400),
    FAILURE(500);

    private final int code;

    AncillaryResultEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return this == SUCCESS;
    }

    /**
     * The constant with this code, or null when there is none.
     */
    public static AncillaryResultEnum valueOf(int code) {
        return Arrays.stream(values()).filter(r -> r.code == code).findFirst().orElse(null);
    }
}
