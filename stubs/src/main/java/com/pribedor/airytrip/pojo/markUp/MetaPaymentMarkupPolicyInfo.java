// Stand-in for the shared airytrip library: a markup policy, as the policy admin stores it: on or
// off, the channels (cids) it applies to, and its addition, a percentage of the price plus an
// amount in its currency.
package com.pribedor.airytrip.pojo.markUp;

import com.pribedor.airytrip.enums.StatusEnum;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Set;

import lombok.Data;

@Data
public class MetaPaymentMarkupPolicyInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String policyId;
    private StatusEnum status;
    /** Empty or "*" for every cid. */
    private Set<String> cidList;
    private BigDecimal percentage;
    private BigDecimal amount;
    private String currency;
}
