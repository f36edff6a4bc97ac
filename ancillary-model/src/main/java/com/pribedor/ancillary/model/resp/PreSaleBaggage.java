/*
 * Describes one baggage option offered before sale: its sales ID, piece count, weight, dimensions
 * and purchase limit, along with its prices. The supplier's price is kept with the supplier's
 * currency, apart from the price this model exposes, its markup amount and the marked-up result.
 * All accessors are written by hand, so each setter returns void. toString covers every field
 * except finalPriceStr.
 */
package com.pribedor.ancillary.model.resp;

import com.gloryfares.framework.core.runtime.BaseModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 售前行李
 **/
@ApiModel("售前行李")
public class PreSaleBaggage extends BaseModel implements Serializable {

    @ApiModelProperty("salesId")
    private String salesId;

    /**
     * Piece count and weight are boxed Integers, so either may be null when a source leaves it
     * out, and callers that unbox them must check first.
     */
    @ApiModelProperty("件数")
    private Integer piece;

    @ApiModelProperty("重量")
    private Integer weight;

    /**
     * Kept apart from supplierPreSaleBaggagePrice, which is the only price here with a currency
     * field beside it.
     */
    @ApiModelProperty("售前行李价格")
    private BigDecimal  preSaleBaggagePrice;

    /**
     * Caps how many pieces can be bought, though nothing in this class compares piece or any order
     * quantity against it.
     */
    @ApiModelProperty("最大购买件数")
    private Integer maximumPurchase;

    /**
     * 加价额
     */
    @ApiModelProperty("加价额")
    private BigDecimal addPriceQuote;

    /**
     * 加价后
     */
    @ApiModelProperty("加价后")
    private BigDecimal addPriceAfter;

    /**
     * 加价后String类型 给前端用
     */
    @ApiModelProperty("加价后String类型 给前端用")
    private String finalPriceStr;

    /**
     * Length, width and height are three separate Integers, with no unit recorded in this class.
     */
    @ApiModelProperty("长")
    private Integer longValue;

    @ApiModelProperty("宽")
    private Integer wide;

    @ApiModelProperty("高")
    private Integer high;

    /**
     * 供应商售前行李价格
     */
    @ApiModelProperty("供应商售前行李价格")
    private BigDecimal supplierPreSaleBaggagePrice;

    /**
     * 供应商售前行李币种
     */
    @ApiModelProperty("供应商售前行李币种")
    private String supplierCurrency;

    public Integer getPiece() {
        return piece;
    }

    public void setPiece(Integer piece) {
        this.piece = piece;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public Integer getMaximumPurchase() {
        return maximumPurchase;
    }

    public void setMaximumPurchase(Integer maximumPurchase) {
        this.maximumPurchase = maximumPurchase;
    }

    public Integer getLongValue() {
        return longValue;
    }

    public void setLongValue(Integer longValue) {
        this.longValue = longValue;
    }

    public Integer getWide() {
        return wide;
    }

    public void setWide(Integer wide) {
        this.wide = wide;
    }

    public Integer getHigh() {
        return high;
    }

    public void setHigh(Integer high) {
        this.high = high;
    }

    public BigDecimal getPreSaleBaggagePrice() {
        return preSaleBaggagePrice;
    }

    public void setPreSaleBaggagePrice(BigDecimal preSaleBaggagePrice) {
        this.preSaleBaggagePrice = preSaleBaggagePrice;
    }

    public BigDecimal getAddPriceQuote() {
        return addPriceQuote;
    }

    public void setAddPriceQuote(BigDecimal addPriceQuote) {
        this.addPriceQuote = addPriceQuote;
    }

    public BigDecimal getAddPriceAfter() {
        return addPriceAfter;
    }

    public void setAddPriceAfter(BigDecimal addPriceAfter) {
        this.addPriceAfter = addPriceAfter;
    }

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public BigDecimal getSupplierPreSaleBaggagePrice() {
        return supplierPreSaleBaggagePrice;
    }

    public void setSupplierPreSaleBaggagePrice(BigDecimal supplierPreSaleBaggagePrice) {
        this.supplierPreSaleBaggagePrice = supplierPreSaleBaggagePrice;
    }

    public String getSupplierCurrency() {
        return supplierCurrency;
    }

    public void setSupplierCurrency(String supplierCurrency) {
        this.supplierCurrency = supplierCurrency;
    }

    /**
     * finalPriceStr is set on its own and is not derived from addPriceAfter here, so code that
     * changes one must keep the other in step.
     */
    public String getFinalPriceStr() {
        return finalPriceStr;
    }

    public void setFinalPriceStr(String finalPriceStr) {
        this.finalPriceStr = finalPriceStr;
    }

    /**
     * String fields are wrapped in single quotes and numbers are not, so a null salesId prints as
     * salesId='null' while a null weight prints as weight=null.
     */
    @Override
    public String toString() {
        return "PreSaleBaggage{" +
                "salesId='" + salesId + '\'' +
                ", piece=" + piece +
                ", weight=" + weight +
                ", preSaleBaggagePrice=" + preSaleBaggagePrice +
                ", maximumPurchase=" + maximumPurchase +
                ", addPriceQuote=" + addPriceQuote +
                ", addPriceAfter=" + addPriceAfter +
                ", longValue=" + longValue +
                ", wide=" + wide +
                ", high=" + high +
                ", supplierPreSaleBaggagePrice=" + supplierPreSaleBaggagePrice +
                ", supplierCurrency='" + supplierCurrency + '\'' +
                '}';
    }
}
