/*
 * Dubbo contract for Hepstar insurance: purchase, search and cancel take request wrappers and
 * return the provider's reply types directly, while getDetail wraps its list in AncillaryResult.
 */
package com.pribedor.ancillary.service;

import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.dto.policy_cancel.req.HepStarPolicyCancelRequest;
import com.pribedor.ancillary.model.dto.policy_cancel.res.HepStarPolicyCancelResponse;
import com.pribedor.ancillary.model.dto.policy_issue.req.HepStarPolicyIssueRequest;
import com.pribedor.ancillary.model.dto.policy_issue.res.HepStarPolicyIssueResponse;
import com.pribedor.ancillary.model.dto.product_price.req.HepstarProductPriceRequest;
import com.pribedor.ancillary.model.dto.product_price.res.HepstarProductPriceResponse;
import com.pribedor.ancillary.model.resp.InsurancePriceResp;

import java.util.List;

/**
 * Hepstar insurance over Dubbo: issue, price and cancel policies, and read what an order bought.
 */
public interface InsuranceService {

    /**
     * Issues policies from the request and returns the issue reply.
     */
    HepStarPolicyIssueResponse purchase(HepStarPolicyIssueRequest hepstarRequest);

    /**
     * Prices products; a failure comes back in the response's status field instead of in an
     * AncillaryResult.
     */
    HepstarProductPriceResponse search(HepstarProductPriceRequest hepstarRequest);

    /**
     * Cancels policies from the request and returns the cancel reply.
     */
    HepStarPolicyCancelResponse cancel(HepStarPolicyCancelRequest hepstarRequest);

    /**
     * Insurance products bought with the order, each with its product, policy number, price and
     * currency.
     */
    AncillaryResult<List<InsurancePriceResp>> getDetail(String orderNo);
}
