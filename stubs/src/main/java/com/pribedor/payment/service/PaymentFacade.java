// Stand-in for the payment service's Dubbo interface.
package com.pribedor.payment.service;

import com.pribedor.payment.PaymentDetail;
import com.pribedor.payment.PaymentResult;

public interface PaymentFacade {

    PaymentResult<PaymentDetail> getDetail(String paymentNo);
}
