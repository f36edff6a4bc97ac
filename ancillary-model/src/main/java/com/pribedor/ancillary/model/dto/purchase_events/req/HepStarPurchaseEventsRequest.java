/*
 * Combines the order number, locale, currency and session id handled by BaseRequest with a
 * RequestParameters payload. Unlike the other request classes here, it has no JAXB annotations and
 * no no-argument constructor.
 */
package com.pribedor.ancillary.model.dto.purchase_events.req;

import com.pribedor.ancillary.model.dto.BaseRequest;

public class HepStarPurchaseEventsRequest extends BaseRequest {

    protected RequestParameters requestParameters;


    /**
     * The four common values go to the BaseRequest constructor first. requestParameters is then
     * stored exactly as given, including null.
     */
    public HepStarPurchaseEventsRequest(String orderNumber, String locale, String currency, String sessionId, RequestParameters requestParameters) {
        super(orderNumber, locale, currency, sessionId);
        this.requestParameters = requestParameters;
    }

    public RequestParameters getRequestParameters() {
        return requestParameters;
    }

    public void setRequestParameters(RequestParameters requestParameters) {
        this.requestParameters = requestParameters;
    }

    public static HepStarPurchaseEventsRequest newInstance(String orderNumber, String locale, String currency, String sessionId, RequestParameters requestParameters){
        return new HepStarPurchaseEventsRequest(orderNumber, locale, currency, sessionId, requestParameters);
    }
}
