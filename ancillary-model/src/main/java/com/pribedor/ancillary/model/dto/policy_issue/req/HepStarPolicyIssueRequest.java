/*
 * Bundles the policy-issue request parameters with an order number, brand, locale, currency and
 * session id. Order number, locale, currency and session id go to the BaseRequest constructor,
 * while brand and the parameter tree are kept here. Brand has a getter but no setter, so it stays
 * fixed once the object is built.
 */
package com.pribedor.ancillary.model.dto.policy_issue.req;

import com.pribedor.ancillary.model.dto.BaseRequest;

public class HepStarPolicyIssueRequest extends BaseRequest {

    protected RequestParameters requestParameters;

    private String brand;

    /**
     * Brand is the second argument here but is not passed to super, so the super call takes the
     * remaining four Strings in its own order.
     */
    public HepStarPolicyIssueRequest(String orderNumber, String brand, String locale, String currency, String sessionId, RequestParameters requestParameters) {
        super(orderNumber, locale, currency, sessionId);
        this.requestParameters = requestParameters;
        this.brand = brand;
    }

    /**
     * Forwards its arguments unchanged and in the same order to the constructor.
     */
    public static HepStarPolicyIssueRequest newInstance(String orderNumber, String brand, String locale, String currency, String sessionId, RequestParameters requestParameters) {
        return new HepStarPolicyIssueRequest(orderNumber, brand, locale, currency, sessionId, requestParameters);
    }

    public RequestParameters getRequestParameters() {
        return requestParameters;
    }

    public void setRequestParameters(RequestParameters requestParameters) {
        this.requestParameters = requestParameters;
    }

    public String getBrand() {
        return brand;
    }

}
