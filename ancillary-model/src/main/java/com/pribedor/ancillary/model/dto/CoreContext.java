/*
 * Abstract serializable base that holds a ProductContext and resolves currency exchange rates.
 * Each rate is cached in a concurrent map keyed by the ordered pair of upper-cased currency codes.
 * Same-currency pairs get a locally built rate of 1.0 with no remote call. Other pairs are fetched
 * from ExchangeRateClient on first use and reused afterwards on the same instance. The client is
 * transient, so after Java deserialization it is null and only cached or same-currency pairs can
 * be served.
 */
package com.pribedor.ancillary.model.dto;

import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.log.LogUtil;
import com.gloryfares.framework.core.runtime.ProductContext;
import com.google.common.collect.Maps;
import com.pribedor.airytrip.util.GsonUtils;
import com.pribedor.ancillary.model.exceptions.CurrencyRateException;
import com.pribedor.infra.client.exchangerate.ExchangeRateClient;
import com.pribedor.infra.rate.CurrencyExchangeRate;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.concurrent.ConcurrentMap;

public abstract class CoreContext implements Serializable {
    private static final long serialVersionUID = 1L;
    private final transient CommonLogger logger = CommonLoggerFactory.getLogger(this.getClass());

    /**
     * Joins from and to with a hyphen, e.g. "USD-EUR"; order matters, so USD-EUR and EUR-USD are
     * cached as separate entries.
     */
    private static final String rateKey = "%s-%s";

    private transient ExchangeRateClient exchangeRateClient;

    private ConcurrentMap<String, CurrencyExchangeRate> currencyExchangeRateMap = Maps.newConcurrentMap();


    private ProductContext productContext;

    public CoreContext(ExchangeRateClient exchangeRateClient, ProductContext productContext) {
        this.exchangeRateClient = exchangeRateClient;
        this.productContext = productContext;
    }

    public CurrencyExchangeRate currencyExchangeRate(String from, String to) {
        // Upper-casing first makes "usd" and "USD" share one cache entry; a null from or to throws
        // NullPointerException here.
        from = from.toUpperCase();
        to = to.toUpperCase();
        CurrencyExchangeRate rate = currencyExchangeRateMap.get(String.format(rateKey, from, to));
        if (rate == null) {
            // For example, from "eur" and to "EUR" both become "EUR", so a 1.0 rate is cached
            // under "EUR-EUR" and returned.
            if (from.equals(to)) {
                CurrencyExchangeRate currencyExchangeRate = new CurrencyExchangeRate();
                currencyExchangeRate.setExChangeRate(new BigDecimal("1.0"));
                currencyExchangeRateMap.put(String.format(rateKey, from, to), currencyExchangeRate);
                return currencyExchangeRate;
            }
            CurrencyExchangeRate exchangeRate = exchangeRateClient.getExchangeRate(from, to);
            // A missing rate object or a missing rate value is logged and thrown as
            // CurrencyRateException; nothing is cached, so the next call asks the client again.
            if (null == exchangeRate || null == exchangeRate.getExChangeRate()) {
                LogUtil.error(logger, "infraResult exchangeRate error!from:{0} to:{1} error:{2}", from, to, GsonUtils.toJson(exchangeRate));
                throw new CurrencyRateException(String.format("real-time rate is null! from:%s to:%s", from, to));
            }
            currencyExchangeRateMap.put(String.format(rateKey, from, to), exchangeRate);
            return exchangeRate;
        }
        return rate;
    }

    public ProductContext getProductContext() {
        return productContext;
    }

    /**
     * Returns the live map itself, so changes made by a caller alter this instance's cache.
     */
    public ConcurrentMap<String, CurrencyExchangeRate> getCurrencyExchangeRateMap() {
        return currencyExchangeRateMap;
    }

    /**
     * Replaces the whole cache; later lookups see only the new map's entries.
     */
    protected void setCurrencyExchangeRateMap(ConcurrentMap<String, CurrencyExchangeRate> currencyExchangeRateMap) {
        this.currencyExchangeRateMap = currencyExchangeRateMap;
    }
}
