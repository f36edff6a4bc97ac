/*
 * Holds the identifiers and tokens of one Gordian trip: trip ID, access and refresh tokens, search
 * ID and trip-state hash; Lombok generates chained setters, getters, equals and hashCode for them.
 */
package com.pribedor.ancillary.model.resp;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
@EqualsAndHashCode
public class GordianInfo implements Serializable {

    private static final long serialVersionUID = -6701031839686573279L;

    @ApiModelProperty("Gordian 行程ID")
    private String tripId;

    @ApiModelProperty("Gordian 行程访问令牌")
    private String tripAccessToken;

    @ApiModelProperty("Gordian 刷新令牌")
    private String refreshToken;

    @ApiModelProperty("Gordian 搜索ID")
    private String searchId;

    @ApiModelProperty("Gordian 行程状态哈希")
    private String tripStateHash;
}
