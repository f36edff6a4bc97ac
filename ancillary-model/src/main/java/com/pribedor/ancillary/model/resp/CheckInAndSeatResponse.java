/*
 * Bundles check-in and seat-selection results with check-in price figures and a segment count;
 * chained Lombok setters return this.
 */
package com.pribedor.ancillary.model.resp;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 值机和选座返回结果
 */
@Accessors(chain =true)
@Data
public class CheckInAndSeatResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("值机对象")
    private List<CheckInInfo> checkInInfos;
    @ApiModelProperty("选座对象")
    private List<SeatInfo> seatInfos;
    /**
     * Total and average are stored separately; nothing here derives one from the other or from
     * segmentCount.
     */
    @ApiModelProperty("值机总价")
    private BigDecimal checkInTotalPrice;

    @ApiModelProperty("值机平均价格")
    private BigDecimal checkInAveragePrice;

    @ApiModelProperty("航段数")
    private Integer segmentCount;
}
