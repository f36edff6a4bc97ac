package com.pribedor.ancillary.model.exceptions;

/**
 * No real-time exchange rate for a currency pair.
 */
public class CurrencyRateException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public CurrencyRateException(String message) {
        super(message);
    }
}
