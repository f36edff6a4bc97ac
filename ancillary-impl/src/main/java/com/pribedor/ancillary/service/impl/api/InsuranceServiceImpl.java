/*
 * Exposes Hepstar insurance operations over Dubbo by forwarding them to HepStarFacade, and reads
 * stored insurance price details from Redis. purchase and getDetail run through serviceTemplate
 * and map its CallbackResult. search and cancel call the facade directly, so whatever it returns
 * or throws reaches the caller unchanged. purchase answers with the facade's own response type
 * rather than an AncillaryResult, and builds a failure response when the template reports failure.
 */
package com.pribedor.ancillary.service.impl.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.gloryfares.framework.core.log.LogUtil;
import com.gloryfares.framework.serviceframework.service.AbstractServiceImpl;
import com.gloryfares.framework.serviceframework.service.CallbackResult;
import com.gloryfares.framework.serviceframework.service.ServiceCallback;
import com.pribedor.ancillary.domain.insurance.hepstar.HepStarFacade;
import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.dto.policy_cancel.req.HepStarPolicyCancelRequest;
import com.pribedor.ancillary.model.dto.policy_cancel.res.HepStarPolicyCancelResponse;
import com.pribedor.ancillary.model.dto.policy_issue.req.HepStarPolicyIssueRequest;
import com.pribedor.ancillary.model.dto.policy_issue.res.HepStarPolicyIssueResponse;
import com.pribedor.ancillary.model.dto.product_price.req.HepstarProductPriceRequest;
import com.pribedor.ancillary.model.dto.product_price.res.HepstarProductPriceResponse;
import com.pribedor.ancillary.model.enums.AncillaryResultEnum;
import com.pribedor.ancillary.model.resp.InsurancePriceResp;
import com.pribedor.ancillary.service.InsuranceService;

import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;

@DubboService(version = "1.0.0")
public class InsuranceServiceImpl extends AbstractServiceImpl implements InsuranceService {

    @Autowired
    private HepStarFacade facade;
    /**
     * String-to-string Redis access. getDetail reads keys of the form insurance:<orderNo>, and
     * nothing in this class writes them.
     */
    @Autowired
    private RedisTemplate<String, String> redisTemplate;

    private static final String supplier = "Hepstar";

    @Override
    public HepStarPolicyIssueResponse purchase(HepStarPolicyIssueRequest hepstarRequest) {
        LogUtil.info(logger, "Insurance purchase request {0}", JSON.toJSONString(hepstarRequest));
        CallbackResult<HepStarPolicyIssueResponse> result = serviceTemplate.executeWithoutTransaction(new ServiceCallback() {
            @Override
            public CallbackResult executeCheck() {
                // There is no validation, so even a null request reaches the facade. The fallback
                // after the template handles a null request when it builds the failure response.
                return CallbackResult.success();
            }

            @Override
            public CallbackResult executeAction() {
                try {
                    HepStarPolicyIssueResponse response = facade.purchase(hepstarRequest);
                    // The facade answers null when the call or its reply failed.
                    if (response == null) {
                        return CallbackResult.failure(AncillaryResultEnum.FAILURE.getCode());
                    }
                    return CallbackResult.success(AncillaryResultEnum.SUCCESS.getCode(), response);
                } catch (Exception e) {
                    LogUtil.error(e, logger, "Insurance purchase error result:{0}", e.getMessage());
                    return CallbackResult.failure(AncillaryResultEnum.FAILURE.getCode(), e);
                }
            }
        }, hepstarRequest);
        // The raw response is returned instead of an AncillaryResult; a failure comes back as a
        // response whose status is the failure code.
        return result.isSuccess() ? result.getBusinessObject()
                : HepStarPolicyIssueResponse.newInstance(hepstarRequest == null ? null : hepstarRequest.getOrderNumber(), result.getResultCode());
    }

    /**
     * Prices insurance products with no check, logging or result mapping.
     */
    public HepstarProductPriceResponse search(HepstarProductPriceRequest hepstarRequest) {
        return facade.productAncillary(hepstarRequest);
    }

    /**
     * Cancels each listed policy through the facade; like search, it is outside serviceTemplate.
     */
    public HepStarPolicyCancelResponse cancel(HepStarPolicyCancelRequest hepstarRequest) {
        return facade.policyCancel(hepstarRequest);
    }

    /**
     * Returns the price list stored for an order and wraps it as SUCCESS even when the key is
     * absent.
     */
    @Override
    public AncillaryResult<List<InsurancePriceResp>> getDetail(String orderNo) {
        CallbackResult<List<InsurancePriceResp>> result = serviceTemplate.executeWithoutTransaction(new ServiceCallback() {
            @Override
            public CallbackResult executeCheck() {
                return CallbackResult.success();
            }

            @Override
            public CallbackResult executeAction() {
                // The key is the order number with the prefix insurance:. Order A1 reads
                // insurance:A1, and a null orderNo becomes insurance:null through string
                // concatenation.
                String json = redisTemplate.opsForValue().get("insurance:" + orderNo);
                // An unknown order leaves json null, and whatever parseArray returns for that is
                // still wrapped as SUCCESS.
                List<InsurancePriceResp> resp = JSONArray.parseArray(json, InsurancePriceResp.class);
                // There is no try/catch, so a parse error is not mapped to FAILURE in this
                // callback.
                return CallbackResult.success(AncillaryResultEnum.SUCCESS.getCode(), resp);
            }
        }, orderNo);
        // A failure can come only from the template itself, because this action never returns a
        // failure result.
        return result.isSuccess() ? AncillaryResult.success(result.getBusinessObject()) : AncillaryResult.error(result.getResultCode());
    }
}
