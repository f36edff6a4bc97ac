package com.pribedor.ancillary.data;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 座位图策略: which provider serves an airline's seat maps, and whether the policy is on.
 */
@Data
public class SeatMapPolicy implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("航司")
    private String air;

    @ApiModelProperty("供应商")
    private String provider;

    @ApiModelProperty("启用 1是 0否")
    private Integer holdOn;
}
