/*
 * Holds one flight segment for a baggage search: carrier, flight, airports, departure and arrival
 * times as plain strings, cabin, cabin grade and fare basis, plus the trip direction and the
 * segment's position within that direction.
 */
package com.pribedor.ancillary.model.dto.baggage;

import com.gloryfares.framework.core.runtime.BaseModel;

import lombok.Data;

@Data
public class SzjzBaggageSegmentInfo extends BaseModel {

    /**
     * 航空公司代码
     */
    private String carrier;

    /**
     * 航班号
     */
    private String flightNumber;

    /**
     * 出发三字码
     */
    private String depAirport;

    /**
     * 出发时间
     */
    private String depTime;

    /**
     * 到达三字码
     */
    private String arrAirport;

    /**
     * 到达时间
     */
    private String arrTime;

    /**
     * 舱位
     */
    private String cabin;

    /**
     * 舱等
     */
    private String cabinGrade;

    /**
     * BasicCode
     */
    private String fareBasis;

    /**
     * 去程为0
     * 回程为1
     */
    private Integer tripType;

    /**
     * 航段索引去程为0，即segmentIndex 0为去程第一段
     * 回程为1，即回程第一段的segmentIndex为0
     */
    private Integer segmentIndex;
}
