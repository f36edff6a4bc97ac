package com.pribedor.ancillary.model.dto;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * The order context that every Hepstar request wrapper carries beside its own parameters: the
 * order it is for, and the locale, currency and session to send in the Authentication block.
 */
@Getter
@Setter
public class BaseRequest implements Serializable {

    protected String orderNumber;
    protected String locale;
    protected String currency;
    protected String sessionId;

    public BaseRequest() {
    }

    public BaseRequest(String orderNumber, String locale, String currency, String sessionId) {
        this.orderNumber = orderNumber;
        this.locale = locale;
        this.currency = currency;
        this.sessionId = sessionId;
    }
}
