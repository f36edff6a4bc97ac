/*
 * Drives the voucher side from outside the program. Payment notifications and order status
 * messages are published to the broker, user actions go through the Dubbo service, and the delayed
 * voucher job is started by posting straight to the job executor's HTTP port. Each test builds its
 * data with the fixtures and sends one or more messages. It then uses await to poll the database,
 * Redis or the service until the asynchronous consumer has acted. Arrays from boundVoucher are
 * read as bound[0] for the code, bound[1] for the order and bound[2] for the bill.
 */
package com.pribedor.ancillary;

import static org.assertj.core.api.Assertions.assertThat;

import com.pribedor.airytrip.enums.VoucherChannelEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.ancillary.model.dto.voucher.delay.PushDelayInfoRequest;
import com.pribedor.ancillary.model.enums.UserActionTypeEnum;
import com.pribedor.ancillary.model.req.ApplyVoucherRequest;
import com.pribedor.ancillary.model.req.UserActionRequest;
import com.pribedor.flight.reservation.model.enums.OrderStatusEnum;
import com.pribedor.flight.reservation.model.req.AncillaryOrderReq;
import com.pribedor.payment.enums.PaymentStatus;
import com.pribedor.payment.mq.PaymentNotification;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;

/**
 * The voucher consumers and the delayed voucher job, fed from outside the program as the paying and
 * ordering systems and the XXL-Job admin feed them.
 */
class VoucherMessagesTest extends VoucherFixtures {

    /**
     * The port of the embedded job executor; the delay test posts its run request there.
     */
    @Value("${xxl.job.executor.port}")
    private int executorPort;

    void paymentMessage(String[] bound, PaymentStatus status) {
        PaymentNotification notification = new PaymentNotification();
        // Ties the notification to the bound voucher's order and bill.
        notification.setOrderNo(bound[1]);
        notification.setBillNo(bound[2]);
        notification.setPaymentStatus(status);
        publish("payment-coupon", "payment-coupon", notification);
    }

    int vouchersRecreatedFor(String orderNo) {
        // Counts vouchers raised from this order whose use_status is 0, which is how a recreated
        // voucher is detected here.
        return jdbcTemplate.queryForObject("SELECT count(*) FROM voucher WHERE event_biz_order_no = ? AND use_status = 0", Integer.class, orderNo);
    }

    @Test
    void paidPaymentAppliesTheBoundVoucherAndOtherBodiesAreAcked() throws Exception {
        String[] bound = boundVoucher();
        // The bill gets the same status 4 that paidWithVoucherAndClosed sets before applying a
        // voucher.
        jdbcTemplate.update("UPDATE payment_bill SET status = 4 WHERE bill_no = ?", bound[2]);
        // The body is a bare order number, not a notification; the containsExactly below checks
        // that it leaves no history row.
        publish("payment-coupon", "payment-coupon", bound[1]);
        paymentMessage(bound, PaymentStatus.PAID);
        // Polls until the voucher's use_status reads 2.
        await(() -> "2".equals(voucherStatus(bound[0])));
        assertThat(jdbcTemplate.queryForList("SELECT action_type FROM voucher_msg_history WHERE biz_order_no = ?", String.class, bound[1]))
                .containsExactly("PAID");
        // 300 EUR less the 10 percent ONE_WAY_RETURN_CUSTOMERS discount is 270, read back with
        // four decimals as 270.0000.
        assertThat(jdbcTemplate.queryForObject("SELECT pay_price FROM t_order_general WHERE order_no = ?", String.class, bound[1]))
                .isEqualTo("270.0000");
    }

    @Test
    void failedPaymentUnbindsTheVoucher() throws Exception {
        String[] bound = boundVoucher();
        paymentMessage(bound, PaymentStatus.FAILED);
        // Polls until use_status returns to 0.
        await(() -> "0".equals(voucherStatus(bound[0])));
    }

    @Test
    void paidUserActionSentOverDubboCreatesAndMailsAVoucher() throws Exception {
        // 200 EUR lies inside the 50 to 5000 EUR range, so the Paid action can produce a
        // ONE_WAY_RETURN_CUSTOMERS voucher.
        String orderNo = order("200", 6, "one way");
        UserActionRequest request = new UserActionRequest();
        request.setBizOrderNo(orderNo);
        request.setAction(UserActionTypeEnum.Paid);
        assertThat(service.sendUserAction(request).isSuccess()).isTrue();
        // The lookup fails until the consumer has created the voucher, so await polls it instead
        // of sleeping for a fixed time.
        await(() -> !service.findVoucherByFromBizOrderNoAndVoucherType(orderNo, VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS).isFailure());
        String code = service.findVoucherByFromBizOrderNoAndVoucherType(orderNo, VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS)
                .getBusinessObject().get(0).getVoucherCode();
        // Expects exactly one e-mail whose subject is the new code.
        await(() -> emailsTo(code) == 1);
    }

    /** An order whose bill was paid with a voucher, then closed. */
    String paidWithVoucherAndClosed() {
        String[] bound = boundVoucher();
        // Bill status 4 is set before applyVoucher, as in the paid-payment test.
        jdbcTemplate.update("UPDATE payment_bill SET status = 4 WHERE bill_no = ?", bound[2]);
        ApplyVoucherRequest apply = new ApplyVoucherRequest();
        apply.setPaymentOrderNo(bound[2]);
        assertThat(service.applyVoucher(apply).isSuccess()).isTrue();
        // order_status 10 is written directly, so the order is already closed in the database
        // before any message about it arrives.
        jdbcTemplate.update("UPDATE t_order_general SET order_status = 10 WHERE order_no = ?", bound[1]);
        return bound[1];
    }

    /**
     * Despite the name, the request carries whatever status is passed, PAID included.
     */
    AncillaryOrderReq closed(String orderNo, OrderStatusEnum status) {
        AncillaryOrderReq orderReq = new AncillaryOrderReq();
        orderReq.setOrderNo(orderNo);
        orderReq.setStatus(status);
        return orderReq;
    }

    @Test
    void closeOrderMessageRecreatesTheVoucher() throws Exception {
        String orderNo = paidWithVoucherAndClosed();
        publish("CloseOrderRecreateVoucher", "CloseOrderRecreateVoucher", closed(orderNo, OrderStatusEnum.CLOSED));
        await(() -> vouchersRecreatedFor(orderNo) == 1);
    }

    @Test
    void orderStatusMessageRecreatesTheVoucherOfAClosedOrderOnly() throws Exception {
        String orderNo = paidWithVoucherAndClosed();
        // A second order prepared the same way, whose message will carry PAID instead of a closing
        // status.
        String open = paidWithVoucherAndClosed();
        publish("Topic_Alter_Status", "status", closed(open, OrderStatusEnum.PAID));
        publish("Topic_Alter_Status", "status", closed(orderNo, OrderStatusEnum.CLOSED_PAX));
        // The PAID order is checked only after this await, so its zero is not read before the
        // consumer has been running.
        await(() -> vouchersRecreatedFor(orderNo) == 1);
        assertThat(vouchersRecreatedFor(open)).isZero();
    }

    @Test
    void delayJobTurnsDueEntriesIntoVouchersAndKeepsTheRest() throws Exception {
        // Starts from an empty delay set, so the size checks count only the entries made by this
        // test.
        redisTemplate.delete(PushDelayInfoRequest.redisKey);
        String later = order("200", 1, "round trip");
        UserActionRequest booked = new UserActionRequest();
        booked.setBizOrderNo(later);
        booked.setAction(UserActionTypeEnum.Booked);
        assertThat(service.sendUserAction(booked).isSuccess()).isTrue();
        // The Booked action adds one entry to the sorted set, and that entry is expected to
        // survive the job run.
        await(() -> redisTemplate.opsForZSet().size(PushDelayInfoRequest.redisKey) == 1);

        String due = order("200", 1, "round trip");
        PushDelayInfoRequest entry = new PushDelayInfoRequest();
        entry.setBizOrderNo(due);
        entry.setScenario(VoucherScenarioEnum.POTENTIAL_CUSTOMERS);
        entry.setChannel(VoucherChannelEnum.System);
        entry.setEffectiveTime(LocalDateTime.now().minusMinutes(1));
        // The score is getUnixTime, so an effective time one minute ago makes the entry due when
        // the job runs.
        redisTemplate.opsForZSet().add(PushDelayInfoRequest.redisKey, entry.getItemName(), entry.getUnixTime());
        // an entry that cannot get a voucher, due before it, holds back neither it nor its e-mail
        entry.setBizOrderNo("XX" + due);
        // Two minutes ago gives this entry a lower score than the real one.
        entry.setEffectiveTime(LocalDateTime.now().minusMinutes(2));
        // getItemName is read at each add, so reusing the same request object still yields two
        // distinct members.
        redisTemplate.opsForZSet().add(PushDelayInfoRequest.redisKey, entry.getItemName(), entry.getUnixTime());

        // Posts a run request for voucherDelayHandler with serial execution and the BEAN glue
        // type, the way the job admin would trigger it.
        HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + executorPort + "/run"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"jobId\":1,\"executorHandler\":\"voucherDelayHandler\",\"executorBlockStrategy\":\"SERIAL_EXECUTION\","
                        + "\"glueType\":\"BEAN\",\"logId\":1,\"logDateTime\":" + System.currentTimeMillis() + "}")).build(), HttpResponse.BodyHandlers.ofString());
        // Only checks that the reply text contains 200.
        assertThat(response.body()).contains("200");
        await(() -> !service.findVoucherByFromBizOrderNoAndVoucherType(due, VoucherScenarioEnum.POTENTIAL_CUSTOMERS).isFailure());
        String code = service.findVoucherByFromBizOrderNoAndVoucherType(due, VoucherScenarioEnum.POTENTIAL_CUSTOMERS).getBusinessObject().get(0).getVoucherCode();
        await(() -> emailsTo(code) == 1);
        // Both due entries leave the set, the one that got no voucher included, and only the
        // Booked order's entry remains.
        await(() -> redisTemplate.opsForZSet().size(PushDelayInfoRequest.redisKey) == 1);
        assertThat(redisTemplate.opsForZSet().range(PushDelayInfoRequest.redisKey, 0, -1)).allMatch(r -> r.startsWith(later + ":"));
        // The order whose entry was kept still has no voucher.
        assertThat(service.findVoucherByFromBizOrderNoAndVoucherType(later, null).isFailure()).isTrue();
    }
}
