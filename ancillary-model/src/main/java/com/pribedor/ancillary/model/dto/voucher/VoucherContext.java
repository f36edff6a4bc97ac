/*
 * Gives voucher handling its own CoreContext subtype, built from an exchange-rate client and a
 * product context that go straight to the parent constructor; it adds no fields or behaviour.
 */
package com.pribedor.ancillary.model.dto.voucher;

import com.gloryfares.framework.core.runtime.ProductContext;
import com.pribedor.ancillary.model.dto.CoreContext;
import com.pribedor.infra.client.exchangerate.ExchangeRateClient;

import java.io.Serializable;

public class VoucherContext extends CoreContext implements Serializable {
    private static final long serialVersionUID = 1L;

    public VoucherContext(ExchangeRateClient exchangeRateClient, ProductContext productContext) {
        super(exchangeRateClient, productContext);
    }

}
