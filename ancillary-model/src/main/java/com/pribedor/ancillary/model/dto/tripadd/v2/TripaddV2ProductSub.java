/*
 * Extends the provider's trip-add product with a price and a net price given in the search
 * currency, plus that currency's code. equals checks identity, type and the other object's
 * canEqual, then the parent's equals, and only then the three added fields. hashCode starts from
 * the parent's hash and folds in the same three fields, so the two methods stay consistent.
 */
package com.pribedor.ancillary.model.dto.tripadd.v2;

import com.pribedor.provider.aggregator.model.tripaddV2.TripaddV2Product;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Adds search-currency prices to the provider product. Equals and hashCode read the inherited
 * product through super as well as the three fields declared here; toString prints only these.
 */
@ApiModel(value = "Tripadd V2 Product Sub")
public class TripaddV2ProductSub extends TripaddV2Product implements Serializable {
    private static final long serialVersionUID = 1L;

    //搜索价格币种
    private String searchCurrency;
    //搜索价格
    private BigDecimal searchPrice;
    //搜索net价格
    private BigDecimal searchNetPrice;

    public String getSearchCurrency() {
        return searchCurrency;
    }

    public BigDecimal getSearchPrice() {
        return searchPrice;
    }

    public BigDecimal getSearchNetPrice() {
        return searchNetPrice;
    }

    public void setSearchCurrency(String searchCurrency) {
        this.searchCurrency = searchCurrency;
    }

    public void setSearchPrice(BigDecimal searchPrice) {
        this.searchPrice = searchPrice;
    }

    public void setSearchNetPrice(BigDecimal searchNetPrice) {
        this.searchNetPrice = searchNetPrice;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TripaddV2ProductSub)) return false;
        final TripaddV2ProductSub other = (TripaddV2ProductSub) o;
        if (!other.canEqual(this)) return false;
        // super.equals receives the original argument; if the parent's comparison fails, the added
        // fields are never examined.
        if (!super.equals(o)) return false;
        final Object this$searchCurrency = this.getSearchCurrency();
        final Object other$searchCurrency = other.getSearchCurrency();
        if (this$searchCurrency == null ? other$searchCurrency != null : !this$searchCurrency.equals(other$searchCurrency))
            return false;
        final Object this$searchPrice = this.getSearchPrice();
        final Object other$searchPrice = other.getSearchPrice();
        // BigDecimal.equals is scale-sensitive, so prices of 10.0 and 10.00 make two products
        // unequal even though compareTo would treat them as equal.
        if (this$searchPrice == null ? other$searchPrice != null : !this$searchPrice.equals(other$searchPrice))
            return false;
        final Object this$searchNetPrice = this.getSearchNetPrice();
        final Object other$searchNetPrice = other.getSearchNetPrice();
        if (this$searchNetPrice == null ? other$searchNetPrice != null : !this$searchNetPrice.equals(other$searchNetPrice))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof TripaddV2ProductSub;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Each added field folds in as result times 59 plus its hash, or plus 43 when null.
        int result = super.hashCode();
        final Object $searchCurrency = this.getSearchCurrency();
        result = result * PRIME + ($searchCurrency == null ? 43 : $searchCurrency.hashCode());
        final Object $searchPrice = this.getSearchPrice();
        // BigDecimal.hashCode also depends on scale, so 10.0 and 10.00 hash differently, which
        // matches how equals treats them.
        result = result * PRIME + ($searchPrice == null ? 43 : $searchPrice.hashCode());
        final Object $searchNetPrice = this.getSearchNetPrice();
        result = result * PRIME + ($searchNetPrice == null ? 43 : $searchNetPrice.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Two products that print identically can still be unequal, because inherited fields that
        // differ do not appear here.
        return "TripaddV2ProductSub(searchCurrency=" + this.getSearchCurrency() + ", searchPrice=" + this.getSearchPrice() + ", searchNetPrice=" + this.getSearchNetPrice() + ")";
    }
}
