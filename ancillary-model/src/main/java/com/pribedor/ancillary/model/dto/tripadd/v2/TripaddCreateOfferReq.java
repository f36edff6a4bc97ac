/*
 * Carries the inputs for creating a trip-add offer: the product context, a pre-create-order flag,
 * a category, an order number, the currency prices were searched in, and the journeys. Plain
 * getters and setters expose each field without checks, so any of them may be null, including
 * journeys once a caller sets it to null. equals and hashCode both cover the same six fields,
 * which keeps equal requests hashing alike, and toString prints all six.
 */
package com.pribedor.ancillary.model.dto.tripadd.v2;

import com.gloryfares.framework.core.runtime.ProductContext;
import com.google.common.collect.Lists;
import com.pribedor.flight.reservation.model.enums.TripaddCategoryEnum;
import com.pribedor.gateway.api.fight.search.JourneyParam;

import java.io.Serializable;
import java.util.List;

public class TripaddCreateOfferReq implements Serializable {
    private static final long serialVersionUID = 1L;

    private ProductContext productContext;

    /**
     * Wrapper type, so there are three states: true, false and unset; equals treats null as equal
     * only to null, never to false.
     */
    private Boolean isPreCreateOrder;
    private TripaddCategoryEnum category;
    //订单号
    private String orderNo;

    /**
     * 搜索价格的币种
     */
    private String searchCurrency;
    
    /**
     * 行程信息
     */
    private List<JourneyParam> journeys = Lists.newArrayList();

    public ProductContext getProductContext() {
        return productContext;
    }

    public Boolean getIsPreCreateOrder() {
        return isPreCreateOrder;
    }

    public TripaddCategoryEnum getCategory() {
        return category;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSearchCurrency() {
        return searchCurrency;
    }

    /**
     * Returns the live list rather than a copy, so callers can add journeys in place; a new
     * request starts with an empty mutable list, not null.
     */
    public List<JourneyParam> getJourneys() {
        return journeys;
    }

    public void setProductContext(ProductContext productContext) {
        this.productContext = productContext;
    }

    public void setIsPreCreateOrder(Boolean isPreCreateOrder) {
        this.isPreCreateOrder = isPreCreateOrder;
    }

    public void setCategory(TripaddCategoryEnum category) {
        this.category = category;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSearchCurrency(String searchCurrency) {
        this.searchCurrency = searchCurrency;
    }

    /**
     * Replaces the list reference outright; null is accepted, and equals, hashCode and toString
     * all tolerate it.
     */
    public void setJourneys(List<JourneyParam> journeys) {
        this.journeys = journeys;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TripaddCreateOfferReq)) return false;
        final TripaddCreateOfferReq other = (TripaddCreateOfferReq) o;
        // Asking the other object's canEqual keeps equals symmetric: a subclass that narrows
        // canEqual will refuse a plain request, and a plain request will refuse it.
        if (!other.canEqual(this)) return false;
        // Each pair of fields counts as equal when both are null or equals returns true; the first
        // mismatch returns false without checking the rest.
        final Object this$isPreCreateOrder = this.getIsPreCreateOrder();
        final Object other$isPreCreateOrder = other.getIsPreCreateOrder();
        if (this$isPreCreateOrder == null ? other$isPreCreateOrder != null : !this$isPreCreateOrder.equals(other$isPreCreateOrder))
            return false;
        final Object this$productContext = this.getProductContext();
        final Object other$productContext = other.getProductContext();
        if (this$productContext == null ? other$productContext != null : !this$productContext.equals(other$productContext))
            return false;
        final Object this$category = this.getCategory();
        final Object other$category = other.getCategory();
        if (this$category == null ? other$category != null : !this$category.equals(other$category)) return false;
        final Object this$orderNo = this.getOrderNo();
        final Object other$orderNo = other.getOrderNo();
        if (this$orderNo == null ? other$orderNo != null : !this$orderNo.equals(other$orderNo)) return false;
        final Object this$searchCurrency = this.getSearchCurrency();
        final Object other$searchCurrency = other.getSearchCurrency();
        if (this$searchCurrency == null ? other$searchCurrency != null : !this$searchCurrency.equals(other$searchCurrency))
            return false;
        final Object this$journeys = this.getJourneys();
        final Object other$journeys = other.getJourneys();
        // Journeys compare through List.equals, element by element and in order, so the same
        // journeys in a different order make two requests unequal.
        if (this$journeys == null ? other$journeys != null : !this$journeys.equals(other$journeys)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof TripaddCreateOfferReq;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result times 59 plus its hash, with 43 used for null; for
        // example, with isPreCreateOrder and productContext both null, result goes 1, then 102,
        // then 6061, so field order changes the outcome.
        final int PRIME = 59;
        int result = 1;
        final Object $isPreCreateOrder = this.getIsPreCreateOrder();
        result = result * PRIME + ($isPreCreateOrder == null ? 43 : $isPreCreateOrder.hashCode());
        final Object $productContext = this.getProductContext();
        result = result * PRIME + ($productContext == null ? 43 : $productContext.hashCode());
        final Object $category = this.getCategory();
        result = result * PRIME + ($category == null ? 43 : $category.hashCode());
        final Object $orderNo = this.getOrderNo();
        result = result * PRIME + ($orderNo == null ? 43 : $orderNo.hashCode());
        final Object $searchCurrency = this.getSearchCurrency();
        result = result * PRIME + ($searchCurrency == null ? 43 : $searchCurrency.hashCode());
        final Object $journeys = this.getJourneys();
        // An empty journeys list contributes 1, the hash of any empty List, so it hashes
        // differently from a null list, which contributes 43.
        result = result * PRIME + ($journeys == null ? 43 : $journeys.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Calls toString on productContext and on every journey, so the output grows with the
        // number of journeys.
        return "TripaddCreateOfferReq(productContext=" + this.getProductContext() + ", isPreCreateOrder=" + this.getIsPreCreateOrder() + ", category=" + this.getCategory() + ", orderNo=" + this.getOrderNo() + ", searchCurrency=" + this.getSearchCurrency() + ", journeys=" + this.getJourneys() + ")";
    }
}
