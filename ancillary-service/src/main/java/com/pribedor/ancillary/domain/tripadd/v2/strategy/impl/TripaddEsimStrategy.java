/*
 * Supplies the eSIM category's parts of the tripadd offer flow: the category key the factory
 * routes on, a bundle id from configuration, and the offer request for the aggregator. The request
 * carries the caller's language and client IP. It is built either from journeys in the pre-create
 * case or from an existing order number.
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

@Component
@Slf4j
public class TripaddEsimStrategy extends AbstractTripaddCategoryStrategyV2 {

    /**
     * esim套餐id
     */
    @Value("${tripAdd.esim.bundleId}")
    private String eSimBundleId;


    @Override
    public String getTripaddCategory() {
        return TripaddCategoryEnum.E_SIM.getType();
    }

    @Override
    protected String getBundleId() {
        return eSimBundleId;
    }

    @Override
    protected TripaddV2CreateOfferRequest createOfferReq(TripaddCreateOfferReq tripaddCreateOfferReq) {
        // The Boolean is unboxed by the if below, so a null flag throws NullPointerException. The
        // product, platform and environment contexts must also be non-null.
        Boolean isPreCreateOrder = tripaddCreateOfferReq.getIsPreCreateOrder();
        ProductContext productContext = tripaddCreateOfferReq.getProductContext();
        PlatformContext platformContext = productContext.getPlatformContext();
        String lang = platformContext.getLang();
        String clientIp = productContext.getEnvironment().getClientIp();
        // A true flag uses the inherited pre-create builder with the request's journeys. False
        // uses the order-number builder, and the journeys are ignored.
        if (isPreCreateOrder) {
            return buildPreCreateOfferReq(clientIp, lang, tripaddCreateOfferReq.getJourneys());
        } else {
            return buildCreateOfferReq(clientIp, lang, tripaddCreateOfferReq.getOrderNo());
        }
    }

}
