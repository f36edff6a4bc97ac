/*
 * Response model for one segment's pricing, covering the route, cabin and fare basis, a weighing
 * method, and pre-sale and after-sale baggage lists. Its accessors are written by hand rather than
 * by Lombok, and its setters return void, so calls cannot be chained. The weighing method is
 * stored as MethodOfWeighingEnum, but Jackson reads and writes it as an Integer under the JSON
 * name "way" through setWayValue and getWayValue.
 */
package com.pribedor.ancillary.model.resp;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.gloryfares.framework.core.runtime.BaseModel;
import com.pribedor.ancillary.model.enums.MethodOfWeighingEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel("航段价格信息")
public class SegmentPriceInfo  extends BaseModel implements Serializable {

    @ApiModelProperty("政策ID")
    private PolicyId policyId;

    @ApiModelProperty("航司")
    private String airline;

    @ApiModelProperty("起飞")
    private String from;

    @ApiModelProperty("到达")
    private String to;

    @ApiModelProperty("中转地")
    private String transfer;

    @ApiModelProperty("舱位")
    private String cabin;

    @ApiModelProperty("fareBasis")
    private String fareBasis;

    @ApiModelProperty("起飞城市名称")
    private String fromCityName;

    @ApiModelProperty("到达城市名称")
    private String toCityName;

    /**
     * Kept as an enum in memory. JSON carries only its Integer status, through the two way-named
     * methods below.
     */
    @ApiModelProperty("计重方式")
    private MethodOfWeighingEnum way;

    /**
     * Both baggage lists start null. Their getters return the stored list itself, so a caller that
     * changes the returned list changes this object.
     */
    @ApiModelProperty("售前行李")
    private List<PreSaleBaggage> preSaleBaggage;

    @ApiModelProperty("售后行李")
    private List<AfterSaleBaggage> afterSaleBaggage;

    @ApiModelProperty("行李类型")
    private String baggageType;

    /**
     * A plain Integer, so values other than 1 and 2 are not rejected here.
     */
    @ApiModelProperty("行程类型:1 去程 2 返程")
    private Integer journeyType;

    public void setPolicyId(PolicyId policyId){
        this.policyId = policyId;
    }

    public PolicyId getPolicyId(){
        return this.policyId;
    }

    public void setAirline(String airline){
        this.airline = airline;
    }

    public String getAirline(){
        return this.airline;
    }

    public void setFrom(String from){
        this.from = from;
    }

    public String getFrom(){
        return this.from;
    }

    public void setTo(String to){
        this.to = to;
    }

    public String getTo(){
        return this.to;
    }

    /**
     * Jackson sends the incoming "way" number here. MethodOfWeighingEnum.fromValue turns it into
     * the stored enum, and whatever it returns for an unknown or null number becomes the field's
     * value.
     */
    @JsonSetter("way")
    public void setWayValue(Integer type) {
        this.way = MethodOfWeighingEnum.fromValue(type);
    }
    /**
     * Writes way as the enum's status, or null when way is not set.
     */
    @JsonGetter("way")
    public Integer getWayValue() {
        return this.way == null ? null : this.way.getStatus();
    }

    public void setPreSaleBaggage(List<PreSaleBaggage> preSaleBaggage){
        this.preSaleBaggage = preSaleBaggage;
    }

    public List<PreSaleBaggage> getPreSaleBaggage(){
        return this.preSaleBaggage;
    }

    public void setAfterSaleBaggage(List<AfterSaleBaggage> afterSaleBaggage){
        this.afterSaleBaggage = afterSaleBaggage;
    }

    public List<AfterSaleBaggage> getAfterSaleBaggage(){
        return this.afterSaleBaggage;
    }

    /**
     * Baggage type is free text and is not checked against the weighing method in way.
     */
    public String getBaggageType() {
        return baggageType;
    }

    public void setBaggageType(String baggageType) {
        this.baggageType = baggageType;
    }

    public String getFromCityName() {
        return fromCityName;
    }

    public void setFromCityName(String fromCityName) {
        this.fromCityName = fromCityName;
    }

    public String getToCityName() {
        return toCityName;
    }

    public void setToCityName(String toCityName) {
        this.toCityName = toCityName;
    }

    /**
     * Returned unboxed-free as an Integer, so callers comparing it with 1 or 2 must handle null
     * when it was never set.
     */
    public Integer getJourneyType() {
        return journeyType;
    }

    public void setJourneyType(Integer journeyType) {
        this.journeyType = journeyType;
    }

    public String getTransfer() {
        return transfer;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

    public String getCabin() {
        return cabin;
    }

    public void setCabin(String cabin) {
        this.cabin = cabin;
    }

    public String getFareBasis() {
        return fareBasis;
    }

    public void setFareBasis(String fareBasis) {
        this.fareBasis = fareBasis;
    }
}
