/*
 * Response model pairing a trip type with a list of per-segment seat entries; Lombok generates the
 * accessors, and setters return this so calls chain.
 */
package com.pribedor.ancillary.model.resp;

import com.gloryfares.framework.core.runtime.BaseModel;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Data
@Accessors(chain = true)
public class SeatInfo extends BaseModel implements Serializable {

    @ApiModelProperty("one trip ,round trip ,multi city")
    private String tripType;

    @ApiModelProperty("航段价格信息")
    private List<SegmentSeat> segmentSeats;
}
