/*
 * Extends MyBatis-Plus CRUD for BaggageFreeCabin with two reads. One returns free cabin baggage
 * entries for a list of airline IATA codes; the other searches free baggage policy by request.
 */
package com.pribedor.ancillary.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pribedor.airytrip.baggage.resp.BaggageFreeCabinResp;
import com.pribedor.ancillary.data.BaggageFreeCabin;
import com.pribedor.ancillary.model.req.FreeBaggageSearchReq;
import com.pribedor.ancillary.model.resp.FreeBaggageSearchResp;

import java.util.List;

public interface IAncillaryFreeBaggageService extends IService<BaggageFreeCabin> {
    /**
     * 根据航司查询是否有免费行李额
     */
    List<BaggageFreeCabinResp> findFreeCabinBaggageByAirline(List<String> airlineIataCodes);

    /**
     * 查询可提供免费行李政策
     */
    FreeBaggageSearchResp freeBaggageSearch(FreeBaggageSearchReq freeBaggageSearch);

}
