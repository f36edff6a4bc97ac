package com.pribedor.ancillary.model.req;

import com.gloryfares.framework.core.runtime.BaseModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 航段信息: one flight segment of a baggage request; segments with the same journeyType form one
 * journey, in flight order.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
@Accessors(chain = true)
@ApiModel("SegmentInfo")
public class SegmentInfo extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 航司 */
    @ApiModelProperty(value = "航司")
    private String airline;

    /** 出发机场三字码 */
    @ApiModelProperty(value = "出发机场三字码")
    private String from;

    /** 到达机场三字码 */
    @ApiModelProperty(value = "到达机场三字码")
    private String to;

    /** 出发时间 yyyyMMddHHmm, local time at the departure airport */
    @ApiModelProperty(value = "出发时间 yyyyMMddHHmm")
    private String depTime;

    /** 舱位 */
    @ApiModelProperty(value = "舱位")
    private String cabin;

    /** 行程类型:1 去程 2 返程 */
    @ApiModelProperty(value = "行程类型:1 去程 2 返程")
    private Integer journeyType;
}
