/*
 * Groups a trip type with its per-segment check-in entries; chained setters return this.
 */
package com.pribedor.ancillary.model.resp;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Accessors(chain =true)
@Data
public class CheckInInfo implements Serializable {
    /**
     * A free string; the trip types listed in the annotation are not enforced.
     */
    @ApiModelProperty("one trip ,round trip ,multi city")
    private String tripType;
    @ApiModelProperty("航段价格信息")
    private List<SegmentCheckIn> segmentCheckIns;
}
