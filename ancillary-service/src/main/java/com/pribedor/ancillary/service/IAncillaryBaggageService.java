/*
 * Declares baggage operations on top of MyBatis-Plus CRUD for Baggage. They cover priced search,
 * lookup by sales ids, provider-specific searches, markup calculation and free-baggage data entry.
 * Search receives the exchange-rate and CCAP clients from the caller on each call.
 */
package com.pribedor.ancillary.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pribedor.ancillary.data.Baggage;
import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.dto.baggage.FreeBaggageDataReq;
import com.pribedor.ancillary.model.dto.baggage.SzjzProviderBaggageSearch;
import com.pribedor.ancillary.model.req.BaggageSearchReq;
import com.pribedor.ancillary.model.req.GordianMarkUpRequest;
import com.pribedor.ancillary.model.resp.BaggageInfoBySalesIdResp;
import com.pribedor.ancillary.model.resp.BaggageSearchResp;
import com.pribedor.ancillary.model.resp.GordianMarkUpResponse;
import com.pribedor.infra.client.ccap.CcapSearchClient;
import com.pribedor.infra.client.exchangerate.ExchangeRateClient;

import java.util.List;
import java.util.Map;

public interface IAncillaryBaggageService extends IService<Baggage> {
    /**
     * 行李查询
     */
    BaggageSearchResp search(BaggageSearchReq req, ExchangeRateClient exchangeRateClient, CcapSearchClient ccapSearchClient);

    /**
     * @param salesIds 行李salesId集合
     */
    Map<String, BaggageInfoBySalesIdResp> getBaggageInfoBySalesId(List<String> salesIds);

    /**
     * Returns a bare Integer rather than a response object, unlike the other searches here.
     */
    Integer szjzBaggageSearch(SzjzProviderBaggageSearch providerBaggageSearch);

    /**
     * Takes the same search DTO as szjzBaggageSearch plus a separate airline code, and answers in
     * the AncillaryResult wrapper.
     */
    AncillaryResult gordianBaggageSearch(SzjzProviderBaggageSearch providerBaggageSearch, String airlineCode);

    /**
     * Takes no search DTO or client, so every markup input has to travel inside the request.
     */
    GordianMarkUpResponse gordianBaggageMarkUp(GordianMarkUpRequest gordianMarkUpRequest);

    /**
     * 免费行李录入
     */
    AncillaryResult freeBaggageDataRecords(List<FreeBaggageDataReq> freeBaggageDataReqs);

}
