/*
 * Carries one ancillary bundle search request together with the shared context that the parent
 * class builds from an exchange rate client and a product context.
 */
package com.pribedor.ancillary.model.dto.ancillaryBundle;

import com.gloryfares.framework.core.runtime.ProductContext;
import com.pribedor.ancillary.model.dto.CoreContext;
import com.pribedor.ancillary.model.req.AncillaryBundleSearch;
import com.pribedor.infra.client.exchangerate.ExchangeRateClient;

import java.io.Serializable;

public class SearchContext extends CoreContext implements Serializable {
    private static final long serialVersionUID = 1L;

    private AncillaryBundleSearch search;

    /**
     * The search is stored as given, with no null check, and getSearch returns that same
     * reference.
     */
    public SearchContext(ExchangeRateClient exchangeRateClient, AncillaryBundleSearch search, ProductContext productContext) {
        super(exchangeRateClient, productContext);
        this.search = search;

    }

    public AncillaryBundleSearch getSearch() {
        return search;
    }

}
