// Stand-in for the flight reservation service: the result of a reservation call, readable from JSON.
package com.pribedor.flight.reservation.model;

import com.gloryfares.framework.core.runtime.CommonResult;

public class ReservationResult<T> extends CommonResult<T> {
    private static final long serialVersionUID = 1L;

    private boolean success;

    public static <T> ReservationResult<T> success(T businessObject) {
        ReservationResult<T> result = new ReservationResult<>();
        result.success = true;
        result.setBusinessObject(businessObject);
        return result;
    }

    public static <T> ReservationResult<T> failure(String msg) {
        ReservationResult<T> result = new ReservationResult<>();
        result.setResultCodeMsg(msg);
        return result;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
