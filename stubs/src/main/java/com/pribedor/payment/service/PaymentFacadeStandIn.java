// Stand-in provider of the payment service: answers from the payment_bill rows on this machine.
package com.pribedor.payment.service;

import com.pribedor.payment.PaymentDetail;
import com.pribedor.payment.PaymentResult;
import com.pribedor.payment.enums.PaymentStatus;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.JdbcTemplate;

@DubboService(version = "1.0.0")
public class PaymentFacadeStandIn implements PaymentFacade {

    @Resource
    private JdbcTemplate jdbcTemplate;

    @Override
    public PaymentResult<PaymentDetail> getDetail(String paymentNo) {
        List<PaymentDetail> bills = jdbcTemplate.query("SELECT * FROM payment_bill WHERE bill_no = ?", (rs, i) -> {
            PaymentDetail bill = new PaymentDetail();
            bill.setPaymentNo(rs.getString("bill_no"));
            bill.setOrderNo(rs.getString("order_no"));
            int status = rs.getInt("status");
            bill.setStatus(Arrays.stream(PaymentStatus.values()).filter(r -> r.getCode() == status).findFirst().orElse(null));
            bill.setOrderAmount(new BigDecimal(rs.getString("order_amount")));
            bill.setCurrency(rs.getString("currency"));
            bill.setOriginalPrice(rs.getBigDecimal("original_price"));
            bill.setOriginalCurrency(rs.getString("original_currency"));
            bill.setOriginalRate(rs.getString("original_rate"));
            return bill;
        }, paymentNo);
        return bills.isEmpty() ? new PaymentResult<>("bill not found", null) : new PaymentResult<>(null, bills.get(0));
    }
}
