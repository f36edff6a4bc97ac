/*
 * Response model for a service package: its package type, policy id, included service types,
 * per-service strategy status entries, and a price with its currency. Lombok @Data with chained
 * setters supplies the accessors.
 */
package com.pribedor.ancillary.model.resp;

import com.gloryfares.framework.core.runtime.BaseModel;
import com.pribedor.airytrip.enums.ServicePackageTypeEnum;
import com.pribedor.airytrip.pojo.productPackage.servicePackage.ServiceStrategyStatusInfo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.math.BigDecimal;
import java.util.List;

@ApiModel(value = "服务包", description = "服务包")
@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class ServicePackageResponse extends BaseModel {

    @ApiModelProperty("productType")
    private ServicePackageTypeEnum productType;

    @ApiModelProperty("policyId")
    private String policyId;

    @ApiModelProperty("serviceTypes")
    private List<ServiceType> serviceTypes;

    @ApiModelProperty("serviceTypeEnums")
    private List<ServiceStrategyStatusInfo> serviceStrategyStatusInfo;

    /**
     * Kept as BigDecimal so amounts keep their exact decimal scale and avoid binary floating-point
     * rounding.
     */
    @ApiModelProperty("价钱")
    private BigDecimal price;

    @ApiModelProperty("币种")
    private String currency;



}
