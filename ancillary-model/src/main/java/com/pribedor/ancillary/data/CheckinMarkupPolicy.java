/*
 * MyBatis-Plus entity for one checkin_markup_policy row: the markup applied to an airline, given
 * as a type, a value and a currency. Lombok generates the accessors, and its setters return the
 * object for chaining.
 */
package com.pribedor.ancillary.data;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * <p>
 * 值机选座加价策略: the markup an airline's check-in and seat selection is sold with.
 * </p>
 */
@Data
@Accessors(chain = true)
@TableName("checkin_markup_policy")
@ApiModel(value = "checkin_markup_policy对象", description = "值机选座加价策略")
public class CheckinMarkupPolicy implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the id to the database's auto-increment on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("航司")
    private String airline;

    /**
     * Per the annotation, 1 means a fixed amount and 2 a percentage.
     */
    @ApiModelProperty("加价方式 1固定金额 2百分比")
    private Integer markupType;

    /**
     * BigDecimal keeps values such as 2.5 exact.
     */
    @ApiModelProperty("加价值")
    private BigDecimal markupValue;

    @ApiModelProperty("币种")
    private String currency;
}
