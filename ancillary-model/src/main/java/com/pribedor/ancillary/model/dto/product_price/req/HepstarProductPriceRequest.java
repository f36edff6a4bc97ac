/*
 * Request for a product price lookup that hands order, locale, currency and session to the base
 * constructor and carries the price RequestParameters with insureds and travel details.
 */
package com.pribedor.ancillary.model.dto.product_price.req;

import com.pribedor.ancillary.model.dto.BaseRequest;

public class HepstarProductPriceRequest extends BaseRequest {

    protected RequestParameters requestParameters;
    public static String defaultCurrency = "USD";
    public HepstarProductPriceRequest(
                                   String orderNumber,
                                   String locale,
                                   String currency,
                                   String sessionId,
                                   RequestParameters requestParameters
    ) {
        super(orderNumber,locale,currency,sessionId);
        // Stored as given, so the caller's object is shared rather than copied, and later changes
        // to it show through this request.
        this.requestParameters = requestParameters;
    }

    /**
     * Builds a price request before any order exists by passing an empty string as the order
     * number, not null.
     */
    public static HepstarProductPriceRequest newInstance(String locale,
                                                         String currency,
                                                         String sessionId,
                                                         RequestParameters requestParameters){
        return new HepstarProductPriceRequest("",locale,currency,sessionId,requestParameters);
    }

    public RequestParameters getRequestParameters() {
        return requestParameters;
    }

    public void setRequestParameters(RequestParameters requestParameters) {
        this.requestParameters = requestParameters;
    }
}
