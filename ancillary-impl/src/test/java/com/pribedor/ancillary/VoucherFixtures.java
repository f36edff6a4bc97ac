/*
 * Seeds shared data for the voucher tests and wraps the voucher service calls they make. Before
 * each test, seed looks up the service over Dubbo, writes the EUR and USD rates, and puts the four
 * policies under the voucherPolicy Redis key. order and bill then insert rows over JDBC, create,
 * bind and check drive the service, and voucherStatus and emailsTo read the effects back.
 * boundVoucher chains these steps: a 200 EUR one-way order yields a voucher, which is bound to the
 * bill of a new 300 EUR order, and the returned array holds code, order and bill at indexes 0, 1
 * and 2.
 */
package com.pribedor.ancillary;

import static org.assertj.core.api.Assertions.assertThat;

import com.pribedor.airytrip.enums.VoucherChannelEnum;
import com.pribedor.airytrip.enums.VoucherExceptionEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.ancillary.model.VoucherActionResult;
import com.pribedor.ancillary.model.dto.voucher.VoucherBizOrderBox;
import com.pribedor.ancillary.model.dto.voucher.VoucherBox;
import com.pribedor.ancillary.model.req.BindVoucherRequest;
import com.pribedor.ancillary.model.req.CheckVoucherRequest;
import com.pribedor.ancillary.model.req.CreateVoucherRequest;
import com.pribedor.ancillary.service.VoucherActionService;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.BeforeEach;

/**
 * Orders, bills, rates and voucher policies seeded for the voucher tests, and the voucher service over Dubbo.
 */
abstract class VoucherFixtures extends AncillaryTestBase {

    /**
     * Shared by every test in the JVM, so each order number that order makes within a run ends in
     * a new count.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    /**
     * Takes the clock in milliseconds modulo 100,000,000 and writes it in base 36, which needs at
     * most six characters, so order numbers from this run are unlikely to match rows left by
     * earlier runs in the same database.
     */
    private static final String RUN = Long.toString(System.currentTimeMillis() % 100000000L, 36);

    /** 10% off orders of 50 to 5000 EUR; 15 USD off for a review; 500 EUR off for a price change. */
    static final String POLICIES = "[" + policy("OW", "ONE_WAY_RETURN_CUSTOMERS", "{\"percentageOrConstant\":0,\"percentage\":10}", "5000")
            + "," + policy("SR", "SKYSCANNER_REVIEW", "{\"percentageOrConstant\":1,\"amount\":15,\"currency\":\"USD\"}", "5000")
            + "," + policy("PC", "POTENTIAL_CUSTOMERS", "{\"percentageOrConstant\":0,\"percentage\":5}", "5000")
            + "," + policy("PCD", "PRICE_CHANGE_DISCOUNT", "{\"percentageOrConstant\":1,\"amount\":500,\"currency\":\"EUR\"}", "5000") + "]";

    /**
     * Static and set again by seed before every test, so it stays null until the first test has
     * started.
     */
    static VoucherActionService service;

    @BeforeEach
    void seed() {
        service = dubbo(VoucherActionService.class);
        // REPLACE rewrites rate rows that already exist, so rerunning against a used database does
        // not fail on a duplicate key.
        jdbcTemplate.update("REPLACE INTO exchange_rate VALUES ('EUR','USD',1.1),('USD','EUR',0.9)");
        // Overwrites whatever policies are stored, so a test that changed them cannot leak into
        // the next one.
        redisTemplate.opsForValue().set("voucherPolicy", POLICIES);
    }

    /**
     * Builds one policy as JSON with status ON: amount is spliced in unquoted, currencyRequirement
     * lists only EUR, the payment price range runs from 50 to rangeEnd in EUR, both cid lists hold
     * the wildcard, and validity is 30.
     */
    static String policy(String id, String scenario, String amount, String rangeEnd) {
        return "{\"policyId\":\"" + id + "\",\"voucherScenario\":\"" + scenario + "\",\"status\":\"ON\",\"voucherAmt\":" + amount
                + ",\"currencyRequirement\":[\"EUR\"],\"paymentOrderPriceRange\":{\"priceRangeStart\":50,\"priceRangeEnd\":" + rangeEnd
                + ",\"priceRangeCurrency\":\"EUR\"},\"sourceCidList\":[\"*\"],\"usageCidList\":[\"*\"],\"validity\":30,"
                + "\"updateTime\":\"2026-01-01 00:00:00\"}";
    }

    /** An AT order of the given price, in EUR, with its contact and first journey. */
    String order(String price, int status, String tripType) {
        // For example, RUN k3x9a and the fifth call give ATk3x9a5.
        String orderNo = "AT" + RUN + SEQ.incrementAndGet();
        // Order price and pay price get the same string, both in EUR, and the status comes from
        // the caller.
        jdbcTemplate.update("INSERT INTO t_order_general (order_no, order_price, order_currency, pay_price, pay_currency, order_status, cid, brand, meta, market)"
                + " VALUES (?, ?, 'EUR', ?, 'EUR', ?, 'CID', 'BRAND', 'META', 'DE')", orderNo, price, price, status);
        // The contact address is the order number at mail.test, so every order has its own
        // address.
        jdbcTemplate.update("INSERT INTO t_order_contact VALUES (?, ?)", orderNo, orderNo + "@mail.test");
        // Only flight_sequence 1 is written, and tripType is stored as given, such as one way or
        // round trip.
        jdbcTemplate.update("INSERT INTO t_order_flight (order_no, flight_sequence, trip_type) VALUES (?, 1, ?)", orderNo, tripType);
        return orderNo;
    }

    /** A payment bill of an order, charged in EUR at its own price. */
    String bill(String orderNo, int status, String price, String currency) {
        // The bill number is B plus the order number, for example BATk3x9a5.
        String billNo = "B" + orderNo;
        // Price and currency are each written twice, and the status is whatever the caller passes.
        jdbcTemplate.update("INSERT INTO payment_bill VALUES (?, ?, 1, ?, ?, ?, ?, ?, '1')", billNo, orderNo, status, price, currency, price, currency);
        return billNo;
    }

    VoucherBox create(String orderNo, VoucherScenarioEnum type, VoucherChannelEnum channel) {
        VoucherActionResult<VoucherBox> result = service.createVoucher(createRequest(orderNo, type, channel));
        // The service's result message becomes the assertion text, so a refused creation shows its
        // reason.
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

    /**
     * Takes the e-mail apart from the voucher, so a test can bind under an address other than the
     * voucher's own.
     */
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
        // Uses the voucher's own e-mail, unlike bind.
        request.setEmail(voucher.getVoucherEmail());
        request.setBizOrderNo(orderNo);
        return service.checkVoucher(request);
    }

    /** A one-way customer's voucher, bound to the unpaid bill of a later 300 EUR return order. */
    String[] boundVoucher() {
        // The 200 EUR order lies inside the 50 to 5000 EUR range of the ONE_WAY_RETURN_CUSTOMERS
        // policy.
        VoucherBox voucher = create(order("200", 6, "one way"), VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS, VoucherChannelEnum.System);
        String orderNo = order("300", 1, "round trip");
        String billNo = bill(orderNo, 1, "300", "EUR");
        // Fails right here if binding is refused, so callers can count on a voucher that is bound.
        assertThat(bind(voucher, voucher.getVoucherEmail(), billNo).isSuccess()).isTrue();
        return new String[] {voucher.getVoucherCode(), orderNo, billNo};
    }

    static void assertFails(VoucherActionResult<?> result, VoucherExceptionEnum expected) {
        // Compares only the exception enum and shows the result message when the two differ.
        assertThat(result.getVoucherExceptionEnum()).as(result.getResultCodeMsg()).isEqualTo(expected);
    }

    String voucherStatus(String code) {
        // queryForObject throws when no voucher has this code, so an unknown code fails instead of
        // giving null. use_status comes back as a string such as 0 or 2.
        return jdbcTemplate.queryForObject("SELECT use_status FROM voucher WHERE voucher_code = ?", String.class, code);
    }

    int emailsTo(String code) {
        // Counts e-mail notifications whose subject is the voucher code itself.
        return jdbcTemplate.queryForObject("SELECT count(*) FROM notification_record WHERE channel = 'EMAIL' AND subject = ?", Integer.class, code);
    }
}
