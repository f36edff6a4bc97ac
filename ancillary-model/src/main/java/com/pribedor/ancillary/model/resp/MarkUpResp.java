/*
 * Returns the result of a markup calculation: the final price, the combined markup across
 * policies, one MarkUpResultInfo entry per applied markup, and the user's search currency.
 */
package com.pribedor.ancillary.model.resp;

import com.pribedor.ancillary.model.dto.MarkUpResultInfo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@Data
@EqualsAndHashCode
public class MarkUpResp implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("最终的价格")
    private BigDecimal finalPrice;

    @ApiModelProperty("两个政策总共的加价")
    private BigDecimal totalAddPrice;

    @ApiModelProperty("加价信息")
    private List<MarkUpResultInfo> markUpResultInfoList;

    @ApiModelProperty("用户请求的币种")
    private String searchCurrency;
}
