/*
 * Checks the markup search end to end. Each test reseeds exchange rates in the database and the
 * meta and payment-gateway policy lists in Redis, then prices 100 units for a cid and currency
 * through the remote service. The expected figures follow from those seeds. A cid's own ON policy
 * wins over the wildcard, an OFF policy is skipped, and each addition is worked out in its
 * policy's currency and then converted back into the search currency.
 */
package com.pribedor.ancillary;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.dto.MarkUpReqInfo;
import com.pribedor.ancillary.model.dto.MarkUpResultInfo;
import com.pribedor.ancillary.model.enums.AncillaryResultEnum;
import com.pribedor.ancillary.model.resp.MarkUpResp;
import com.pribedor.ancillary.service.MarkUpService;

import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Meta and payment-gateway markup over Dubbo, from the policies and rates seeded here.
 */
class MarkUpServiceTest extends AncillaryTestBase {

    private MarkUpService service;

    @BeforeEach
    void seed() {
        // The service is obtained through the base class's dubbo helper, so every call goes
        // through the remote interface rather than a local bean.
        service = dubbo(MarkUpService.class);
        // REPLACE INTO lets the seed run before every test without duplicate-key failures. The two
        // rates, 1.1 and 0.9, are not reciprocals, so each expected figure shows which direction
        // the code converted in.
        jdbcTemplate.update("REPLACE INTO exchange_rate VALUES ('EUR','USD',1.1),('USD','EUR',0.9)");
        // Rewritten before every test, so the empty list stored in the wildcard test does not leak
        // into the others.
        redisTemplate.opsForValue().set("MetaMarkupPolicy", "["
                + "{\"policyId\":\"M-ALL\",\"status\":\"ON\",\"cidList\":[\"*\"],\"percentage\":2,\"amount\":1,\"currency\":\"EUR\"},"
                + "{\"policyId\":\"M-X\",\"status\":\"ON\",\"cidList\":[\"CIDX\"],\"percentage\":5,\"amount\":0,\"currency\":\"EUR\"},"
                + "{\"policyId\":\"M-OFF\",\"status\":\"OFF\",\"cidList\":[\"CIDY\"],\"percentage\":50,\"amount\":0,\"currency\":\"EUR\"}]");
        redisTemplate.opsForValue().set("PaymentMarkupPolicy",
                "[{\"policyId\":\"G-X\",\"status\":\"ON\",\"cidList\":[\"CIDX\"],\"percentage\":1,\"amount\":2,\"currency\":\"USD\"}]");
    }

    /**
     * Fixes the price at 100 and fails the test on any unsuccessful result, so callers only ever
     * see the business object.
     */
    MarkUpResp search(String cid, String currency) {
        MarkUpReqInfo request = new MarkUpReqInfo();
        request.setPrice(new BigDecimal("100"));
        request.setCid(cid);
        request.setSearchCurrency(currency);
        AncillaryResult<MarkUpResp> result = service.search(request);
        assertThat(result.isSuccess()).isTrue();
        return result.getBusinessObject();
    }

    @Test
    void searchAddsTheMetaAndThePaymentGatewayPolicyOfTheCid() {
        MarkUpResp resp = search("CIDX", "EUR");
        // 5% of 100 EUR, and 1% of 110 USD plus 2 USD = 3.10 USD = 2.79 EUR
        assertThat(resp.getMarkUpResultInfoList()).extracting(MarkUpResultInfo::getMarkUpType, MarkUpResultInfo::getAddAmount, MarkUpResultInfo::getMarkUpCurrency)
                .containsExactly(tuple("meta", new BigDecimal("5.00"), "EUR"),
                        tuple("paymentGateway", new BigDecimal("3.10"), "USD"));
        // The total of 7.79 is the 5.00 meta amount plus the 2.79 EUR gateway amount, even though
        // the gateway entry itself reports 3.10 in USD.
        assertThat(resp.getTotalAddPrice()).isEqualByComparingTo("7.79");
        assertThat(resp.getFinalPrice()).isEqualByComparingTo("107.79");
    }

    @Test
    void policiesMatchTheCidExactlyBeforeTheWildcardAndOnlyWhenOn() {
        // CIDY's own policy is off, so the wildcard one applies; there is no gateway policy for it
        MarkUpResp wildcard = search("CIDY", "EUR");
        assertThat(wildcard.getMarkUpResultInfoList()).extracting(MarkUpResultInfo::getMarkUpType).containsExactly("meta");
        // The wildcard's 2% of 100 plus its flat 1 EUR gives 3, so the final price is 103.
        assertThat(wildcard.getFinalPrice()).isEqualByComparingTo("103");
        // With no meta policies left and no gateway policy for CIDY, nothing applies and the price
        // stays at 100.
        redisTemplate.opsForValue().set("MetaMarkupPolicy", "[]");
        MarkUpResp none = search("CIDY", "EUR");
        assertThat(none.getMarkUpResultInfoList()).isEmpty();
        assertThat(none.getFinalPrice()).isEqualByComparingTo("100");
    }

    @Test
    void additionsAreConvertedIntoTheSearchCurrency() {
        MarkUpResp resp = search("CIDX", "USD");
        // 5% of 90 EUR = 4.50 EUR = 4.95 USD, and 1% of 100 USD plus 2 USD
        assertThat(resp.getTotalAddPrice()).isEqualByComparingTo("7.95");
        assertThat(resp.getSearchCurrency()).isEqualTo("USD");
    }

    @Test
    void aNullRequestAnswersItsErrorCode() {
        // A null request comes back as a result carrying this code, not as an exception thrown to
        // the caller.
        assertThat(service.search(null).getInfraResultEnum()).isEqualTo(AncillaryResultEnum.TYPE_CURRENCY_SEGMINFO);
    }
}
