package com.pribedor.ancillary.model.enums;

/**
 * 行李供应商: the source of a baggage row (stored by name) and the supplier code of a baggage
 * search (0 SZJZLCC, 1 GloryHoliday, 2 Gordian, 3 SZJZ).
 */
public enum BaggageSourceType {
    SZJZLCC(0),
    GloryHoliday(1),
    Gordian(2),
    SZJZ(3);

    private final int code;

    BaggageSourceType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
