// Stand-in for the company logging framework: hands out CommonLoggers over slf4j.
package com.gloryfares.framework.core.log;

import org.slf4j.LoggerFactory;

public final class CommonLoggerFactory {

    private CommonLoggerFactory() {
    }

    public static CommonLogger getLogger(Class<?> type) {
        return new CommonLogger(LoggerFactory.getLogger(type));
    }
}
