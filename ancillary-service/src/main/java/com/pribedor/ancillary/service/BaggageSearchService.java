package com.pribedor.ancillary.service;

import com.pribedor.airytrip.baggage.resp.BaggageFreeCabinResp;
import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.dto.baggage.FreeBaggageDataReq;
import com.pribedor.ancillary.model.dto.baggage.SzjzProviderBaggageSearch;
import com.pribedor.ancillary.model.req.BaggageSearchReq;
import com.pribedor.ancillary.model.req.GordianMarkUpRequest;
import com.pribedor.ancillary.model.resp.BaggageInfoBySalesIdResp;
import com.pribedor.ancillary.model.resp.BaggageSearchResp;
import com.pribedor.ancillary.model.resp.GordianMarkUpResponse;

import java.util.List;
import java.util.Map;

/**
 * Baggage over Dubbo: priced baggage options of an itinerary, the options kept by salesId, the
 * supplier of a provider's search, free baggage records, the Gordian markup and free cabin baggage.
 */
public interface BaggageSearchService {

    AncillaryResult<BaggageSearchResp> search(BaggageSearchReq baggageSearchReq);

    AncillaryResult<Map<String, BaggageInfoBySalesIdResp>> getBaggageInfoBySalesId(List<String> salesIds);

    AncillaryResult<Integer> szjzBaggageSearch(SzjzProviderBaggageSearch szjzProviderBaggageSearch);

    AncillaryResult freeBaggageDataRecords(List<FreeBaggageDataReq> freeBaggageDataReqList);

    AncillaryResult<GordianMarkUpResponse> gordianMarkUpSearch(GordianMarkUpRequest gordianMarkUpRequest);

    AncillaryResult<List<BaggageFreeCabinResp>> findFreeCabinBaggageByAirline(List<String> airlines);
}
