/*
 * Supplies the airport lounge category's parts of the tripadd offer flow: its routing key, a
 * configured bundle id, and the aggregator offer request. The language and client IP come from the
 * product context. The request is then built from journeys for a pre-create call or from the order
 * number otherwise.
 */
package com.pribedor.ancillary.domain.tripadd.v2.strategy.impl;

import com.gloryfares.framework.core.runtime.PlatformContext;
import com.gloryfares.framework.core.runtime.ProductContext;
import com.pribedor.ancillary.domain.tripadd.v2.AbstractTripaddCategoryStrategyV2;
import com.pribedor.ancillary.model.dto.tripadd.v2.TripaddCreateOfferReq;
import com.pribedor.flight.reservation.model.enums.TripaddCategoryEnum;
import com.pribedor.provider.aggregator.model.tripaddV2.offers.TripaddV2CreateOfferRequest;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * @Description: 机场贵宾厅
 */
@Component
@Slf4j
public class TripaddVLGStrategy extends AbstractTripaddCategoryStrategyV2 {


    /**
     * Has its own property, separate from the eSIM bundle id, so this strategy reports the lounge
     * bundle configured for it.
     */
    @Value("${tripAdd.airportLounge.bundleId}")
    private String airportLoungeBundleId;

    @Override
    public String getTripaddCategory() {
        return TripaddCategoryEnum.AIRPORT_LOUNGES.getType();
    }

    @Override
    protected String getBundleId() {
        return airportLoungeBundleId;
    }

    @Override
    protected TripaddV2CreateOfferRequest createOfferReq(TripaddCreateOfferReq tripaddCreateOfferReq) {
        // A null flag fails when it is unboxed in the if, as would a null product context,
        // platform context or environment.
        Boolean isPreCreateOrder = tripaddCreateOfferReq.getIsPreCreateOrder();
        ProductContext productContext = tripaddCreateOfferReq.getProductContext();
        PlatformContext platformContext = productContext.getPlatformContext();
        String lang = platformContext.getLang();
        String clientIp = productContext.getEnvironment().getClientIp();
        // Same split as the eSIM strategy: pre-create requests use journeys, and all others use
        // the order number.
        if (isPreCreateOrder) {
            return buildPreCreateOfferReq(clientIp, lang, tripaddCreateOfferReq.getJourneys());
        } else {
            return buildCreateOfferReq(clientIp, lang, tripaddCreateOfferReq.getOrderNo());
        }
    }

}
