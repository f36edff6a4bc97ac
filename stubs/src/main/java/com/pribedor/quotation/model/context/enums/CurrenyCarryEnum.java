// Stand-in for the quotation service's rounding rules: how many decimals a price keeps in a
// currency. Currencies without minor units keep none.
package com.pribedor.quotation.model.context.enums;

import java.util.Arrays;

public enum CurrenyCarryEnum {
    JPY(0),
    KRW(0),
    VND(0),
    IDR(0),
    /** Every other currency. */
    DEFAULT(2);

    private final int scale;

    CurrenyCarryEnum(int scale) {
        this.scale = scale;
    }

    public int getScale() {
        return scale;
    }

    public static CurrenyCarryEnum getByCurrey(String currency) {
        return Arrays.stream(values()).filter(r -> r != DEFAULT && r.name().equalsIgnoreCase(currency))
                .findFirst().orElse(DEFAULT);
    }
}
