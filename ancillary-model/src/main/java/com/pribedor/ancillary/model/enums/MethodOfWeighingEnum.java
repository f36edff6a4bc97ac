package com.pribedor.ancillary.model.enums;

import java.util.Arrays;

/**
 * 计重方式 as the responses carry it: 0 by piece, 1 by weight.
 */
public enum MethodOfWeighingEnum {
    PIECE(0),
    WEIGHTING(1);

    private final int status;

    MethodOfWeighingEnum(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The constant with this status, or null when there is none.
     */
    public static MethodOfWeighingEnum fromValue(Integer status) {
        return Arrays.stream(values()).filter(r -> status != null && r.status == status).findFirst().orElse(null);
    }
}
