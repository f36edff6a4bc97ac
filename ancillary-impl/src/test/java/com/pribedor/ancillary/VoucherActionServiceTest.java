/*
 * Drives the voucher service through its remote interface, using orders, bills and vouchers built
 * by the fixture helpers in each test. The tests follow a voucher's use status as stored text: "0"
 * after create or unbind, "1" after bind, and "2" after apply. Each failure path is checked
 * against the exact exception code that assertFails expects. boundVoucher returns the voucher
 * code, the order number and the bill number in that order, and most tests take them from its
 * array. Tests call order afresh rather than sharing rows, so they do not depend on one another's
 * state.
 */
package com.pribedor.ancillary;

import static org.assertj.core.api.Assertions.assertThat;

import com.pribedor.airytrip.enums.VoucherChannelEnum;
import com.pribedor.airytrip.enums.VoucherExceptionEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.enums.VoucherUseStatusEnum;
import com.pribedor.ancillary.model.dto.voucher.VoucherBizOrderBox;
import com.pribedor.ancillary.model.dto.voucher.VoucherBox;
import com.pribedor.ancillary.model.enums.UserActionTypeEnum;
import com.pribedor.ancillary.model.req.ApplyVoucherRequest;
import com.pribedor.ancillary.model.req.CheckVoucherRequest;
import com.pribedor.ancillary.model.req.CloseVoucherRequest;
import com.pribedor.ancillary.model.req.NotificationVoucherRequest;
import com.pribedor.ancillary.model.req.PopUpVoucherRequest;
import com.pribedor.ancillary.model.req.UnBindVoucherRequest;
import com.pribedor.ancillary.model.req.UserActionRequest;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

/**
 * The thirteen voucher calls over Dubbo, against orders, bills, rates and policies seeded here.
 */
class VoucherActionServiceTest extends VoucherFixtures {

    @Test
    void createVoucherForOneWayOrderFromPolicy() {
        String orderNo = order("200", 6, "one way");
        VoucherBox voucher = create(orderNo, VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.System);
        // The voucher is sent to the origin order's contact address, which in these fixtures is
        // the order number at mail.test.
        assertThat(voucher.getVoucherEmail()).isEqualTo(orderNo + "@mail.test");
        // The one-way scenario selects the policy with id OW, and its validity window runs 30 days
        // from the start.
        assertThat(voucher.getVoucherPolicy().getPolicyId()).isEqualTo("OW");
        assertThat(voucher.getVoucherAvailableEnd()).isEqualTo(voucher.getVoucherAvailableStart().plusDays(30));
        // A freshly created voucher is stored as unused.
        assertThat(voucherStatus(voucher.getVoucherCode())).isEqualTo("0");
    }

    @Test
    void findVoucherByCodeAndByOriginOrder() {
        String orderNo = order("200", 6, "one way");
        VoucherBox voucher = create(orderNo, VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.System);
        assertThat(service.findVoucher(voucher.getVoucherCode()).getBusinessObject().getFromBizOrderNo()).isEqualTo(orderNo);
        assertThat(service.findVoucherByFromBizOrderNoAndVoucherType(orderNo, VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS).getBusinessObject())
                .extracting(VoucherBox::getVoucherCode).containsExactly(voucher.getVoucherCode());
        // An unknown code and a scenario the order never received both come back as ResultEmpty
        // rather than as an empty success.
        assertFails(service.findVoucher("unknown-" + orderNo), VoucherExceptionEnum.ResultEmpty);
        assertFails(service.findVoucherByFromBizOrderNoAndVoucherType(orderNo, VoucherScenarioEnum.SKYSCANNER_REVIEW), VoucherExceptionEnum.ResultEmpty);
    }

    @Test
    void checkVoucherPricesTheDiscountWithoutUsingIt() {
        VoucherBox voucher = create(order("200", 6, "one way"), VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.System);
        // The voucher is priced against a different, newer order, not the one it came from.
        VoucherBizOrderBox box = check(voucher, order("300", 1, "round trip")).getBusinessObject();
        // A discount of 30 on the 300 order leaves 270 to pay. The USD figure is 270 × 1.1 = 297.
        assertThat(box.getDiscountPaymentPrice()).isEqualByComparingTo("-30");
        assertThat(box.getPaymentPrice()).isEqualByComparingTo("270");
        assertThat(box.getUsdPrice()).isEqualByComparingTo("297");
        // The status is still "0", so check only prices the voucher and does not reserve it.
        assertThat(voucherStatus(voucher.getVoucherCode())).isEqualTo("0");
        CheckVoucherRequest unknown = new CheckVoucherRequest();
        unknown.setVoucherCode("unknown");
        unknown.setEmail(voucher.getVoucherEmail());
        unknown.setBizOrderNo(box.getBizOrderNo());
        // An unknown code gives the same error as a wrong email, so the caller cannot tell which
        // of the two was wrong.
        assertFails(service.checkVoucher(unknown), VoucherExceptionEnum.VoucherNotFoundOrPWIncorrect);
    }

    @Test
    void popUpVoucherShowsTheReviewAmountOfAPaidOrder() {
        String orderNo = order("200", 6, "one way");
        PopUpVoucherRequest request = new PopUpVoucherRequest();
        request.setBizOrderNo(orderNo);
        request.setType(VoucherScenarioEnum.SKYSCANNER_REVIEW);
        // The review pop-up is refused until the order has a bill in status 4.
        assertFails(service.popUpVoucher(request), VoucherExceptionEnum.VoucherNotMeetRequirement);
        bill(orderNo, 4, "200", "EUR");
        // Once that bill exists, the review scenario offers 15.
        assertThat(service.popUpVoucher(request).getBusinessObject().getVoucherAmt().getAmount()).isEqualByComparingTo("15");
        request.setType(VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS);
        // The same paid order still does not qualify for the one-way pop-up.
        assertFails(service.popUpVoucher(request), VoucherExceptionEnum.VoucherNotMeetRequirement);
    }

    @Test
    void bindVoucherRepricesTheUnpaidBill() {
        String[] bound = boundVoucher();
        // Binding moves the voucher to status "1".
        assertThat(voucherStatus(bound[0])).isEqualTo("1");
        // The bill is repriced to the discounted 270. order_amount is read back as text and
        // original_price as a BigDecimal, so each column is matched with its own type.
        assertThat(jdbcTemplate.queryForMap("SELECT order_amount, original_price FROM payment_bill WHERE bill_no = ?", bound[2]))
                .containsEntry("order_amount", "270.0000").containsEntry("original_price", new BigDecimal("270.0000"));
    }

    @Test
    void unBindVoucherFreesItForAnotherBill() {
        String[] bound = boundVoucher();
        UnBindVoucherRequest request = new UnBindVoucherRequest();
        request.setPaymentOrderNo(bound[2]);
        assertThat(service.unBindVoucher(request).isSuccess()).isTrue();
        // Unbinding returns the voucher to "0" and sets the link row's use_status to 0, so another
        // bill can bind it.
        assertThat(voucherStatus(bound[0])).isEqualTo("0");
        assertThat(jdbcTemplate.queryForObject("SELECT use_status FROM voucher_biz_order WHERE payment_order_no = ?", Integer.class, bound[2])).isZero();
    }

    @Test
    void applyVoucherOncePaidUpdatesTheOrderPrice() {
        String[] bound = boundVoucher();
        ApplyVoucherRequest request = new ApplyVoucherRequest();
        request.setPaymentOrderNo(bound[2]);
        // Apply is refused while the bill is still in its bound state.
        assertFails(service.applyVoucher(request), VoucherExceptionEnum.PaymentOrderStatusNotAllowAction);
        // Moving the bill to status 4 is what lets apply go ahead.
        jdbcTemplate.update("UPDATE payment_bill SET status = 4 WHERE bill_no = ?", bound[2]);
        assertThat(service.applyVoucher(request).isSuccess()).isTrue();
        assertThat(voucherStatus(bound[0])).isEqualTo("2");
        // After apply, the order's pay_price carries the discounted 270.
        assertThat(jdbcTemplate.queryForObject("SELECT pay_price FROM t_order_general WHERE order_no = ?", BigDecimal.class, bound[1]))
                .isEqualByComparingTo("270");
        // The applied voucher is what the final-paid lookup then returns for the order.
        assertThat(service.findFinalPaidVoucherBizOrder(bound[1]).getBusinessObject().getVoucherCode()).isEqualTo(bound[0]);
    }

    @Test
    void applyVoucherStandsWhenThePriceDiffAlertCannotBeSent() {
        String[] bound = boundVoucher();
        jdbcTemplate.update("UPDATE payment_bill SET status = 4 WHERE bill_no = ?", bound[2]);
        // the order's price changed since the bind, so the apply alerts instead of repricing it; the alert fails
        jdbcTemplate.update("UPDATE t_order_general SET order_price = 310, pay_price = 310 WHERE order_no = ?", bound[1]);
        // This trigger makes only the DINGDING alert for this bill fail, since it matches the
        // content prefix paymentOrderNo:<bill>. The bill number in the trigger's name keeps it
        // distinct from triggers made by other tests.
        jdbcTemplate.execute("CREATE TRIGGER alert_down_" + bound[2] + " BEFORE INSERT ON notification_record FOR EACH ROW"
                + " IF NEW.channel = 'DINGDING' AND NEW.content LIKE 'paymentOrderNo:" + bound[2] + ",%' THEN SIGNAL SQLSTATE '45000'; END IF");
        try {
            ApplyVoucherRequest request = new ApplyVoucherRequest();
            request.setPaymentOrderNo(bound[2]);
            // The failed alert does not fail the apply, and the voucher still ends up used.
            assertThat(service.applyVoucher(request).isSuccess()).isTrue();
            assertThat(voucherStatus(bound[0])).isEqualTo("2");
        } finally {
            // Triggers outlive the test, so it is dropped in finally; otherwise it would keep
            // blocking matching inserts after an assertion failure.
            jdbcTemplate.execute("DROP TRIGGER alert_down_" + bound[2]);
        }
    }

    @Test
    void recreateVoucherOnceTheOrderCloses() {
        String[] bound = boundVoucher();
        ApplyVoucherRequest apply = new ApplyVoucherRequest();
        apply.setPaymentOrderNo(bound[2]);
        jdbcTemplate.update("UPDATE payment_bill SET status = 4 WHERE bill_no = ?", bound[2]);
        service.applyVoucher(apply);
        // While the order is still open, the used voucher cannot be recreated.
        assertFails(service.recreateVoucher(bound[1]), VoucherExceptionEnum.BizOrderNotSupport);
        // Setting order_status 10 closes the order and allows recreation.
        jdbcTemplate.update("UPDATE t_order_general SET order_status = 10 WHERE order_no = ?", bound[1]);
        String code = service.recreateVoucher(bound[1]).getBusinessObject();
        VoucherBox recreated = service.findVoucher(code).getBusinessObject();
        assertThat(recreated.getUseStatus()).isEqualTo(VoucherUseStatusEnum.Unused);
        // The replacement is unused and points to the closed order as its event order.
        assertThat(recreated.getEventBizOrderNo()).isEqualTo(bound[1]);
        // Its remake text ends with the old voucher's code.
        assertThat(recreated.getRemake()).endsWith(bound[0]);
        // Exactly one email is recorded for the new code.
        assertThat(emailsTo(code)).isEqualTo(1);
    }

    int emailsTo(String code) {
        // Counts EMAIL notification rows whose subject is the voucher code.
        return jdbcTemplate.queryForObject("SELECT count(*) FROM notification_record WHERE channel = 'EMAIL' AND subject = ?", Integer.class, code);
    }

    @Test
    void notificationEmailsOnlyAnUnusedVoucher() {
        String[] bound = boundVoucher();
        NotificationVoucherRequest request = new NotificationVoucherRequest();
        request.setVoucherCode(bound[0]);
        // A bound voucher is in use, so no email is sent.
        assertFails(service.notification(request), VoucherExceptionEnum.VoucherInuseOrUsed);
        UnBindVoucherRequest unBind = new UnBindVoucherRequest();
        unBind.setPaymentOrderNo(bound[2]);
        service.unBindVoucher(unBind);
        assertThat(service.notification(request).isSuccess()).isTrue();
        // After unbinding, one email is recorded for the voucher.
        assertThat(emailsTo(bound[0])).isEqualTo(1);
    }

    @Test
    void closeVoucherDeletesAFreshBackgroundVoucherForItsEmail() {
        // This test uses a Background-channel voucher.
        VoucherBox voucher = create(order("200", 6, "one way"), VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.Background);
        CloseVoucherRequest request = new CloseVoucherRequest();
        request.setVoucherCode(voucher.getVoucherCode());
        request.setEmail("other@mail.test");
        // A mismatched email makes the close return an unsuccessful result, without a specific
        // code being asserted.
        assertThat(service.closeVoucher(request).isSuccess()).isFalse();
        request.setEmail(voucher.getVoucherEmail());
        assertThat(service.closeVoucher(request).isSuccess()).isTrue();
        // A successful close deletes the voucher outright, so looking it up afterwards gives
        // ResultEmpty.
        assertFails(service.findVoucher(voucher.getVoucherCode()), VoucherExceptionEnum.ResultEmpty);
    }

    @Test
    void sendUserActionPublishes() {
        UserActionRequest request = new UserActionRequest();
        request.setBizOrderNo(order("200", 1, "round trip"));
        request.setAction(UserActionTypeEnum.Booked);
        // Only success is asserted; whatever is published is not checked here.
        assertThat(service.sendUserAction(request).isSuccess()).isTrue();
    }

    @Test
    void scenarioChecksDecideWhoGetsAVoucher() {
        // one-way customers only
        assertFails(service.createVoucher(createRequest(order("200", 6, "round trip"), VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.System)),
                VoucherExceptionEnum.VoucherNotMeetRequirement);
        // at least 50 USD paid
        assertFails(service.createVoucher(createRequest(order("40", 6, "one way"), VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.System)),
                VoucherExceptionEnum.VoucherNotMeetRequirement);
        // potential customers: no bill yet
        String billed = order("200", 1, "one way");
        // A bill in status 1 is enough to disqualify the order as a potential customer, while the
        // fresh, unbilled order below qualifies.
        bill(billed, 1, "200", "EUR");
        assertFails(service.createVoucher(createRequest(billed, VoucherScenarioEnum.POTENTIAL_CUSTOMERS, VoucherChannelEnum.System)),
                VoucherExceptionEnum.VoucherNotMeetRequirement);
        assertThat(service.createVoucher(createRequest(order("200", 1, "one way"), VoucherScenarioEnum.POTENTIAL_CUSTOMERS, VoucherChannelEnum.System))
                .isSuccess()).isTrue();
        // a second voucher of the same type for an order is handed back only while it is fresh and unused
        String orderNo = order("200", 6, "one way");
        VoucherBox first = create(orderNo, VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.System);
        // Creating again for the same order and scenario returns the first voucher's code instead
        // of a new one.
        assertThat(create(orderNo, VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.System).getVoucherCode()).isEqualTo(first.getVoucherCode());
        // a price-change discount applies only to the order it came from
        VoucherBox own = create(order("600", 1, "one way"), VoucherScenarioEnum.PRICE_CHANGE_DISCOUNT, VoucherChannelEnum.System);
        // A price-change voucher checked against another order of the same price is refused.
        assertFails(check(own, order("600", 1, "one way")), VoucherExceptionEnum.VoucherNotMeetRequirement);
        // On its own 600 order it leaves 100 to pay.
        assertThat(check(own, own.getFromBizOrderNo()).getBusinessObject().getPaymentPrice()).isEqualByComparingTo("100");
    }

    @Test
    void priceAndCurrencyMismatchesRefuseTheBind() {
        VoucherBox voucher = create(order("200", 6, "one way"), VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.System);
        String orderNo = order("300", 1, "round trip");
        // A bill for 290 against a 300 order is refused on amount.
        assertFails(bind(voucher, voucher.getVoucherEmail(), bill(orderNo, 1, "290", "EUR")), VoucherExceptionEnum.PaymentAndBizOrderAmountDiff);
        String usdOrder = order("300", 1, "round trip");
        // A USD bill against this order is refused on currency.
        assertFails(bind(voucher, voucher.getVoucherEmail(), bill(usdOrder, 1, "300", "USD")), VoucherExceptionEnum.PaymentAndBizOrderCurrencyDiff);
        // the order total must lie in the policy's range, start included, end excluded
        assertFails(check(voucher, order("5000", 1, "round trip")), VoucherExceptionEnum.VoucherNotMeetRequirement);
        assertThat(check(voucher, order("50", 1, "round trip")).isSuccess()).isTrue();
        // a discount that leaves nothing to pay is a configuration error
        VoucherBox priceChange = create(order("400", 1, "one way"), VoucherScenarioEnum.PRICE_CHANGE_DISCOUNT, VoucherChannelEnum.System);
        // Checked against its own 400 order, this voucher fails as a configuration error.
        assertFails(check(priceChange, priceChange.getFromBizOrderNo()), VoucherExceptionEnum.VoucherConfigPriceError);
    }

    @Test
    void statusErrorsRefuseTheAction() {
        String[] bound = boundVoucher();
        // The bound voucher is fetched again so the bind below sees it in use.
        VoucherBox inUse = service.findVoucher(bound[0]).getBusinessObject();
        assertFails(bind(inUse, inUse.getVoucherEmail(), bill(order("300", 1, "round trip"), 1, "300", "EUR")), VoucherExceptionEnum.VoucherInuseOrUsed);
        VoucherBox voucher = create(order("200", 6, "one way"), VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.System);
        // Each refused bind leaves the voucher unused, so the next attempt fails only for its own
        // reason.
        assertFails(bind(voucher, "wrong@mail.test", bill(order("300", 1, "round trip"), 1, "300", "EUR")), VoucherExceptionEnum.VoucherNotFoundOrPWIncorrect);
        // A bill already in status 4 cannot be bound.
        assertFails(bind(voucher, voucher.getVoucherEmail(), bill(order("300", 6, "round trip"), 4, "300", "EUR")), VoucherExceptionEnum.PaymentOrderStatusNotAllowAction);
        assertFails(bind(voucher, voucher.getVoucherEmail(), "no-such-bill"), VoucherExceptionEnum.PaymentOrderNotFound);
        // Expiry is set only after the bind attempts, so those ran against a voucher that was
        // still in date.
        jdbcTemplate.update("UPDATE voucher SET voucher_available_end = NOW() - INTERVAL 1 DAY WHERE voucher_code = ?", voucher.getVoucherCode());
        assertFails(check(voucher, order("300", 1, "round trip")), VoucherExceptionEnum.VoucherExpired);
    }
}
