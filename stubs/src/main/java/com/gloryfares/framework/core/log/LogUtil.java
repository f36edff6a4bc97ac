// Stand-in for the company logging framework: {0}-style messages over slf4j. It never throws:
// a message that does not format (JSON braces, no arguments) is logged as it stands.
package com.gloryfares.framework.core.log;

import java.text.MessageFormat;

public final class LogUtil {

    private LogUtil() {
    }

    public static void info(CommonLogger logger, String msg, Object... args) {
        if (logger.delegate.isInfoEnabled()) {
            logger.delegate.info(format(msg, args));
        }
    }

    public static void warn(CommonLogger logger, String msg, Object... args) {
        logger.delegate.warn(format(msg, args));
    }

    public static void error(CommonLogger logger, String msg, Object... args) {
        logger.delegate.error(format(msg, args));
    }

    public static void error(Throwable e, CommonLogger logger, String msg, Object... args) {
        logger.delegate.error(format(msg, args), e);
    }

    /**
     * A trace entry: the tag names the call and its direction.
     */
    public static void traceLog(CommonLogger logger, String tag, String msg) {
        logger.delegate.info("[{}] {}", tag, msg);
    }

    static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return msg;
        }
        try {
            return MessageFormat.format(msg.replace("'", "''"), args);
        } catch (RuntimeException e) {
            StringBuilder sb = new StringBuilder(msg);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }
}
