// Stand-in for the company MQ framework: what a consumer answers for a message.
package com.gloryfares.framework.mq.enums;

public enum MQConsumeStatus {
    /** Acknowledged. */
    SUCCESS,
    /** Delivered again later, at the message's delay level. */
    LATER
}
