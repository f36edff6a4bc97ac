// Stand-in for the payment service: the message it publishes when a bill's status changes.
package com.pribedor.payment.mq;

import com.pribedor.payment.enums.PaymentStatus;

import java.io.Serializable;

import lombok.Data;

@Data
public class PaymentNotification implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNo;
    private String billNo;
    private PaymentStatus paymentStatus;
}
