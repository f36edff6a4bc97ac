/*
 * Exposes a markup search over Dubbo. It checks that the request is present, forwards it to
 * MetaGateWayMarkUpDomain and wraps the answer in an AncillaryResult. It follows the same
 * serviceTemplate pattern as the other API services. A null request fails with
 * TYPE_CURRENCY_SEGMINFO, and any exception from the domain is logged and turned into FAILURE.
 * Both the request and the response are logged as JSON.
 */
package com.pribedor.ancillary.service.impl.api;

import com.alibaba.fastjson.JSON;
import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.log.LogUtil;
import com.gloryfares.framework.core.runtime.ProductContextHolder;
import com.gloryfares.framework.serviceframework.service.AbstractServiceImpl;
import com.gloryfares.framework.serviceframework.service.CallbackResult;
import com.gloryfares.framework.serviceframework.service.ServiceCallback;
import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.dto.MarkUpReqInfo;
import com.pribedor.ancillary.model.enums.AncillaryResultEnum;
import com.pribedor.ancillary.model.resp.MarkUpResp;
import com.pribedor.ancillary.service.MarkUpService;
import com.pribedor.ancillary.service.impl.MetaGateWayMarkUpDomain;

import org.apache.dubbo.config.annotation.DubboService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

@DubboService(version = "1.0.0")
public class MarkUpServiceImpl extends AbstractServiceImpl implements MarkUpService {

    private static final Logger log = LoggerFactory.getLogger(MarkUpServiceImpl.class);

    protected final CommonLogger logger = CommonLoggerFactory.getLogger(this.getClass());

    /**
     * Performs the markup lookup. This class adds only validation, logging and result mapping.
     */
    @Autowired
    private MetaGateWayMarkUpDomain metaGateWayMarkUpDomain;

    @Override
    public AncillaryResult<MarkUpResp> search(MarkUpReqInfo markUpReqInfo) {
        LogUtil.info(logger, "MarkUpServiceImpl search request {0}", JSON.toJSONString(markUpReqInfo));
        CallbackResult result = serviceTemplate.executeWithoutTransaction(new ServiceCallback() {
            @Override
            public CallbackResult executeCheck() {
                // Only a null request is rejected; the fields of MarkUpReqInfo are not checked
                // here.
                if (markUpReqInfo == null) {
                    return CallbackResult.failure(AncillaryResultEnum.TYPE_CURRENCY_SEGMINFO.getCode());
                }
                return CallbackResult.success();
            }

            @Override
            public CallbackResult executeAction() {
                try {
                    MarkUpResp markUpResp = metaGateWayMarkUpDomain.search(markUpReqInfo);
                    LogUtil.info(logger, "MarkUpServiceImpl search response {0}", JSON.toJSONString(markUpResp));
                    return CallbackResult.success(AncillaryResultEnum.SUCCESS.getCode(), markUpResp);
                } catch (Exception e) {
                    // The label reads baggageSearch even though this is the markup search. Through
                    // slf4j the trace id and the full stack trace are logged, and reading the
                    // trace id needs a non-null product context.
                    log.error("baggageSearch error result,traceId:{},", ProductContextHolder.getProductContext().getTraceId(), e);
                    return CallbackResult.failure(AncillaryResultEnum.FAILURE.getCode(), e);
                }
            }
        }, markUpReqInfo);
        // On success the cast matches the MarkUpResp stored by the action, which is null if the
        // domain returned null.
        return result.isSuccess() ? AncillaryResult.success((MarkUpResp) result.getBusinessObject()) : AncillaryResult.error(result.getResultCode());
    }
}
