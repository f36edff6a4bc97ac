/*
 * Flat response model for one flight segment: route, city names, times, carriers, aircraft,
 * provider and a list of service-type prices. Lombok generates accessors, setters return the
 * instance so calls can be chained, and equality ignores BaseModel's fields.
 */
package com.pribedor.ancillary.model.resp;

import com.gloryfares.framework.core.runtime.BaseModel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * 扁平化的航段实体类
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = false)
public class SegmentSeat extends BaseModel implements Serializable {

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
     * Times are kept as plain strings, so this model does no parsing or format checking.
     */
    @ApiModelProperty("出发时间")
    private String departTime;

    @ApiModelProperty("到达时间")
    private String arrTime;

    /**
     * No default list is created, so this stays null until it is set.
     */
    @ApiModelProperty("价格信息")
    private List<ServiceTypePrice> serviceTypePrices;

    @ApiModelProperty("币种")
    private String currency;

    @ApiModelProperty("承运航司")
    private String carrier;

    @ApiModelProperty("销售航司航司")
    private String marketCarrier;

    @ApiModelProperty("机型")
    private String aircraftCode;

    @ApiModelProperty("航司名")
    private String airlineName;

    @ApiModelProperty("logoIcon")
    private String logoIcon;

    @ApiModelProperty("duration")
    private String duration;

    @ApiModelProperty("供应商")
    private String provider;

    @ApiModelProperty("航段id")
    private String flightId;
}
