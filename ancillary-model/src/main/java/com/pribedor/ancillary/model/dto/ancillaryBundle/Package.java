/*
 * Describes one bundle slot: its type, the child items it contains, the slot-level price policy,
 * the price totals from the original sum through to the purchase price, its currency and its sales
 * discount rate.
 */
package com.pribedor.ancillary.model.dto.ancillaryBundle;

import com.pribedor.airytrip.enums.AncillaryBundleTypeEnum;
import com.pribedor.airytrip.pojo.ancillaryBundle.RangeAdjustPriceInfo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode, toString and a single constructor that
 * takes all eight fields in declaration order; there is no no-argument constructor.
 */
@Data
@ApiModel(value = "AncillaryBundle坑位对象")
@AllArgsConstructor
public class Package implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "坑位类型")
    private AncillaryBundleTypeEnum type;

    @ApiModelProperty(value = "坑位所包含子增值")
    private List<PackageItem> items;

    @ApiModelProperty(value = "坑位级别调价政策")
    private RangeAdjustPriceInfo packageLevelAdjustPolicy;

    @ApiModelProperty(value = "服务包拿到的原始子增值售卖价之和(总价值)")
    private BigDecimal originPrice;

    @ApiModelProperty(value = "服务包应用政策到子增值调价后价格之和")
    private BigDecimal markupBeforePrice;

    @ApiModelProperty(value = "坑位用户实际购买价")
    private BigDecimal purchasePrice;

    @ApiModelProperty(value = "币种")
    private String currency;

    @ApiModelProperty(value = "销售折扣率")
    private BigDecimal salesDiscountPercentage;
}
