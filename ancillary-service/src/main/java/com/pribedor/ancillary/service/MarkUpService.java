/*
 * Declares the Dubbo entry point for the meta and payment-gateway markup search, which returns a
 * MarkUpResp wrapped in AncillaryResult.
 */
package com.pribedor.ancillary.service;

import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.dto.MarkUpReqInfo;
import com.pribedor.ancillary.model.resp.MarkUpResp;

/**
 * meta与支付网关加价, Dubbo service
 */
public interface MarkUpService {

    AncillaryResult<MarkUpResp> search(MarkUpReqInfo markUpReqInfo);
}
