package com.pribedor.ancillary.model.message;

import com.pribedor.ancillary.data.SeatMapPolicy;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 座位图策略变更消息: what happened to the policies ("add", "update" or "delete") and the policies.
 */
@Data
public class SeatMapMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;

    private List<SeatMapPolicy> seatMapPolicyList;
}
