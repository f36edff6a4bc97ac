/*
 * A Lombok data holder of three strings that also carries inherited BaseModel state.
 */
package com.pribedor.ancillary.model.req;

import com.gloryfares.framework.core.runtime.BaseModel;

import lombok.Data;

@Data
public class GordianMarkUpRequest extends BaseModel {
    private String air;
    private String baggageType;
    private String currency;
}
