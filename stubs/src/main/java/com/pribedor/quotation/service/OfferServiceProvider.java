// Stand-in for the quotation service's offer provider: answers from the quotation_offer rows on
// this machine (an offer's result stored as JSON under its id and verify trace id); code 1 when
// no such offer is stored.
package com.pribedor.quotation.service;

import com.gloryfares.framework.core.vo.ResponseData;
import com.pribedor.airytrip.util.GsonUtils;
import com.pribedor.quotation.model.offer.OfferResult;
import com.pribedor.quotation.model.offer.OfferSearch;

import java.util.List;

import javax.annotation.Resource;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.JdbcTemplate;

@DubboService(version = "1.0.0")
public class OfferServiceProvider implements OfferService {

    private static final String SQL =
            "SELECT offer_result FROM quotation_offer WHERE offer_id = ? AND verify_ref_trace_id = ?";

    @Resource
    private JdbcTemplate jdbcTemplate;

    @Override
    public ResponseData<OfferResult> getOfferResult(OfferSearch offerSearch) {
        List<String> rows = jdbcTemplate.queryForList(SQL, String.class, offerSearch.getOfferId(),
                offerSearch.getVerifyRefTraceId());
        ResponseData<OfferResult> response = new ResponseData<>();
        if (rows.isEmpty()) {
            response.setCode(1);
        } else {
            response.setData(GsonUtils.fromJson(rows.get(0), OfferResult.class));
        }
        return response;
    }
}
