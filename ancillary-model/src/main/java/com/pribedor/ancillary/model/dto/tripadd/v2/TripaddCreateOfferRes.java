/*
 * Holds a create-offer result as two nullable fields that are set through plain setters and
 * compared by value. equals checks the provider response first and then the sub list, each
 * null-safe, and hashCode folds in the same two fields in the same order. canEqual is asked of the
 * other object, so a subclass can decline to equal this type.
 */
package com.pribedor.ancillary.model.dto.tripadd.v2;

import com.pribedor.provider.aggregator.model.tripaddV2.offers.TripaddV2CreateOfferResponse;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs the provider's create-offer response with the per-product entries that carry
 * search-currency prices. Both fields start null until set.
 */
@ApiModel(value = "Tripadd V2 response")
public class TripaddCreateOfferRes implements Serializable {
    private static final long serialVersionUID = 1L;
    private TripaddV2CreateOfferResponse tripaddV2CreateOfferResponse;
    /**
     * The setter stores the caller's list by reference and the getter hands back that same list,
     * so later changes to it alter equality and hash.
     */
    private List<TripaddV2ProductSub> tripaddV2ProductSubs;

    public TripaddV2CreateOfferResponse getTripaddV2CreateOfferResponse() {
        return tripaddV2CreateOfferResponse;
    }

    public List<TripaddV2ProductSub> getTripaddV2ProductSubs() {
        return tripaddV2ProductSubs;
    }

    public void setTripaddV2CreateOfferResponse(TripaddV2CreateOfferResponse tripaddV2CreateOfferResponse) {
        this.tripaddV2CreateOfferResponse = tripaddV2CreateOfferResponse;
    }

    public void setTripaddV2ProductSubs(List<TripaddV2ProductSub> tripaddV2ProductSubs) {
        this.tripaddV2ProductSubs = tripaddV2ProductSubs;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TripaddCreateOfferRes)) return false;
        final TripaddCreateOfferRes other = (TripaddCreateOfferRes) o;
        // Asking the other object's canEqual keeps equals symmetric when a subclass overrides it
        // to reject plain responses.
        if (!other.canEqual(this)) return false;
        final Object this$tripaddV2CreateOfferResponse = this.getTripaddV2CreateOfferResponse();
        final Object other$tripaddV2CreateOfferResponse = other.getTripaddV2CreateOfferResponse();
        // A null response equals only another null response; otherwise the provider type's own
        // equals decides.
        if (this$tripaddV2CreateOfferResponse == null ? other$tripaddV2CreateOfferResponse != null : !this$tripaddV2CreateOfferResponse.equals(other$tripaddV2CreateOfferResponse))
            return false;
        final Object this$tripaddV2ProductSubs = this.getTripaddV2ProductSubs();
        final Object other$tripaddV2ProductSubs = other.getTripaddV2ProductSubs();
        // List equality depends on order, so the same subs in a different order make two responses
        // unequal.
        if (this$tripaddV2ProductSubs == null ? other$tripaddV2ProductSubs != null : !this$tripaddV2ProductSubs.equals(other$tripaddV2ProductSubs))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof TripaddCreateOfferRes;
    }

    @Override
    public int hashCode() {
        // With both fields null the hash is (1*59+43)*59+43 = 6061. A null field still contributes
        // 43, so which field is null changes the result.
        final int PRIME = 59;
        int result = 1;
        final Object $tripaddV2CreateOfferResponse = this.getTripaddV2CreateOfferResponse();
        result = result * PRIME + ($tripaddV2CreateOfferResponse == null ? 43 : $tripaddV2CreateOfferResponse.hashCode());
        final Object $tripaddV2ProductSubs = this.getTripaddV2ProductSubs();
        // With only the sub list null, the result is (1*59+h)*59+43, where h is the response's own
        // hash.
        result = result * PRIME + ($tripaddV2ProductSubs == null ? 43 : $tripaddV2ProductSubs.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Both fields are printed through their own toString, so the output grows with the number
        // of subs.
        return "TripaddCreateOfferRes(tripaddV2CreateOfferResponse=" + this.getTripaddV2CreateOfferResponse() + ", tripaddV2ProductSubs=" + this.getTripaddV2ProductSubs() + ")";
    }
}
