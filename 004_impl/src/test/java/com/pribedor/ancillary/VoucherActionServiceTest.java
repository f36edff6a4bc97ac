package com.pribedor.ancillary;

import static org.assertj.core.api.Assertions.assertThat;

import com.pribedor.airytrip.enums.VoucherChannelEnum;
import com.pribedor.airytrip.enums.VoucherExceptionEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.enums.VoucherUseStatusEnum;
import com.pribedor.ancillary.model.VoucherActionResult;
import com.pribedor.ancillary.model.dto.voucher.VoucherBizOrderBox;
import com.pribedor.ancillary.model.dto.voucher.VoucherBox;
import com.pribedor.ancillary.model.enums.UserActionTypeEnum;
import com.pribedor.ancillary.model.req.ApplyVoucherRequest;
import com.pribedor.ancillary.model.req.BindVoucherRequest;
import com.pribedor.ancillary.model.req.CheckVoucherRequest;
import com.pribedor.ancillary.model.req.CloseVoucherRequest;
import com.pribedor.ancillary.model.req.CreateVoucherRequest;
import com.pribedor.ancillary.model.req.NotificationVoucherRequest;
import com.pribedor.ancillary.model.req.PopUpVoucherRequest;
import com.pribedor.ancillary.model.req.UnBindVoucherRequest;
import com.pribedor.ancillary.model.req.UserActionRequest;
import com.pribedor.ancillary.service.VoucherActionService;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The thirteen voucher calls over Dubbo, against orders, bills, rates and policies seeded here.
 */
class VoucherActionServiceTest extends AncillaryTestBase {

    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final String RUN = Long.toString(System.currentTimeMillis() % 100000000L, 36);

    /** 10% off orders of 50 to 5000 EUR; 15 USD off for a review; 500 EUR off for a price change. */
    static final String POLICIES = "[" + policy("OW", "ONE_WAY_RETURN_CUSTOMERS", "{\"percentageOrConstant\":0,\"percentage\":10}", "5000")
            + "," + policy("SR", "SKYSCANNER_REVIEW", "{\"percentageOrConstant\":1,\"amount\":15,\"currency\":\"USD\"}", "5000")
            + "," + policy("PC", "POTENTIAL_CUSTOMERS", "{\"percentageOrConstant\":0,\"percentage\":5}", "5000")
            + "," + policy("PCD", "PRICE_CHANGE_DISCOUNT", "{\"percentageOrConstant\":1,\"amount\":500,\"currency\":\"EUR\"}", "5000") + "]";

    private static VoucherActionService service;

    @BeforeEach
    void seed() {
        if (service == null) {
            service = dubbo(VoucherActionService.class);
        }
        jdbcTemplate.update("REPLACE INTO exchange_rate VALUES ('EUR','USD',1.1),('USD','EUR',0.9)");
        redisTemplate.opsForValue().set("voucherPolicy", POLICIES);
    }

    static String policy(String id, String scenario, String amount, String rangeEnd) {
        return "{\"policyId\":\"" + id + "\",\"voucherScenario\":\"" + scenario + "\",\"status\":\"ON\",\"voucherAmt\":" + amount
                + ",\"currencyRequirement\":[\"EUR\"],\"paymentOrderPriceRange\":{\"priceRangeStart\":50,\"priceRangeEnd\":" + rangeEnd
                + ",\"priceRangeCurrency\":\"EUR\"},\"sourceCidList\":[\"*\"],\"usageCidList\":[\"*\"],\"validity\":30,"
                + "\"updateTime\":\"2026-01-01 00:00:00\"}";
    }

    /** An AT order of the given price, in EUR, with its contact and first journey. */
    String order(String price, int status, String tripType) {
        String orderNo = "AT" + RUN + SEQ.incrementAndGet();
        jdbcTemplate.update("INSERT INTO t_order_general (order_no, order_price, order_currency, pay_price, pay_currency, order_status, cid, brand, meta, market)"
                + " VALUES (?, ?, 'EUR', ?, 'EUR', ?, 'CID', 'BRAND', 'META', 'DE')", orderNo, price, price, status);
        jdbcTemplate.update("INSERT INTO t_order_contact VALUES (?, ?)", orderNo, orderNo + "@mail.test");
        jdbcTemplate.update("INSERT INTO t_order_flight (order_no, flight_sequence, trip_type) VALUES (?, 1, ?)", orderNo, tripType);
        return orderNo;
    }

    /** A payment bill of an order, charged in EUR at its own price. */
    String bill(String orderNo, int status, String price, String currency) {
        String billNo = "B" + orderNo;
        jdbcTemplate.update("INSERT INTO payment_bill VALUES (?, ?, 1, ?, ?, ?, ?, ?, '1')", billNo, orderNo, status, price, currency, price, currency);
        return billNo;
    }

    VoucherBox create(String orderNo, VoucherScenarioEnum type, VoucherChannelEnum channel) {
        VoucherActionResult<VoucherBox> result = service.createVoucher(createRequest(orderNo, type, channel));
        assertThat(result.isSuccess()).as(result.getResultCodeMsg()).isTrue();
        return result.getBusinessObject();
    }

    static CreateVoucherRequest createRequest(String orderNo, VoucherScenarioEnum type, VoucherChannelEnum channel) {
        CreateVoucherRequest request = new CreateVoucherRequest();
        request.setBizOrderNo(orderNo);
        request.setType(type);
        request.setChannel(channel);
        return request;
    }

    VoucherActionResult<VoucherBizOrderBox> bind(VoucherBox voucher, String email, String billNo) {
        BindVoucherRequest request = new BindVoucherRequest();
        request.setVoucherCode(voucher.getVoucherCode());
        request.setEmail(email);
        request.setPaymentOrderNo(billNo);
        return service.bindVoucher(request);
    }

    VoucherActionResult<VoucherBizOrderBox> check(VoucherBox voucher, String orderNo) {
        CheckVoucherRequest request = new CheckVoucherRequest();
        request.setVoucherCode(voucher.getVoucherCode());
        request.setEmail(voucher.getVoucherEmail());
        request.setBizOrderNo(orderNo);
        return service.checkVoucher(request);
    }

    /** A one-way customer's voucher, bound to the unpaid bill of a later 300 EUR return order. */
    String[] boundVoucher() {
        VoucherBox voucher = create(order("200", 6, "one way"), VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.System);
        String orderNo = order("300", 1, "round trip");
        String billNo = bill(orderNo, 1, "300", "EUR");
        assertThat(bind(voucher, voucher.getVoucherEmail(), billNo).isSuccess()).isTrue();
        return new String[] {voucher.getVoucherCode(), orderNo, billNo};
    }

    static void assertFails(VoucherActionResult<?> result, VoucherExceptionEnum expected) {
        assertThat(result.getVoucherExceptionEnum()).as(result.getResultCodeMsg()).isEqualTo(expected);
    }

    String voucherStatus(String code) {
        return jdbcTemplate.queryForObject("SELECT use_status FROM voucher WHERE voucher_code = ?", String.class, code);
    }

    @Test
    void createVoucherForOneWayOrderFromPolicy() {
        String orderNo = order("200", 6, "one way");
        VoucherBox voucher = create(orderNo, VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.System);
        assertThat(voucher.getVoucherEmail()).isEqualTo(orderNo + "@mail.test");
        assertThat(voucher.getVoucherPolicy().getPolicyId()).isEqualTo("OW");
        assertThat(voucher.getVoucherAvailableEnd()).isEqualTo(voucher.getVoucherAvailableStart().plusDays(30));
        assertThat(voucherStatus(voucher.getVoucherCode())).isEqualTo("0");
    }

    @Test
    void findVoucherByCodeAndByOriginOrder() {
        String orderNo = order("200", 6, "one way");
        VoucherBox voucher = create(orderNo, VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.System);
        assertThat(service.findVoucher(voucher.getVoucherCode()).getBusinessObject().getFromBizOrderNo()).isEqualTo(orderNo);
        assertThat(service.findVoucherByFromBizOrderNoAndVoucherType(orderNo, VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS).getBusinessObject())
                .extracting(VoucherBox::getVoucherCode).containsExactly(voucher.getVoucherCode());
        assertFails(service.findVoucher("unknown-" + orderNo), VoucherExceptionEnum.ResultEmpty);
        assertFails(service.findVoucherByFromBizOrderNoAndVoucherType(orderNo, VoucherScenarioEnum.SKYSCANNER_REVIEW), VoucherExceptionEnum.ResultEmpty);
    }

    @Test
    void checkVoucherPricesTheDiscountWithoutUsingIt() {
        VoucherBox voucher = create(order("200", 6, "one way"), VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.System);
        VoucherBizOrderBox box = check(voucher, order("300", 1, "round trip")).getBusinessObject();
        assertThat(box.getDiscountPaymentPrice()).isEqualByComparingTo("-30");
        assertThat(box.getPaymentPrice()).isEqualByComparingTo("270");
        assertThat(box.getUsdPrice()).isEqualByComparingTo("297");
        assertThat(voucherStatus(voucher.getVoucherCode())).isEqualTo("0");
        CheckVoucherRequest unknown = new CheckVoucherRequest();
        unknown.setVoucherCode("unknown");
        unknown.setEmail(voucher.getVoucherEmail());
        unknown.setBizOrderNo(box.getBizOrderNo());
        assertFails(service.checkVoucher(unknown), VoucherExceptionEnum.VoucherNotFoundOrPWIncorrect);
    }

    @Test
    void popUpVoucherShowsTheReviewAmountOfAPaidOrder() {
        String orderNo = order("200", 6, "one way");
        PopUpVoucherRequest request = new PopUpVoucherRequest();
        request.setBizOrderNo(orderNo);
        request.setType(VoucherScenarioEnum.SKYSCANNER_REVIEW);
        assertFails(service.popUpVoucher(request), VoucherExceptionEnum.VoucherNotMeetRequirement);
        bill(orderNo, 4, "200", "EUR");
        assertThat(service.popUpVoucher(request).getBusinessObject().getVoucherAmt().getAmount()).isEqualByComparingTo("15");
        request.setType(VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS);
        assertFails(service.popUpVoucher(request), VoucherExceptionEnum.VoucherNotMeetRequirement);
    }

    @Test
    void bindVoucherRepricesTheUnpaidBill() {
        String[] bound = boundVoucher();
        assertThat(voucherStatus(bound[0])).isEqualTo("1");
        assertThat(jdbcTemplate.queryForMap("SELECT order_amount, original_price FROM payment_bill WHERE bill_no = ?", bound[2]))
                .containsEntry("order_amount", "270.0000").containsEntry("original_price", new BigDecimal("270.0000"));
    }

    @Test
    void unBindVoucherFreesItForAnotherBill() {
        String[] bound = boundVoucher();
        UnBindVoucherRequest request = new UnBindVoucherRequest();
        request.setPaymentOrderNo(bound[2]);
        assertThat(service.unBindVoucher(request).isSuccess()).isTrue();
        assertThat(voucherStatus(bound[0])).isEqualTo("0");
        assertThat(jdbcTemplate.queryForObject("SELECT use_status FROM voucher_biz_order WHERE payment_order_no = ?", Integer.class, bound[2])).isZero();
    }

    @Test
    void applyVoucherOncePaidUpdatesTheOrderPrice() {
        String[] bound = boundVoucher();
        ApplyVoucherRequest request = new ApplyVoucherRequest();
        request.setPaymentOrderNo(bound[2]);
        assertFails(service.applyVoucher(request), VoucherExceptionEnum.PaymentOrderStatusNotAllowAction);
        jdbcTemplate.update("UPDATE payment_bill SET status = 4 WHERE bill_no = ?", bound[2]);
        assertThat(service.applyVoucher(request).isSuccess()).isTrue();
        assertThat(voucherStatus(bound[0])).isEqualTo("2");
        assertThat(jdbcTemplate.queryForObject("SELECT pay_price FROM t_order_general WHERE order_no = ?", BigDecimal.class, bound[1]))
                .isEqualByComparingTo("270");
        assertThat(service.findFinalPaidVoucherBizOrder(bound[1]).getBusinessObject().getVoucherCode()).isEqualTo(bound[0]);
    }

    @Test
    void recreateVoucherOnceTheOrderCloses() {
        String[] bound = boundVoucher();
        ApplyVoucherRequest apply = new ApplyVoucherRequest();
        apply.setPaymentOrderNo(bound[2]);
        jdbcTemplate.update("UPDATE payment_bill SET status = 4 WHERE bill_no = ?", bound[2]);
        service.applyVoucher(apply);
        assertFails(service.recreateVoucher(bound[1]), VoucherExceptionEnum.BizOrderNotSupport);
        jdbcTemplate.update("UPDATE t_order_general SET order_status = 10 WHERE order_no = ?", bound[1]);
        String code = service.recreateVoucher(bound[1]).getBusinessObject();
        VoucherBox recreated = service.findVoucher(code).getBusinessObject();
        assertThat(recreated.getUseStatus()).isEqualTo(VoucherUseStatusEnum.Unused);
        assertThat(recreated.getEventBizOrderNo()).isEqualTo(bound[1]);
        assertThat(recreated.getRemake()).endsWith(bound[0]);
        assertThat(emailsTo(code)).isEqualTo(1);
    }

    int emailsTo(String code) {
        return jdbcTemplate.queryForObject("SELECT count(*) FROM notification_record WHERE channel = 'EMAIL' AND subject = ?", Integer.class, code);
    }

    @Test
    void notificationEmailsOnlyAnUnusedVoucher() {
        String[] bound = boundVoucher();
        NotificationVoucherRequest request = new NotificationVoucherRequest();
        request.setVoucherCode(bound[0]);
        assertFails(service.notification(request), VoucherExceptionEnum.VoucherInuseOrUsed);
        UnBindVoucherRequest unBind = new UnBindVoucherRequest();
        unBind.setPaymentOrderNo(bound[2]);
        service.unBindVoucher(unBind);
        assertThat(service.notification(request).isSuccess()).isTrue();
        assertThat(emailsTo(bound[0])).isEqualTo(1);
    }

    @Test
    void closeVoucherDeletesAFreshBackgroundVoucherForItsEmail() {
        VoucherBox voucher = create(order("200", 6, "one way"), VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.Background);
        CloseVoucherRequest request = new CloseVoucherRequest();
        request.setVoucherCode(voucher.getVoucherCode());
        request.setEmail("other@mail.test");
        assertThat(service.closeVoucher(request).isSuccess()).isFalse();
        request.setEmail(voucher.getVoucherEmail());
        assertThat(service.closeVoucher(request).isSuccess()).isTrue();
        assertFails(service.findVoucher(voucher.getVoucherCode()), VoucherExceptionEnum.ResultEmpty);
    }

    @Test
    void sendUserActionPublishes() {
        UserActionRequest request = new UserActionRequest();
        request.setBizOrderNo(order("200", 1, "round trip"));
        request.setAction(UserActionTypeEnum.Booked);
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
        bill(billed, 1, "200", "EUR");
        assertFails(service.createVoucher(createRequest(billed, VoucherScenarioEnum.POTENTIAL_CUSTOMERS, VoucherChannelEnum.System)),
                VoucherExceptionEnum.VoucherNotMeetRequirement);
        assertThat(service.createVoucher(createRequest(order("200", 1, "one way"), VoucherScenarioEnum.POTENTIAL_CUSTOMERS, VoucherChannelEnum.System))
                .isSuccess()).isTrue();
        // a second voucher of the same type for an order is handed back only while it is fresh and unused
        String orderNo = order("200", 6, "one way");
        VoucherBox first = create(orderNo, VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.System);
        assertThat(create(orderNo, VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.System).getVoucherCode()).isEqualTo(first.getVoucherCode());
        // a price-change discount applies only to the order it came from
        VoucherBox own = create(order("600", 1, "one way"), VoucherScenarioEnum.PRICE_CHANGE_DISCOUNT, VoucherChannelEnum.System);
        assertFails(check(own, order("600", 1, "one way")), VoucherExceptionEnum.VoucherNotMeetRequirement);
        assertThat(check(own, own.getFromBizOrderNo()).getBusinessObject().getPaymentPrice()).isEqualByComparingTo("100");
    }

    @Test
    void priceAndCurrencyMismatchesRefuseTheBind() {
        VoucherBox voucher = create(order("200", 6, "one way"), VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.System);
        String orderNo = order("300", 1, "round trip");
        assertFails(bind(voucher, voucher.getVoucherEmail(), bill(orderNo, 1, "290", "EUR")), VoucherExceptionEnum.PaymentAndBizOrderAmountDiff);
        String usdOrder = order("300", 1, "round trip");
        assertFails(bind(voucher, voucher.getVoucherEmail(), bill(usdOrder, 1, "300", "USD")), VoucherExceptionEnum.PaymentAndBizOrderCurrencyDiff);
        // the order total must lie in the policy's range, start included, end excluded
        assertFails(check(voucher, order("5000", 1, "round trip")), VoucherExceptionEnum.VoucherNotMeetRequirement);
        assertThat(check(voucher, order("50", 1, "round trip")).isSuccess()).isTrue();
        // a discount that leaves nothing to pay is a configuration error
        VoucherBox priceChange = create(order("400", 1, "one way"), VoucherScenarioEnum.PRICE_CHANGE_DISCOUNT, VoucherChannelEnum.System);
        assertFails(check(priceChange, priceChange.getFromBizOrderNo()), VoucherExceptionEnum.VoucherConfigPriceError);
    }

    @Test
    void statusErrorsRefuseTheAction() {
        String[] bound = boundVoucher();
        VoucherBox inUse = service.findVoucher(bound[0]).getBusinessObject();
        assertFails(bind(inUse, inUse.getVoucherEmail(), bill(order("300", 1, "round trip"), 1, "300", "EUR")), VoucherExceptionEnum.VoucherInuseOrUsed);
        VoucherBox voucher = create(order("200", 6, "one way"), VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.System);
        assertFails(bind(voucher, "wrong@mail.test", bill(order("300", 1, "round trip"), 1, "300", "EUR")), VoucherExceptionEnum.VoucherNotFoundOrPWIncorrect);
        assertFails(bind(voucher, voucher.getVoucherEmail(), bill(order("300", 6, "round trip"), 4, "300", "EUR")), VoucherExceptionEnum.PaymentOrderStatusNotAllowAction);
        assertFails(bind(voucher, voucher.getVoucherEmail(), "no-such-bill"), VoucherExceptionEnum.PaymentOrderNotFound);
        jdbcTemplate.update("UPDATE voucher SET voucher_available_end = NOW() - INTERVAL 1 DAY WHERE voucher_code = ?", voucher.getVoucherCode());
        assertFails(check(voucher, order("300", 1, "round trip")), VoucherExceptionEnum.VoucherExpired);
    }
}
