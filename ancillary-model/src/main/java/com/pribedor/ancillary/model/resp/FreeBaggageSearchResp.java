/*
 * Response of a free checked baggage search for one baggage type, with the prices in one currency.
 */
package com.pribedor.ancillary.model.resp;

import com.gloryfares.framework.core.runtime.BaseModel;
import com.pribedor.ancillary.model.enums.ServiceType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 免费托运行李查询响应: one price entry per journey.
 */
@Data
@ApiModel("FreeBaggageSearchResp")
public class FreeBaggageSearchResp extends BaseModel implements Serializable {

    /**
     * Explicit serial version for Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Baggage type searched, the same enum that a BaggageSearchReq carries.
     */
    @ApiModelProperty("行李类型")
    private ServiceType type;

    @ApiModelProperty("币种")
    private String currency;

    /**
     * Priced in the currency above; a round trip with outbound and return journeys gives two
     * entries.
     */
    @ApiModelProperty("航段价格信息")
    private List<FreeBaggageSegmentPriceInfo> segmentPriceInfo;
}
