/*
 * Request holding order details passed to the base constructor and a Lombok-accessed list of
 * policies to resend.
 */
package com.pribedor.ancillary.model.dto.policy_resend.req;

import com.pribedor.ancillary.model.dto.BaseRequest;
import com.pribedor.ancillary.model.dto.PolicyInfo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class HepstarPolicyResendRequest extends BaseRequest {

    /**
     * Null until the generated setter is called; the constructor leaves it unset.
     */
    List<PolicyInfo> needResendPolicyList;

    public HepstarPolicyResendRequest(  String orderNumber,
                                        String locale,
                                        String currency,
                                        String sessionId) {
        super(orderNumber, locale, currency, sessionId);
    }
}
