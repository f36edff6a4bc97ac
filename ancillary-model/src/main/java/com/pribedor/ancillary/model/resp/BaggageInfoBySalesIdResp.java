/*
 * Describes one baggage option stored by salesId, as returned in the map of
 * getBaggageInfoBySalesId: the airline, route and journey it covers, how its allowance is weighed,
 * the price currency and one of the two price blocks.
 */
package com.pribedor.ancillary.model.resp;

import com.gloryfares.framework.core.runtime.BaseModel;
import com.pribedor.ancillary.model.enums.MethodOfWeighingEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * One baggage option a search offered, kept under its salesId: the journey it is for and either
 * its pre-sale or its after-sale price.
 */
@Data
@ApiModel("BaggageInfoBySalesIdResp")
public class BaggageInfoBySalesIdResp extends BaseModel implements Serializable {

    /**
     * Explicit serial version for Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Key that the option is stored and looked up under.
     */
    @ApiModelProperty("salesId")
    private String salesId;

    /**
     * Baggage policy that produced this option.
     */
    @ApiModelProperty("行李政策ID")
    private String policyId;

    @ApiModelProperty("航司")
    private String airline;

    @ApiModelProperty("起飞")
    private String from;

    @ApiModelProperty("到达")
    private String to;

    @ApiModelProperty("中转地")
    private String transfer;

    /**
     * Same journey numbering as SegmentInfo's journeyType.
     */
    @ApiModelProperty("行程类型:1 去程 2 返程")
    private Integer journeyType;

    /**
     * Baggage type kept as plain text rather than the ServiceType enum.
     */
    @ApiModelProperty("行李类型")
    private String baggageType;

    /**
     * Piece or weight, as MethodOfWeighingEnum maps codes 0 and 1.
     */
    @ApiModelProperty("计重方式")
    private MethodOfWeighingEnum way;

    /**
     * Currency of whichever price block is filled.
     */
    @ApiModelProperty("币种")
    private String currency;

    @ApiModelProperty("售前行李")
    private PreSaleBaggage preSaleBaggage;

    @ApiModelProperty("售后行李")
    private AfterSaleBaggage afterSaleBaggage;
}
