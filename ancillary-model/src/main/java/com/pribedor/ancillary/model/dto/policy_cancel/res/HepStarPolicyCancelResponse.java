/*
 * An in-application cancel result that holds an order number, an optional list of policy details
 * and an integer status. It is built only through the two newInstance factories, because both
 * constructors are private and there are no setters. The success() method compares the status with
 * the SUCCEED value inherited from BaseResponse.
 */
package com.pribedor.ancillary.model.dto.policy_cancel.res;

import com.pribedor.ancillary.model.dto.PolicyInfo;
import com.pribedor.ancillary.model.dto.common.BaseResponse;

import java.util.List;

public class HepStarPolicyCancelResponse extends BaseResponse {

    private int status;

    private List<PolicyInfo> policyInfos;

    private String orderNumber;

    public int getStatus() {
        return status;
    }

    /**
     * Both constructors leave every unset field at its default, so the two-argument form yields
     * getPolicyInfos() returning null.
     */
    private HepStarPolicyCancelResponse(String orderNumber, List<PolicyInfo> policyInfos,int status) {
        this.orderNumber = orderNumber;
        this.policyInfos = policyInfos;
        this.status = status;
    }

    private HepStarPolicyCancelResponse(String orderNumber,int status) {
        this.orderNumber = orderNumber;
        this.status = status;
    }

    public static HepStarPolicyCancelResponse newInstance(String orderNumber, List<PolicyInfo> policyInfos,int status){
        return new HepStarPolicyCancelResponse(orderNumber,policyInfos,status);
    }

    public static HepStarPolicyCancelResponse newInstance(String orderNumber,int status){
        return new HepStarPolicyCancelResponse(orderNumber,status);
    }

    public List<PolicyInfo> getPolicyInfos() {
        return policyInfos;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * True only when status equals the inherited SUCCEED constant. Any other code, including 0 if
     * a different constant is defined, reads as failure.
     */
    public boolean success() {
        return status == SUCCEED;
    }
}
