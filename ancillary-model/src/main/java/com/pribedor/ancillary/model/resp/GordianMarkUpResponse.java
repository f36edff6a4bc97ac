package com.pribedor.ancillary.model.resp;

import com.gloryfares.framework.core.runtime.BaseModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * The markup to add to a Gordian baggage price, in the currency asked for; 0 and no policy when
 * no markup policy applies.
 */
@Data
@ApiModel("GordianMarkUpResponse")
public class GordianMarkUpResponse extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("政策ID")
    private PolicyId policyId;

    @ApiModelProperty("币种")
    private String currency;

    @ApiModelProperty("售前加价额")
    private BigDecimal addPriceQuote;

    @ApiModelProperty("售后加价额")
    private BigDecimal addPriceAfter;
}
