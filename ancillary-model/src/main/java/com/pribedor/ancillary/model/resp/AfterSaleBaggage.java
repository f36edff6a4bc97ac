/*
 * Holds one after-sale baggage offer: piece count and weight, size limits, the selling price with
 * its markup, and the supplier's own price and currency. Every accessor only reads or assigns its
 * field, so no price is computed here. Callers must keep the base price, markup amount, marked-up
 * price and its string form consistent themselves. toString renders the values by plain
 * concatenation.
 */
package com.pribedor.ancillary.model.resp;

import com.gloryfares.framework.core.runtime.BaseModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel("售后行李")
public class AfterSaleBaggage extends BaseModel implements Serializable {
    /**
     * Kept as an opaque string; nothing here checks its format.
     */
    @ApiModelProperty("salesId")
    private String salesId;
    /**
     * Piece and weight are boxed Integers, so null means unset and must be checked before any
     * arithmetic unboxes them.
     */
    @ApiModelProperty("件数")
    private Integer piece;
    @ApiModelProperty("重量")
    private Integer weight;
    @ApiModelProperty("售后行李价格")
    private BigDecimal afterSaleBaggagePrice;
    /**
     * Upper bound on pieces a buyer may take; the class does not compare it with piece.
     */
    @ApiModelProperty("最大购买件数")
    private Integer maximumPurchase;
    /**
     * The markup amount and the marked-up price are stored independently; setting addPriceQuote
     * leaves addPriceAfter unchanged.
     */
    @ApiModelProperty("加价额")
    private BigDecimal addPriceQuote;
    @ApiModelProperty("加价后")
    private BigDecimal addPriceAfter;

    /**
     * Display string for the marked-up price. It is not derived from addPriceAfter, so both must
     * be set together whenever the price changes.
     */
    @ApiModelProperty("加价后String类型 给前端用")
    private String finalPriceStr;

    /**
     * Length, width and height are separate nullable Integers, and this class gives no unit for
     * them.
     */
    @ApiModelProperty("长")
    private Integer longValue;
    @ApiModelProperty("宽")
    private Integer wide;
    @ApiModelProperty("高")
    private Integer high;

    /**
     * Supplier-side price, stored apart from the selling-price fields; read it together with
     * supplierCurrency.
     */
    @ApiModelProperty("供应商售后行李价格")
    private BigDecimal supplierAfterSaleBaggagePrice;

    @ApiModelProperty("供应商售后行李币种")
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

    public BigDecimal getAfterSaleBaggagePrice() {
        return afterSaleBaggagePrice;
    }

    public void setAfterSaleBaggagePrice(BigDecimal afterSaleBaggagePrice) {
        this.afterSaleBaggagePrice = afterSaleBaggagePrice;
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

    public BigDecimal getSupplierAfterSaleBaggagePrice() {
        return supplierAfterSaleBaggagePrice;
    }

    public void setSupplierAfterSaleBaggagePrice(BigDecimal supplierAfterSaleBaggagePrice) {
        this.supplierAfterSaleBaggagePrice = supplierAfterSaleBaggagePrice;
    }

    public String getSupplierCurrency() {
        return supplierCurrency;
    }

    public void setSupplierCurrency(String supplierCurrency) {
        this.supplierCurrency = supplierCurrency;
    }

    public String getFinalPriceStr() {
        return finalPriceStr;
    }

    public void setFinalPriceStr(String finalPriceStr) {
        this.finalPriceStr = finalPriceStr;
    }

    @Override
    public String toString() {
        // Concatenation prints null fields as the text null and wraps the string fields in single
        // quotes.
        return "AfterSaleBaggage{" +
                "salesId='" + salesId + '\'' +
                ", piece=" + piece +
                ", weight=" + weight +
                ", afterSaleBaggagePrice=" + afterSaleBaggagePrice +
                ", maximumPurchase=" + maximumPurchase +
                ", addPriceQuote=" + addPriceQuote +
                ", addPriceAfter=" + addPriceAfter +
                ", longValue=" + longValue +
                ", wide=" + wide +
                ", high=" + high +
                ", supplierAfterSaleBaggagePrice=" + supplierAfterSaleBaggagePrice +
                ", supplierCurrency='" + supplierCurrency + '\'' +
                '}';
    }
}
