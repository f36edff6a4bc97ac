/*
 * Response model pairing a service type code with its price, markup and original price, plus the
 * supplier cost-side original price and its currency. Lombok generates getters and setters that
 * return this for chaining.
 */
package com.pribedor.ancillary.model.resp;

import com.gloryfares.framework.core.runtime.BaseModel;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ServiceTypePrice extends BaseModel implements Serializable {
    @ApiModelProperty(value = "价格")
    private BigDecimal price;

    /**
     * Held as a String even though the codes are numeric.
     */
    @ApiModelProperty(value = "1:ALL, 2:Window, 3:Passage, 4:Adjacent")
    private String serviceType;

    @ApiModelProperty(value = "加价")
    private BigDecimal addPrice;

    @ApiModelProperty(value = "原始价格")
    private BigDecimal originalPrice;

    @ApiModelProperty(value = "成本价的原始价格")
    private BigDecimal supplierOriginalPrice;

    /**
     * This currency applies to supplierOriginalPrice; the other amounts have no currency field in
     * this class.
     */
    @ApiModelProperty(value = "成本价对应的币种")
    private String supplierCurrency;
}
