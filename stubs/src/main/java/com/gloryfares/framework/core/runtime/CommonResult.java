// Stand-in for the company framework's result of a service call: a code, a message, a business
// object and a success test that subclasses decide.
package com.gloryfares.framework.core.runtime;

import java.io.Serializable;

public abstract class CommonResult<B> implements Serializable {
    private static final long serialVersionUID = 1L;

    private int businessResultCode;
    private String resultCodeMsg;

    protected B businessObject;

    protected CommonResult() {
    }

    protected CommonResult(String resultCodeMsg, B businessObject) {
        this.resultCodeMsg = resultCodeMsg;
        this.businessObject = businessObject;
    }

    public abstract boolean isSuccess();

    public boolean isFailure() {
        return !isSuccess();
    }

    public int getBusinessResultCode() {
        return businessResultCode;
    }

    public void setBusinessResultCode(int businessResultCode) {
        this.businessResultCode = businessResultCode;
    }

    public String getResultCodeMsg() {
        return resultCodeMsg;
    }

    public void setResultCodeMsg(String resultCodeMsg) {
        this.resultCodeMsg = resultCodeMsg;
    }

    public B getBusinessObject() {
        return businessObject;
    }

    public void setBusinessObject(B businessObject) {
        this.businessObject = businessObject;
    }
}
