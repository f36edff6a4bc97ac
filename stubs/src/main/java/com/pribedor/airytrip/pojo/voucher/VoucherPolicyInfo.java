// Stand-in for the shared airytrip library: a voucher policy as the policy admin stores it.
package com.pribedor.airytrip.pojo.voucher;

import com.pribedor.airytrip.enums.StatusEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.pojo.markUp.PriceRangeInfo;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Set;

import lombok.Data;

@Data
public class VoucherPolicyInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String policyId;
    private VoucherScenarioEnum voucherScenario;
    private StatusEnum status;
    private VoucherAmt voucherAmt;
    private Set<String> currencyRequirement;
    private PriceRangeInfo paymentOrderPriceRange;
    private Set<String> sourceCidList;
    private Set<String> usageCidList;
    private LocalDateTime policyEffectiveStartTime;
    private LocalDateTime policyEffectiveEndTime;
    private LocalDateTime voucherEffectiveFrom;
    /** Days a voucher stays valid. */
    private int validity;
    private String remark;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private String updater;
}
