// Stand-in for the manager service's passenger types; JSON names them by the constant.
package com.pribedor.manager.model.data;

public enum PassengerType {
    ADT("ADT"),
    CHD("CHD"),
    INF("INF");

    private final String type;

    PassengerType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
