/*
 * Response model naming an airline, a provider and the departure and arrival airports. Lombok
 * supplies a no-arg constructor, a four-arg constructor and chained setters.
 */
package com.pribedor.ancillary.model.resp;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
@AllArgsConstructor
@NoArgsConstructor
public class SeatMapProvider implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form readable across builds as long as the
     * field set stays compatible.
     */
    private static final long serialVersionUID = 1;

    @ApiModelProperty("航司")
    private String air;

    @ApiModelProperty("供应商")
    private String provider;

    @ApiModelProperty("出发机场")
    private String depAirport;

    @ApiModelProperty("到达机场")
    private String arrAirport;

    /**
     * Leaves provider null until it is set through setProvider, which returns this.
     */
    public SeatMapProvider (String air  ,String depAirport ,String arrAirport) {
          this.air = air;
          this.depAirport = depAirport;
          this.arrAirport = arrAirport;
    }

}
