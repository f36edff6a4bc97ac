/*
 * Exposes baggage operations as a Dubbo service by handing each request to
 * IAncillaryBaggageService or IAncillaryFreeBaggageService. Every public method has the same
 * shape. It logs the request as JSON, passes an anonymous ServiceCallback and the request to
 * serviceTemplate.executeWithoutTransaction, and converts the returned CallbackResult into an
 * AncillaryResult. In each callback, executeCheck rejects missing or empty input and executeAction
 * calls the delegate. Any exception thrown inside executeAction becomes the FAILURE code. Every
 * input rejection in this class uses TYPE_CURRENCY_SEGMINFO, whichever field was checked.
 */
package com.pribedor.ancillary.service.impl.api;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.log.LogUtil;
import com.gloryfares.framework.core.runtime.ProductContextHolder;
import com.gloryfares.framework.serviceframework.service.AbstractServiceImpl;
import com.gloryfares.framework.serviceframework.service.CallbackResult;
import com.gloryfares.framework.serviceframework.service.ServiceCallback;
import com.pribedor.airytrip.baggage.resp.BaggageFreeCabinResp;
import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.dto.baggage.FreeBaggageDataReq;
import com.pribedor.ancillary.model.dto.baggage.SzjzProviderBaggageSearch;
import com.pribedor.ancillary.model.enums.AncillaryResultEnum;
import com.pribedor.ancillary.model.req.BaggageSearchReq;
import com.pribedor.ancillary.model.req.GordianMarkUpRequest;
import com.pribedor.ancillary.model.resp.BaggageInfoBySalesIdResp;
import com.pribedor.ancillary.model.resp.BaggageSearchResp;
import com.pribedor.ancillary.model.resp.GordianMarkUpResponse;
import com.pribedor.ancillary.service.BaggageSearchService;
import com.pribedor.ancillary.service.IAncillaryBaggageService;
import com.pribedor.ancillary.service.IAncillaryFreeBaggageService;
import com.pribedor.infra.client.ccap.CcapSearchClient;
import com.pribedor.infra.client.exchangerate.ExchangeRateClient;
import com.pribedor.infra.service.api.CcapService;
import com.pribedor.infra.service.api.CurrencyConverter;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.dubbo.config.annotation.DubboReference;
import org.apache.dubbo.config.annotation.DubboService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

@DubboService(version = "1.0.0")
public class BaggageSearchServiceImpl extends AbstractServiceImpl implements BaggageSearchService {

    /**
     * Used for error logs that carry a trace id or product context. slf4j takes the trailing
     * exception argument, which has no placeholder, as the throwable, so the full stack trace is
     * written.
     */
    private static final Logger log = LoggerFactory.getLogger(BaggageSearchServiceImpl.class);

    /**
     * Framework logger used through LogUtil with {0}-style placeholders. Because it uses
     * getClass(), the log name is the runtime class.
     */
    protected final CommonLogger logger = CommonLoggerFactory.getLogger(this.getClass());

    /**
     * check = false lets this bean start even when no CurrencyConverter provider is available yet.
     */
    @DubboReference(version = "1.0.0", check = false)
    private CurrencyConverter converter;

    @Autowired
    private CcapSearchClient ccapSearchClient;

    /**
     * Handed to ancillaryBaggageService.search on every call, together with ccapSearchClient.
     */
    @Autowired
    private ExchangeRateClient exchangeRateClient;

    @DubboReference(check = false, version = "1.0.0")
    private CcapService ccapService;

    /**
     * Delegate for search, the sales-id lookup, the szjz search, free-baggage records and
     * gordianBaggageMarkUp.
     */
    @Autowired
    private IAncillaryBaggageService ancillaryBaggageService;

    /**
     * Used only by findFreeCabinBaggageByAirline.
     */
    @Autowired
    private IAncillaryFreeBaggageService ancillaryFreeBaggageService;

    /**
     * Searches baggage for the request's segments in its currency. On success the typed response
     * is in the result. Otherwise the result holds only a code, for example TYPE_CURRENCY_SEGMINFO
     * when the currency is " ".
     */
    @Override
    public AncillaryResult<BaggageSearchResp> search(BaggageSearchReq baggageSearchReq) {
        LogUtil.info(logger, "search request {0}", JSON.toJSONString(baggageSearchReq));
        CallbackResult result = serviceTemplate.executeWithoutTransaction(new ServiceCallback() {
            @Override
            public CallbackResult executeCheck() {
                // The check fails when the currency is blank or the segment list is empty.
                // getSegmentInfo() is dereferenced here, so it must be non-null.
                if (StringUtils.isBlank(baggageSearchReq.getCurrency()) || baggageSearchReq.getSegmentInfo().size() == 0) {
                    return CallbackResult.failure(AncillaryResultEnum.TYPE_CURRENCY_SEGMINFO.getCode());
                }
                return CallbackResult.success();
            }

            @Override
            public CallbackResult executeAction() {
                try {
                    // The whole request and both clients go to the delegate. Any exception it
                    // throws, checked or unchecked, ends in FAILURE below.
                    BaggageSearchResp baggageSearchResp = ancillaryBaggageService.search(baggageSearchReq, exchangeRateClient, ccapSearchClient);
                    return CallbackResult.success(AncillaryResultEnum.SUCCESS.getCode(), baggageSearchResp);
                } catch (Exception e) {
                    // getProductContext() is dereferenced to read the trace id, so this log line
                    // itself needs a non-null product context.
                    log.error("baggageSearch error result,traceId:{},", ProductContextHolder.getProductContext().getTraceId(), e);
                    return CallbackResult.failure(AncillaryResultEnum.FAILURE.getCode(), e);
                }
            }
        }, baggageSearchReq);
        // For the paths shown, a failure code is TYPE_CURRENCY_SEGMINFO from the check or FAILURE
        // from the action. An empty segment list therefore gives an error result with
        // TYPE_CURRENCY_SEGMINFO and no body.
        return result.isSuccess() ? AncillaryResult.success((BaggageSearchResp) result.getBusinessObject()) : AncillaryResult.error(result.getResultCode());
    }

    /**
     * Returns the delegate's map for the given sales ids, inside an AncillaryResult.
     */
    @Override
    public AncillaryResult<Map<String, BaggageInfoBySalesIdResp>> getBaggageInfoBySalesId(List<String> salesIds) {
        LogUtil.info(logger, "getBaggageInfoBySalesId request {0}", JSON.toJSONString(salesIds));
        CallbackResult result = serviceTemplate.executeWithoutTransaction(new ServiceCallback() {
            @Override
            public CallbackResult executeCheck() {
                // An empty list gets a failure code. A null list throws at size() instead, because
                // it is dereferenced before any check.
                if (salesIds.size() == 0) {
                    return CallbackResult.failure(AncillaryResultEnum.TYPE_CURRENCY_SEGMINFO.getCode());
                }
                return CallbackResult.success();
            }

            @Override
            public CallbackResult executeAction() {
                try {
                    Map<String, BaggageInfoBySalesIdResp> map = ancillaryBaggageService.getBaggageInfoBySalesId(salesIds);
                    return CallbackResult.success(AncillaryResultEnum.SUCCESS.getCode(), map);
                } catch (Exception e) {
                    // Only e.getMessage() goes to this log line, with no stack trace or trace id,
                    // under the label baggageSearch. The exception itself is still attached to the
                    // failure result.
                    LogUtil.error(logger, "baggageSearch error result:{0}", e.getMessage());
                    return CallbackResult.failure(AncillaryResultEnum.FAILURE.getCode(), e);
                }
            }
        }, salesIds);
        // The unchecked cast matches the Map that executeAction placed in the success result.
        return result.isSuccess() ? AncillaryResult.success((Map<String, BaggageInfoBySalesIdResp>) result.getBusinessObject()) : AncillaryResult.error(result.getResultCode());
    }

    /**
     * Runs the szjz provider baggage search and returns the Integer the delegate produces, which
     * the action names supplierCode.
     */
    @Override
    public AncillaryResult<Integer> szjzBaggageSearch(SzjzProviderBaggageSearch szjzProviderBaggageSearch) {
        LogUtil.info(logger, "szjzBaggageSearch request {0}", JSON.toJSONString(szjzProviderBaggageSearch));
        CallbackResult result = serviceTemplate.executeWithoutTransaction(new ServiceCallback() {
            @Override
            public CallbackResult executeCheck() {
                // Only a null request is rejected; none of its fields are checked here.
                if (szjzProviderBaggageSearch == null) {
                    return CallbackResult.failure(AncillaryResultEnum.TYPE_CURRENCY_SEGMINFO.getCode());
                }
                return CallbackResult.success();
            }

            @Override
            public CallbackResult executeAction() {
                try {
                    Integer supplierCode = ancillaryBaggageService.szjzBaggageSearch(szjzProviderBaggageSearch);
                    return CallbackResult.success(AncillaryResultEnum.SUCCESS.getCode(), supplierCode);
                } catch (Exception e) {
                    // As in getBaggageInfoBySalesId, only the message is logged, not the stack
                    // trace.
                    LogUtil.error(logger, "szjzBaggageSearch error result:{0}", e.getMessage());
                    return CallbackResult.failure(AncillaryResultEnum.FAILURE.getCode(), e);
                }
            }
        }, szjzProviderBaggageSearch);
        return result.isSuccess() ? AncillaryResult.success((Integer) result.getBusinessObject()) : AncillaryResult.error(result.getResultCode());
    }

    /**
     * Passes a batch of free-baggage records to the delegate in one call. The raw AncillaryResult
     * type gives callers no typed body.
     */
    @Override
    public AncillaryResult freeBaggageDataRecords(List<FreeBaggageDataReq> freeBaggageDataReqList) {
        LogUtil.info(logger, "freeBaggageDataRecords request {0}", JSON.toJSONString(freeBaggageDataReqList));
        CallbackResult result = serviceTemplate.executeWithoutTransaction(new ServiceCallback() {
            @Override
            public CallbackResult executeCheck() {
                // Unlike getBaggageInfoBySalesId, both a null and an empty list produce a failure
                // code rather than an exception.
                if (freeBaggageDataReqList == null || freeBaggageDataReqList.isEmpty()) {
                    return CallbackResult.failure(AncillaryResultEnum.TYPE_CURRENCY_SEGMINFO.getCode());
                }
                return CallbackResult.success();
            }

            @Override
            public CallbackResult executeAction() {
                try {
                    ancillaryBaggageService.freeBaggageDataRecords(freeBaggageDataReqList);
                    // Nothing is computed here, so the success result carries only the SUCCESS
                    // code.
                    return CallbackResult.success(AncillaryResultEnum.SUCCESS.getCode());
                } catch (Exception e) {
                    // Logs the trace id and the full stack trace, like search.
                    log.error("freeBaggageDataRecords error result,traceId:{},", ProductContextHolder.getProductContext().getTraceId(), e);
                    return CallbackResult.failure(AncillaryResultEnum.FAILURE.getCode(), e);
                }
            }
        }, freeBaggageDataReqList);
        return result.isSuccess() ? AncillaryResult.success(result.getBusinessObject()) : AncillaryResult.error(result.getResultCode());
    }

    /**
     * Asks the delegate's gordianBaggageMarkUp for a markup. The whole product context is logged
     * with both the request and the response.
     */
    @Override
    public AncillaryResult<GordianMarkUpResponse> gordianMarkUpSearch(GordianMarkUpRequest gordianMarkUpRequest) {
        LogUtil.info(logger, "BaggageSearchServiceImpl类,gordianMarkUpSearch方法,ProductContext={0},request={1}", JSON.toJSONString(ProductContextHolder.getProductContext()),JSON.toJSONString(gordianMarkUpRequest));
        CallbackResult result = serviceTemplate.executeWithoutTransaction(new ServiceCallback() {
            @Override
            public CallbackResult executeCheck() {
                if (gordianMarkUpRequest==null) {
                    return CallbackResult.failure(AncillaryResultEnum.TYPE_CURRENCY_SEGMINFO.getCode());
                }
                return CallbackResult.success();
            }

            @Override
            public CallbackResult executeAction() {
                try {
                    GordianMarkUpResponse gordianMarkUpResponse = ancillaryBaggageService.gordianBaggageMarkUp(gordianMarkUpRequest);
                    // The response is logged before it is wrapped, so a null answer from the
                    // delegate still shows up as null in the log and succeeds.
                    LogUtil.info(logger, "BaggageSearchServiceImpl类,gordianMarkUpSearch方法,ProductContext={0},gordianMarkUpResponse={1}", JSON.toJSONString(ProductContextHolder.getProductContext()),JSON.toJSONString(gordianMarkUpResponse));
                    return CallbackResult.success(AncillaryResultEnum.SUCCESS.getCode(), gordianMarkUpResponse);
                } catch (Exception e) {
                    // The error label reads addGordianBaggageToBasket rather than this method's
                    // name, so search the logs for that text to find this method's failures.
                    log.error("addGordianBaggageToBasket error result,ProductContext={},", JSON.toJSONString(ProductContextHolder.getProductContext()), e);
                    return CallbackResult.failure(AncillaryResultEnum.FAILURE.getCode(), e);
                }
            }
        }, gordianMarkUpRequest);
        return result.isSuccess() ? AncillaryResult.success((GordianMarkUpResponse) result.getBusinessObject()) : AncillaryResult.error(result.getResultCode());
    }

    /**
     * Lists free-cabin baggage entries for the given airlines from the free-baggage delegate.
     */
    @Override
    public AncillaryResult<List<BaggageFreeCabinResp>> findFreeCabinBaggageByAirline(List<String> airlines) {
        LogUtil.info(logger, "BaggageSearchServiceImpl类,findFreeCabinBaggageByAirline方法,ProductContext={0},request={1}", JSON.toJSONString(ProductContextHolder.getProductContext()),JSON.toJSONString(airlines));
        CallbackResult result = serviceTemplate.executeWithoutTransaction(new ServiceCallback() {
            @Override
            public CallbackResult executeCheck() {
                // CollectionUtil.isEmpty is true for both null and empty, so neither one reaches
                // the delegate.
                if (CollectionUtil.isEmpty(airlines)) {
                    return CallbackResult.failure(AncillaryResultEnum.TYPE_CURRENCY_SEGMINFO.getCode());
                }
                return CallbackResult.success();
            }

            @Override
            public CallbackResult executeAction() {
                try {
                    List<BaggageFreeCabinResp> baggageFreeCabinList = ancillaryFreeBaggageService.findFreeCabinBaggageByAirline(airlines);
                    LogUtil.info(logger, "BaggageSearchServiceImpl类,findFreeCabinBaggageByAirline方法,ProductContext={0},baggageFreeCabinList={1}", JSON.toJSONString(ProductContextHolder.getProductContext()),JSON.toJSONString(baggageFreeCabinList));
                    return CallbackResult.success(AncillaryResultEnum.SUCCESS.getCode(), baggageFreeCabinList);
                } catch (Exception e) {
                    // The product context is serialized into the error line, together with the
                    // stack trace.
                    log.error("findFreeCabinBaggageByAirline方法 error result,ProductContext={},", JSON.toJSONString(ProductContextHolder.getProductContext()), e);
                    return CallbackResult.failure(AncillaryResultEnum.FAILURE.getCode(), e);
                }
            }
        }, airlines);
        // The cast matches the List that executeAction stored on success.
        return result.isSuccess() ? AncillaryResult.success((List<BaggageFreeCabinResp>) result.getBusinessObject()) : AncillaryResult.error(result.getResultCode());
    }
}
