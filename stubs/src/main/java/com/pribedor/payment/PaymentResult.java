// Stand-in for the payment service: the result of a payment call.
package com.pribedor.payment;

import com.gloryfares.framework.core.runtime.CommonResult;

public class PaymentResult<T> extends CommonResult<T> {
    private static final long serialVersionUID = 1L;

    public PaymentResult(String msg, T businessObject) {
        super(msg, businessObject);
    }

    @Override
    public boolean isSuccess() {
        return getBusinessObject() != null;
    }
}
