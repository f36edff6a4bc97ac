package com.pribedor.ancillary.service;

import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.dto.policy_issue.req.HepStarPolicyIssueRequest;
import com.pribedor.ancillary.model.dto.policy_issue.res.HepStarPolicyIssueResponse;
import com.pribedor.ancillary.model.dto.product_price.req.HepstarProductPriceRequest;
import com.pribedor.ancillary.model.dto.product_price.res.HepstarProductPriceResponse;
import com.pribedor.ancillary.model.resp.InsurancePriceResp;

import java.util.List;

/**
 * Hepstar insurance over Dubbo: issue policies, price products, and read what an order bought.
 */
public interface InsuranceService {

    HepStarPolicyIssueResponse purchase(HepStarPolicyIssueRequest hepstarRequest);

    HepstarProductPriceResponse search(HepstarProductPriceRequest hepstarRequest);

    HepstarProductPriceResponse cancel(HepstarProductPriceRequest hepstarRequest);

    AncillaryResult<List<InsurancePriceResp>> getDetail(String orderNo);
}
