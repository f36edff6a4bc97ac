/*
 * Fast refund child response holding only a price and currency; it stores no order response, so
 * its order number is always null.
 */
package com.pribedor.ancillary.model.dto.ancillaryBundle.childresponse;

import com.pribedor.airytrip.enums.ServiceBundleItemTypeEnum;

import java.io.Serializable;
import java.math.BigDecimal;

public class FastRefundRes extends AbstractChildRes<FastRefundRes> implements Serializable {
    private static final long serialVersionUID = 1L;

    public FastRefundRes(BigDecimal price, String currency) {
        super(FastRefundRes.class, ServiceBundleItemTypeEnum.FastRefund, price, currency);
    }

    @Override
    public String getChildTypeOrderNo() {
        return null;
    }
}
