// Stand-in for the company MQ framework: a failure of sending or consuming.
package com.gloryfares.framework.mq;

public class MQRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public MQRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
