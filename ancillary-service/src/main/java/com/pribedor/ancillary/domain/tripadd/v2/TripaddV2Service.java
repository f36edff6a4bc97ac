/*
 * Declares the single operation that turns a create-offer request into a priced trip add-on offer
 * response.
 */
package com.pribedor.ancillary.domain.tripadd.v2;

import com.pribedor.ancillary.model.dto.tripadd.v2.TripaddCreateOfferReq;
import com.pribedor.ancillary.model.dto.tripadd.v2.TripaddCreateOfferRes;

public interface TripaddV2Service {

    /**
     * 创建报价
     *
     * @param tripaddCreateOfferReq
     * @return
     */
    TripaddCreateOfferRes createOffer(TripaddCreateOfferReq tripaddCreateOfferReq);
}
