/*
 * Response model for one service type, holding its name, image name, sub-type and a status flag.
 * Lombok generates getters, setters that return this for chaining, and a no-argument constructor.
 */
package com.pribedor.ancillary.model.resp;

import com.gloryfares.framework.core.runtime.BaseModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@ApiModel(value = "serviceType", description = "serviceType")
@Data
@Accessors(chain = true)
@NoArgsConstructor
public class ServiceType extends BaseModel {

    @ApiModelProperty("服务类型")
    private String serviceType;

    @ApiModelProperty("图片名")
    private String imageName;

    @ApiModelProperty("服务子类")
    private String productServiceType;

    /**
     * Its annotation gives 0 as no and 1 as yes, but as an Integer it can also be null.
     */
    @ApiModelProperty("0 否 1 是")
    private Integer serviceStatus;
}
