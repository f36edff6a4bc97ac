/*
 * Carries one flight segment's baggage pricing: carrier, endpoints, transfer point, city names,
 * weighing method, and lists of pre-sale and after-sale baggage options. Lombok generates getters,
 * setters, equals and hashCode, and @Accessors(chain = true) makes each setter return this so
 * calls can be chained. In JSON the weighing method travels as an integer, while the field itself
 * holds the enum.
 */
package com.pribedor.ancillary.model.resp;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.gloryfares.framework.core.runtime.BaseModel;
import com.pribedor.ancillary.model.enums.MethodOfWeighingEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * 价格信息
 */
@ApiModel("航段价格信息")
@Data
@Accessors(chain = true)
@EqualsAndHashCode
public class FreeBaggageSegmentPriceInfo extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("航司")
    private String airline;

    @ApiModelProperty("起飞")
    private String from;

    @ApiModelProperty("到达")
    private String to;

    @ApiModelProperty("中转地")
    private String transfer;

    @ApiModelProperty(value = "起飞城市名称")
    private String fromCityName;

    @ApiModelProperty(value = "到达城市名称")
    private String toCityName;

    @ApiModelProperty("计重方式")
    private MethodOfWeighingEnum way;

    @ApiModelProperty("售前行李")
    private List<PreSaleBaggage> preSaleBaggage;

    @ApiModelProperty("售后行李")
    private List<AfterSaleBaggage> afterSaleBaggage;

    @ApiModelProperty("行李类型")
    private String baggageType;

    @ApiModelProperty(value = "行程类型:1 去程 2 返程")
    private Integer journeyType;

    /**
     * Jackson routes the JSON key way here instead of to Lombok's enum setter, so an integer from
     * the wire is turned into the enum through MethodOfWeighingEnum.fromValue.
     */
    @JsonSetter("way")
    public void setWayValue(Integer type){
        this.way = MethodOfWeighingEnum.fromValue(type);
    }

    /**
     * Writes way as its integer status, or null when way is not set.
     */
    @JsonGetter("way")
    public Integer getWayValue(){
        return this.way == null ? null : this.way.getStatus();
    }
}
