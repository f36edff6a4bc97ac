package com.pribedor.ancillary.model.dto.product_price.res;

import com.pribedor.ancillary.model.dto.common.BaseResponse;

import lombok.Getter;
import lombok.Setter;

/**
 * The price answer returned to callers, not bound to XML: the provider's status code (400 when the
 * call failed, 500 when a product could not be priced), its message, a trace id and the priced
 * packages.
 */
@Getter
@Setter
public class HepstarProductPriceResponse extends BaseResponse {

    protected int status;

    protected String msg;

    protected String traceId;

    protected ResponseParameters responseParameters;
}
