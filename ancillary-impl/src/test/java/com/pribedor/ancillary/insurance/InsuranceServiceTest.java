/*
 * Exercises the four InsuranceService calls, search, purchase, cancel and getDetail, against the
 * insurance endpoint the program starts with. Helpers build insureds, travel data and price or
 * issue requests, and each test uses its own INS- order number taken from a UUID. search is judged
 * by comparing total prices across insured counts and booking values. cancel runs on a policy
 * number that purchase has just issued. getDetail reads entries written straight into Redis.
 */
package com.pribedor.ancillary.insurance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pribedor.ancillary.AncillaryTestBase;
import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.dto.PolicyInfo;
import com.pribedor.ancillary.model.dto.common.ContactInformation;
import com.pribedor.ancillary.model.dto.common.Insured;
import com.pribedor.ancillary.model.dto.common.Insureds;
import com.pribedor.ancillary.model.dto.common.TravelInformation;
import com.pribedor.ancillary.model.dto.policy_cancel.req.HepStarPolicyCancelRequest;
import com.pribedor.ancillary.model.dto.policy_cancel.res.HepStarPolicyCancelResponse;
import com.pribedor.ancillary.model.dto.policy_issue.req.HepStarPolicyIssueRequest;
import com.pribedor.ancillary.model.dto.policy_issue.req.PolicyRequest;
import com.pribedor.ancillary.model.dto.policy_issue.req.PolicyRequests;
import com.pribedor.ancillary.model.dto.policy_issue.res.HepStarPolicyIssueResponse;
import com.pribedor.ancillary.model.dto.policy_issue.res.PolicyInformation;
import com.pribedor.ancillary.model.dto.product_price.req.HepstarProductPriceRequest;
import com.pribedor.ancillary.model.dto.product_price.req.RequestParameters;
import com.pribedor.ancillary.model.dto.product_price.res.HepstarProductPriceResponse;
import com.pribedor.ancillary.model.resp.InsurancePriceResp;
import com.pribedor.ancillary.service.InsuranceService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;

/**
 * The four InsuranceService calls against the Hepstar stand-in that starts with the program.
 */
class InsuranceServiceTest extends AncillaryTestBase {

    @Resource
    private InsuranceService insuranceService;

    /**
     * Insured i carries i and P plus i, and its birth-date string ends in i, so that string is a
     * valid day only while count stays below 10.
     */
    private static List<Insured> insureds(int count) {
        List<Insured> insureds = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            insureds.add(Insured.newInstance(String.valueOf(i), "1990-01-0" + i, "US", "F", "100", "P" + i));
        }
        return insureds;
    }

    private static TravelInformation travel(String bookingValue) {
        // Every call uses the same dates and the same US to FR route; only the booking value
        // changes.
        return TravelInformation.newInstance("2027-03-01", "2027-03-08", "US", "FR", bookingValue, null);
    }

    private HepstarProductPriceRequest priceRequest(int insureds, String bookingValue) {
        // Each call gets a new UUID, so no two price requests share an id.
        return new HepstarProductPriceRequest("INS-" + UUID.randomUUID(), "en", "EUR", "S1",
                RequestParameters.newInstance(Insureds.newInstance(insureds(insureds)), travel(bookingValue)));
    }

    /**
     * Asserts status 200 first, showing the service message, then takes the total of the first
     * price detail of the first package.
     */
    private static BigDecimal total(HepstarProductPriceResponse response) {
        assertEquals(200, response.getStatus(), response.getMsg());
        // Parsed as BigDecimal so that compareTo ignores scale.
        return new BigDecimal(response.getResponseParameters().getPackages().getPackage().get(0)
                .getPricedProduct().getPriceDetails().getPriceDetail().get(0).getTotalAmount());
    }

    @Test
    void searchPricesFromTheInsuredsAndTheBookingValue() {
        BigDecimal one = total(insuranceService.search(priceRequest(1, "500")));
        BigDecimal two = total(insuranceService.search(priceRequest(2, "500")));
        BigDecimal dearer = total(insuranceService.search(priceRequest(1, "1200")));

        // Two insureds on the same 500 booking must cost more than one.
        assertTrue(two.compareTo(one) > 0, one + " for one insured, " + two + " for two");
        // Checks only that 1200 is priced differently from 500, not which price is higher.
        assertNotEquals(0, dearer.compareTo(one));
    }

    @Test
    void searchReportsAProductThatCannotBePricedAsAFailure() {
        // A booking value of 0 cannot be priced.
        HepstarProductPriceResponse response = insuranceService.search(priceRequest(1, "0"));

        assertEquals(500, response.getStatus());
        assertTrue(response.getMsg().contains("Booking value"), response.getMsg());
        // A failed search carries no response parameters.
        assertNull(response.getResponseParameters());
    }

    @Test
    void cancelCancelsTheIssuedPoliciesOnly() {
        String order = "INS-" + UUID.randomUUID();
        // Issues a policy first, so the cancel has a real policy number to work on.
        String issued = issue(order).getResponseParameters().getPolicies().getPolicy().get(0).getPolicyInformation().getPolicyNumber();

        // Pairs the issued number with one the service never issued.
        HepStarPolicyCancelResponse response = insuranceService.cancel(new HepStarPolicyCancelRequest(order, "en", "EUR", "S3",
                Arrays.asList(PolicyInfo.newInstance(issued, "buyer@example.com"), PolicyInfo.newInstance("HS-unknown", "buyer@example.com"))));

        // The call counts as a success as a whole even though one policy stays uncanceled.
        assertTrue(response.success());
        // Results come back in request order, so index 0 is the issued policy.
        assertEquals(issued, response.getPolicyInfos().get(0).getPolicyNumber());
        assertTrue(response.getPolicyInfos().get(0).canceled());
        assertFalse(response.getPolicyInfos().get(1).canceled());
    }

    private HepStarPolicyIssueResponse issue(String order) {
        List<PolicyRequest> requests = new ArrayList<>();
        // Two policies, both TRAVEL_PROTECTION at 35 EUR: the order itself with two insureds, and
        // order-B with one.
        requests.add(PolicyRequest.newInstance(order, "TRAVEL_PROTECTION", "EUR", "35", insureds(2),
                ContactInformation.newInstance("buyer@example.com"), travel("500")));
        requests.add(PolicyRequest.newInstance(order + "-B", "TRAVEL_PROTECTION", "EUR", "35", insureds(1),
                ContactInformation.newInstance("buyer@example.com"), travel("500")));

        // The issue-side RequestParameters is named in full because the price-side class of the
        // same name is imported.
        return insuranceService.purchase(HepStarPolicyIssueRequest.newInstance(order, "iwofly", "en", "EUR", "S2",
                com.pribedor.ancillary.model.dto.policy_issue.req.RequestParameters.newInstance(PolicyRequests.newInstance(requests))));
    }

    @Test
    void purchaseReturnsTheIssuedPolicies() {
        String order = "INS-" + UUID.randomUUID();
        HepStarPolicyIssueResponse response = issue(order);

        assertTrue(response.success());
        assertEquals(order, response.getOrderNumber());
        List<PolicyInformation> policies = new ArrayList<>();
        response.getResponseParameters().getPolicies().getPolicy().forEach(p -> policies.add(p.getPolicyInformation()));
        // Expects one issued policy per request.
        assertEquals(2, policies.size());
        assertNotEquals(policies.get(0).getPolicyNumber(), policies.get(1).getPolicyNumber());
        // The first policy covers two insureds and the second covers one, so the first must cost
        // more.
        assertTrue(new BigDecimal(policies.get(0).getTotalPrice()).compareTo(new BigDecimal(policies.get(1).getTotalPrice())) > 0);
        assertEquals("EUR", policies.get(0).getCurrency());
        // a request the facade cannot even build comes back as a failure, not as nothing
        assertEquals(500, insuranceService.purchase(null).getStatus());
    }

    @Test
    void getDetailReadsWhatIsStoredForTheOrder() {
        String order = "INS-" + UUID.randomUUID();
        // Writes the stored form directly: a JSON array under insurance: plus the order.
        redisTemplate.opsForValue().set("insurance:" + order,
                "[{\"productId\":\"TRAVEL_PROTECTION\",\"policyNumber\":\"HS-" + order + "-1\",\"price\":35.00,\"currency\":\"EUR\"}]");
        try {
            AncillaryResult<List<InsurancePriceResp>> stored = insuranceService.getDetail(order);
            AncillaryResult<List<InsurancePriceResp>> missing = insuranceService.getDetail(order + "-none");

            assertTrue(stored.isSuccess());
            assertEquals(1, stored.getBusinessObject().size());
            assertEquals("HS-" + order + "-1", stored.getBusinessObject().get(0).getPolicyNumber());
            // compareTo treats 35.00 and 35 as equal.
            assertEquals(0, new BigDecimal("35").compareTo(stored.getBusinessObject().get(0).getPrice()));
            assertTrue(missing.isSuccess());
            // An order with nothing stored still succeeds, with a null list.
            assertNull(missing.getBusinessObject());
        } finally {
            // Removes the key in finally, whatever the asserts do.
            redisTemplate.delete("insurance:" + order);
        }
    }
}
