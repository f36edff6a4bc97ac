// Stand-in for the quotation service's Dubbo API: a stored offer by its id and verify trace.
package com.pribedor.quotation.service;

import com.gloryfares.framework.core.vo.ResponseData;
import com.pribedor.quotation.model.offer.OfferResult;
import com.pribedor.quotation.model.offer.OfferSearch;

public interface OfferService {

    ResponseData<OfferResult> getOfferResult(OfferSearch offerSearch);
}
