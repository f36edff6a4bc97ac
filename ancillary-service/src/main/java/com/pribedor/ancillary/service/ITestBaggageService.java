/*
 * Repeats IAncillaryBaggageService's search signature over MyBatis-Plus CRUD for Baggage, with the
 * exchange-rate and CCAP clients passed on each call.
 */
package com.pribedor.ancillary.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pribedor.ancillary.data.Baggage;
import com.pribedor.ancillary.model.req.BaggageSearchReq;
import com.pribedor.ancillary.model.resp.BaggageSearchResp;
import com.pribedor.infra.client.ccap.CcapSearchClient;
import com.pribedor.infra.client.exchangerate.ExchangeRateClient;

public interface ITestBaggageService extends IService<Baggage> {
    BaggageSearchResp search(BaggageSearchReq req, ExchangeRateClient exchangeRateClient, CcapSearchClient ccapSearchClient);
}
