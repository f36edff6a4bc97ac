/*
 * Fills in or builds the request objects sent to the insurance provider, and each one carries an
 * authentication block from the inherited buildAuthentication. Price, issue and events requests
 * arrive already filled by the caller, so only their authentication is set in place and nothing is
 * returned. Cancel and resend requests are built from scratch out of a PolicyInfo and returned.
 * The channel brand comes from the current product context unless the caller uses the issue
 * overload that takes the brand directly.
 */
package com.pribedor.ancillary.domain.insurance.hepstar.transform;

import com.pribedor.ancillary.domain.insurance.hepstar.transform.common.BaseRequestTransformer;
import com.pribedor.ancillary.model.dto.PolicyInfo;
import com.pribedor.ancillary.model.dto.common.ContactInformation;
import com.pribedor.ancillary.model.dto.policy_cancel.req.PolicyCancelRequest;
import com.pribedor.ancillary.model.dto.policy_cancel.req.PolicyCancellationRequest;
import com.pribedor.ancillary.model.dto.policy_cancel.req.RequestParameters;
import com.pribedor.ancillary.model.dto.policy_issue.req.PolicyIssueRequest;
import com.pribedor.ancillary.model.dto.policy_resend.req.PolicyRequest;
import com.pribedor.ancillary.model.dto.policy_resend.req.PolicyResendRequest;
import com.pribedor.ancillary.model.dto.product_price.req.ProductPriceRequest;
import com.pribedor.ancillary.model.dto.purchase_events.req.PurchaseEventsRequest;

import org.springframework.stereotype.Component;

@Component
public class HepstarRequestTransformer extends BaseRequestTransformer {


    /**
     * Changes the given request in place: an existing authentication is reused and overwritten
     * field by field, and otherwise a new one is attached.
     */
    public void buildProductPriceRequest(ProductPriceRequest request, String currency, String locale, String sessionId) {
        request.setAuthentication(buildAuthentication(request.getAuthentication(),currency,locale,sessionId));
    }

    public void buildPolicyIssueRequest(PolicyIssueRequest request, String currency, String locale, String sessionId) {
        request.setAuthentication(buildAuthentication(request.getAuthentication(),currency,locale,sessionId));
    }

    /**
     * The channel is picked from the brand argument rather than the current product context, so
     * the caller decides it.
     */
    public void buildPolicyIssueRequest(PolicyIssueRequest request, String brand, String currency, String locale, String sessionId) {
        request.setAuthentication(buildAuthentication(request.getAuthentication(), brand, currency, locale, sessionId));
    }

    public PolicyCancelRequest buildPolicyCancelRequest(PolicyInfo policyInfo, String currency, String locale, String sessionId) {
        RequestParameters requestParameters = new RequestParameters();
        // The cancellation wrapper must exist before its policy is set, and only the policy number
        // from PolicyInfo is sent.
        requestParameters.setPolicyCancellationRequest(new PolicyCancellationRequest());
        requestParameters.getPolicyCancellationRequest().setPolicy(policyInfo.getPolicyNumber());

        PolicyCancelRequest request = new PolicyCancelRequest();
        // The new request's authentication is passed in, and buildAuthentication creates one
        // whenever it is null, so this works whether or not the request starts with one.
        request.setAuthentication(buildAuthentication(request.getAuthentication(),currency,locale,sessionId));
        request.setRequestParameters(requestParameters);
        return request;
    }

    public PolicyResendRequest buildPolicyResendRequest(PolicyInfo policyInfo, String currency, String locale, String sessionId) {
        // The resend package has its own RequestParameters type with the same simple name as the
        // cancel one imported above, so it is fully qualified here.
        com.pribedor.ancillary.model.dto.policy_resend.req.RequestParameters requestParameters = new com.pribedor.ancillary.model.dto.policy_resend.req.RequestParameters();
        requestParameters.setPolicyRequest(new PolicyRequest());
        requestParameters.getPolicyRequest().setContactInformation(new ContactInformation());
        // Only the email address is carried, and the wrappers are created first so this getter
        // chain never meets null.
        requestParameters.getPolicyRequest().getContactInformation().setEmail(policyInfo.getEmail());

        PolicyResendRequest request = new PolicyResendRequest();
        request.setAuthentication(buildAuthentication(request.getAuthentication(),currency,locale,sessionId));
        request.setRequestParameters(requestParameters);
        return request;
    }

    public void buildPolicyEventsRequest(PurchaseEventsRequest request, String currency, String locale, String sessionId) {
        request.setAuthentication(buildAuthentication(request.getAuthentication(),currency,locale,sessionId));
    }

}
