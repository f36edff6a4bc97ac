/*
 * Model pairing a service package type with the selection status of each sub-service. Only
 * getters, setters and toString are generated, and the setters are not chained.
 */
package com.pribedor.ancillary.model.resp;

import com.gloryfares.framework.core.runtime.BaseModel;
import com.pribedor.airytrip.enums.ServicePackageTypeEnum;
import com.pribedor.airytrip.pojo.productPackage.servicePackage.ServiceStrategyStatusInfo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

@ApiModel("服务策略来源信息")
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class ServiceStrategyInfo  extends BaseModel {
    /**
     * Because callSuper is false, equality compares only these two fields and ignores BaseModel's
     * state.
     */
    @ApiModelProperty("服务打包类型")
    private ServicePackageTypeEnum productType;

    @ApiModelProperty("子服务对应状态状态 key为service type value 1:为选中 0为不选中")
    private List<ServiceStrategyStatusInfo> serviceStrategyStatusInfo;
}
