// Stand-in for the company service framework: runs a callback's check, then its action when the
// check succeeded; an exception becomes a failure result.
package com.gloryfares.framework.serviceframework.service;

import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.log.LogUtil;

public class ServiceTemplate {

    /** The result code of a call that threw. */
    static final int EXCEPTION_CODE = 500;

    private final CommonLogger logger = CommonLoggerFactory.getLogger(ServiceTemplate.class);

    @SuppressWarnings("unchecked")
    public <T> CallbackResult<T> executeWithoutTransaction(ServiceCallback callback, Object request) {
        try {
            CallbackResult<T> check = callback.executeCheck();
            if (check == null || !check.isSuccess()) {
                return check == null ? CallbackResult.failure(EXCEPTION_CODE) : check;
            }
            return callback.executeAction();
        } catch (Exception e) {
            LogUtil.error(e, logger, "service call failed, request {0}", request);
            return CallbackResult.failure(EXCEPTION_CODE, e);
        }
    }
}
