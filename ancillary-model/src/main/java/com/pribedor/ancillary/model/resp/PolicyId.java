/*
 * Pairs a baggage ID with the ID of the baggage markup policy tied to it, using hand-written
 * getters and setters instead of Lombok.
 */
package com.pribedor.ancillary.model.resp;

import com.gloryfares.framework.core.runtime.BaseModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("政策ID")
public class PolicyId extends BaseModel implements Serializable {

    @ApiModelProperty("行李ID")
    private String baggageId;

    @ApiModelProperty("行李加价政策ID")
    private String baggageMarkUpId;

    public String getBaggageId() {
        return baggageId;
    }

    public void setBaggageId(String baggageId) {
        this.baggageId = baggageId;
    }

    public String getBaggageMarkUpId() {
        return baggageMarkUpId;
    }

    public void setBaggageMarkUpId(String baggageMarkUpId) {
        this.baggageMarkUpId = baggageMarkUpId;
    }

    @Override
    public String toString() {
        // Both IDs are wrapped in single quotes, so a null baggageId prints as baggageId='null'
        // rather than as a bare null.
        return "PolicyId{" +
                "baggageId='" + baggageId + '\'' +
                ", baggageMarkUpId='" + baggageMarkUpId + '\'' +
                '}';
    }
}
