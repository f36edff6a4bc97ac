// Stand-in for the company service framework: the outcome of a check or an action, with its
// result code, business object and, on failure, the exception.
package com.gloryfares.framework.serviceframework.service;

import lombok.Getter;

@Getter
public class CallbackResult<T> {

    private final boolean success;
    private final int resultCode;
    private final T businessObject;
    private final Throwable throwable;

    private CallbackResult(boolean success, int resultCode, T businessObject, Throwable throwable) {
        this.success = success;
        this.resultCode = resultCode;
        this.businessObject = businessObject;
        this.throwable = throwable;
    }

    public static <T> CallbackResult<T> success() {
        return new CallbackResult<>(true, 0, null, null);
    }

    public static <T> CallbackResult<T> success(int resultCode) {
        return new CallbackResult<>(true, resultCode, null, null);
    }

    public static <T> CallbackResult<T> success(int resultCode, T businessObject) {
        return new CallbackResult<>(true, resultCode, businessObject, null);
    }

    public static <T> CallbackResult<T> failure(int resultCode) {
        return new CallbackResult<>(false, resultCode, null, null);
    }

    public static <T> CallbackResult<T> failure(int resultCode, Throwable throwable) {
        return new CallbackResult<>(false, resultCode, null, throwable);
    }
}
