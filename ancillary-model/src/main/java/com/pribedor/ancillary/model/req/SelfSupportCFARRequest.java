/*
 * Identifies one offer for a self-support CFAR search; validation rejects it if any of the three
 * ids is null or empty.
 */
package com.pribedor.ancillary.model.req;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;

import lombok.Data;

@Data
@ApiModel(description = "自营CFAR搜索请求")
public class SelfSupportCFARRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    @NotEmpty
    private String refTraceId;
    @NotEmpty
    private String solutionId;
    @NotEmpty
    private String offerId;
}
