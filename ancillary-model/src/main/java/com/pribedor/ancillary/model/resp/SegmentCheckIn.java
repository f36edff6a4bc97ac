/*
 * Flat response record for one segment in a check-in offer: route, city names, times and three
 * money amounts with a currency. Lombok generates chained setters that return this.
 */
package com.pribedor.ancillary.model.resp;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
@Accessors(chain = true)
public class SegmentCheckIn implements Serializable {
    @ApiModelProperty("航段id")
    private String segmentId;
    @ApiModelProperty("出发机场")
    private String departAirportCode;
    @ApiModelProperty("到达机场")
    private String arrAirportCode;
    @ApiModelProperty("出发城市名称")
    private String departCityName;
    @ApiModelProperty("到达城市名称")
    private String arrCityName;
    /**
     * Times are held as plain strings, and no format is checked here.
     */
    @ApiModelProperty("出发时间")
    private String departTime;
    @ApiModelProperty("到达时间")
    private String arrTime;
    /**
     * BigDecimal keeps amounts exact. Nothing in this class links price, addPrice and
     * originalPrice, so any arithmetic between them belongs to whoever fills them.
     */
    @ApiModelProperty("价格")
    private BigDecimal price;
    @ApiModelProperty("币种")
    private String currency;
    @ApiModelProperty("加价")
    private BigDecimal addPrice;
    @ApiModelProperty("原始价格")
    private BigDecimal originalPrice;
    /**
     * Held apart from segmentId; nothing in this class ties the two values together.
     */
    @ApiModelProperty("航段id")
    private String flightId;
}
