// Stand-in for the payment service: a payment bill. The original price and currency are the
// business order's; the order amount and currency are what the gateway charges, at the original rate.
package com.pribedor.payment;

import com.pribedor.payment.enums.PaymentStatus;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class PaymentDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String paymentNo;
    private String orderNo;
    private PaymentStatus status;
    private BigDecimal orderAmount;
    private String currency;
    private BigDecimal originalPrice;
    private String originalCurrency;
    private String originalRate;
}
