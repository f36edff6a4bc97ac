/*
 * A cancellation request that adds a list of policies to cancel to the order number, locale,
 * currency and session id held by BaseRequest. It has no XML binding of its own.
 */
package com.pribedor.ancillary.model.dto.policy_cancel.req;

import com.pribedor.ancillary.model.dto.BaseRequest;
import com.pribedor.ancillary.model.dto.PolicyInfo;

import java.util.List;

public class HepStarPolicyCancelRequest extends BaseRequest {

    /**
     * Package-private and stored as given. The constructor and setter keep the caller's list
     * reference rather than a copy of it.
     */
    List<PolicyInfo> needCancelPolicyList;

    public HepStarPolicyCancelRequest(String orderNumber, String locale, String currency, String sessionId, List<PolicyInfo> needCancelPolicyList) {
        super(orderNumber, locale, currency, sessionId);
        this.needCancelPolicyList = needCancelPolicyList;
    }

    public List<PolicyInfo> getNeedCancelPolicyList() {
        return needCancelPolicyList;
    }

    public void setNeedCancelPolicyList(List<PolicyInfo> needCancelPolicyList) {
        this.needCancelPolicyList = needCancelPolicyList;
    }
}
