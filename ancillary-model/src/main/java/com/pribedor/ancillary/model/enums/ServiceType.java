package com.pribedor.ancillary.model.enums;

/**
 * 行李类型 of a baggage search; the type is the suffix of the baggage keys.
 */
public enum ServiceType {
    Carry_on_baggage("Carry_on_baggage"),
    Checked_baggage("Checked_baggage");

    private final String type;

    ServiceType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
