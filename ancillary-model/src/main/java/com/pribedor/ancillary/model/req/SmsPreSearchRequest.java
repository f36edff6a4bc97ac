/*
 * Input for an SMS pre-search. Validation fails if any string is null or empty, or if the journey
 * list is null or has no entries; the journeys themselves are not checked.
 */
package com.pribedor.ancillary.model.req;

import com.pribedor.gateway.api.fight.search.JourneyParam;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotEmpty;

import lombok.Data;

@Data
@ApiModel(description = "SMS前置搜索请求")
public class SmsPreSearchRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    @NotEmpty
    private String cid;
    @NotEmpty
    private String lang;
    @NotEmpty
    private String currency;
    @NotEmpty
    private List<JourneyParam> journeys;
}
