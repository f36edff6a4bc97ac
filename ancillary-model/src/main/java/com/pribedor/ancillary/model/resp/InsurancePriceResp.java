package com.pribedor.ancillary.model.resp;

import java.io.Serializable;
import java.math.BigDecimal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * One insurance product bought with an order, as stored in Redis under insurance:{orderNo}.
 */
@Data
@ApiModel("保险价格")
public class InsurancePriceResp implements Serializable {

    @ApiModelProperty("产品ID")
    private String productId;

    @ApiModelProperty("产品名称")
    private String productName;

    @ApiModelProperty("保单号")
    private String policyNumber;

    @ApiModelProperty("价格")
    private BigDecimal price;

    @ApiModelProperty("币种")
    private String currency;
}
