// Stand-in for the company MQ framework: the broker's delay levels that the project names.
package com.gloryfares.framework.mq.enums;

public enum MQDelayEnum {
    DELAY_LEVEL2(2),
    DELAY_LEVEL7(7),
    DELAY_LEVEL9(9);

    private final int level;

    MQDelayEnum(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
