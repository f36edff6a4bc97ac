/*
 * Carries check-in and seat-selection markup policies alongside the base check-in and seat data,
 * as two independent lists. The getters return the stored lists themselves, so a caller that
 * modifies a returned list changes this response. Nothing here links a policy entry to a base-data
 * entry or checks either list for null.
 */
package com.pribedor.ancillary.model.resp;

import com.gloryfares.framework.core.runtime.BaseModel;
import com.pribedor.ancillary.data.CheckInSeatSelection;
import com.pribedor.ancillary.data.CheckinMarkupPolicy;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * <B>值机选座报出响应</B>
 * </p>
 */
@ApiModel("值机选座报出响应CheckInAndSeatedInfoResp")
public class CheckInAndSeatedInfoResp extends BaseModel implements Serializable {

    @ApiModelProperty("值机选座加价策略")
    private List<CheckinMarkupPolicy> checkinMarkupPolicyList;

    /**
     * May be set before or after the policy list; the class imposes no order or size match between
     * the two.
     */
    @ApiModelProperty("值机选座基础数据")
    private List<CheckInSeatSelection> checkInSeatSelectionList;

    public List<CheckinMarkupPolicy> getCheckinMarkupPolicyList() {
        return checkinMarkupPolicyList;
    }

    public void setCheckinMarkupPolicyList(List<CheckinMarkupPolicy> checkinMarkupPolicyList) {
        this.checkinMarkupPolicyList = checkinMarkupPolicyList;
    }

    public List<CheckInSeatSelection> getCheckInSeatSelectionList() {
        return checkInSeatSelectionList;
    }

    public void setCheckInSeatSelectionList(List<CheckInSeatSelection> checkInSeatSelectionList) {
        this.checkInSeatSelectionList = checkInSeatSelectionList;
    }
}
