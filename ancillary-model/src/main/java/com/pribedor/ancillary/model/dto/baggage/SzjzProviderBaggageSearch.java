/*
 * Bundles a baggage search's segment list with a provider code and a cid, as a Lombok data object.
 */
package com.pribedor.ancillary.model.dto.baggage;

import com.gloryfares.framework.core.runtime.BaseModel;

import java.util.List;

import lombok.Data;

@Data
public class SzjzProviderBaggageSearch extends BaseModel {

    private List<SzjzBaggageSegmentInfo> szjzBaggageSegmentInfos;
    /**
     * provider 编码
     */
    private String provideCode;

    private String cid;
}
