/*
 * Holds the outcome of a policy-issue call: an integer status, the order number and, when present,
 * the response parameters. One factory sets all three values, and the other leaves
 * responseParameters null. success() compares the status with SUCCEED, which is reached through
 * BaseResponse.
 */
package com.pribedor.ancillary.model.dto.policy_issue.res;

import com.pribedor.ancillary.model.dto.common.BaseResponse;

public class HepStarPolicyIssueResponse extends BaseResponse {

    protected int status;

    protected ResponseParameters responseParameters;

    protected String orderNumber;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private HepStarPolicyIssueResponse(ResponseParameters responseParameters, String orderNumber, int status) {
        this.responseParameters = responseParameters;
        this.orderNumber = orderNumber;
        this.status = status;
    }


    public ResponseParameters getResponseParameters() {
        return responseParameters;
    }

    /**
     * This constructor leaves responseParameters null, so getResponseParameters on such a response
     * returns null.
     */
    private HepStarPolicyIssueResponse(String orderNumber, int status) {
        this.orderNumber = orderNumber;
        this.status = status;
    }

    public static HepStarPolicyIssueResponse newInstance(ResponseParameters responseParameters, String orderNumber
            , int status) {
        return new HepStarPolicyIssueResponse(responseParameters, orderNumber, status);
    }

    public static HepStarPolicyIssueResponse newInstance(String orderNumber, int status) {
        return new HepStarPolicyIssueResponse(orderNumber, status);
    }


    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Returns true only when status equals SUCCEED exactly, and false for every other code.
     */
    public boolean success() {
        return this.status == SUCCEED;
    }
}
