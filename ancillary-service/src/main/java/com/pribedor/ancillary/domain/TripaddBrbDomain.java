/*
 * Serves a bundled trip add-on offer that is stored as per-language JSON in an i18n table under
 * code tripadd_brb and type ancillary. Each language's content is cached in Redis under the prefix
 * plus the language. At startup every matching row is written to Redis. A request reads the cached
 * string, and on a miss it falls back to the table and writes the result back to the cache.
 * tripaddBrbInfo prices the offer's first product in the requested currency, applies a remote
 * markup, and passes the sale and net prices through DealPriceUtil.dealPrice with the currency's
 * CurrenyCarryEnum. refreshCache overwrites one language's cache entry from the table on demand.
 */
package com.pribedor.ancillary.domain;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.gloryfares.framework.core.runtime.PlatformContext;
import com.pribedor.ancillary.data.InfraI18n;
import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.dto.MarkUpReqInfo;
import com.pribedor.ancillary.model.resp.MarkUpResp;
import com.pribedor.ancillary.service.IInfraI18nService;
import com.pribedor.ancillary.service.MarkUpService;
import com.pribedor.gateway.api.fight.order.dto.ancillary.tripAdd.TripAddSearchResponse;
import com.pribedor.gateway.api.fight.util.DealPriceUtil;
import com.pribedor.infra.client.exchangerate.ExchangeRateClient;
import com.pribedor.infra.rate.CurrencyExchangeRate;
import com.pribedor.provider.aggregator.model.tripAdd.TripAddProduct;
import com.pribedor.provider.aggregator.model.tripAdd.bundleOffers.TripAddCreateBundleOfferResponse;
import com.pribedor.quotation.model.context.enums.CurrenyCarryEnum;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.apache.dubbo.config.annotation.DubboReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class TripaddBrbDomain {

    private static final Logger log = LoggerFactory.getLogger(TripaddBrbDomain.class);

    /**
     * check = false lets the bean start even when no provider of this remote service is reachable
     * at that moment.
     */
    @DubboReference(check = false, version = "1.0.0")
    private MarkUpService markUpService;

    @Autowired
    private IInfraI18nService infraI18nService;

    @Autowired
    ExchangeRateClient exchangeRateClient;

    @Autowired
    private RedisTemplate<String, String> redisTemplate;

    /**
     * Each cache key is this prefix followed by a language code, e.g. "tripadd_brb_en". All three
     * methods below build keys this way.
     */
    private static final String REDIS_KEY_PREFIX = "tripadd_brb_";
    private static final long CACHE_TTL = 86400; // 24 hours in seconds

    /**
     * Runs once after injection. If several rows share a language, each write replaces the
     * previous one, so the last row in the list wins.
     */
    @PostConstruct
    public void preLoadTripaddBrbCache() {
        List<InfraI18n> infraI18ns = infraI18nService.lambdaQuery()
                .eq(InfraI18n::getKCode, "tripadd_brb")
                .eq(InfraI18n::getKType, "ancillary")
                .list();
        infraI18ns.forEach(infraI18n -> {
            String redisKey = REDIS_KEY_PREFIX + infraI18n.getLang();
            String content = infraI18n.getContent();
            redisTemplate.opsForValue().set(redisKey, content, CACHE_TTL, TimeUnit.SECONDS);
        });
        log.info("Preloaded tripadd_brb cache for all languages.");
    }

    /**
     * When no content exists for the language, the response is returned with none of its fields
     * set, and it is still logged.
     */
    public TripAddSearchResponse tripaddBrbInfo(String currency, PlatformContext platformContext) {
        TripAddSearchResponse tripAddSearchResponse = new TripAddSearchResponse();
        String tripAddBundleOfferResponseString = getTripAddBundleOffer(platformContext.getLang());
        if (StrUtil.isNotEmpty(tripAddBundleOfferResponseString)) {
            TripAddCreateBundleOfferResponse tripAddBundleOfferResponse = JSON.parseObject(tripAddBundleOfferResponseString, TripAddCreateBundleOfferResponse.class);
            List<TripAddProduct> products = tripAddBundleOfferResponse.getProducts();
            // Only the first product of the offer is priced.
            TripAddProduct tripAddProduct = products.get(0);
            BigDecimal luggageProtectionSalePrice = new BigDecimal(tripAddProduct.getBundled_pricing().getTotal());
            BigDecimal luggageProtectionNetPrice = new BigDecimal(tripAddProduct.getBundled_pricing().getNet_price());
            BigDecimal luggageProtectionFee = new BigDecimal(tripAddProduct.getBundled_pricing().getFee());
            // The cost is the net price plus the fee. For example, net 20 and fee 2 give 22, and
            // with a rate of 1.1 this becomes a net price of 24.2.
            BigDecimal luggageProtectionCostPrice = luggageProtectionNetPrice.add(luggageProtectionFee);
            // The conversion runs from the offer's own currency to the requested currency, and the
            // same rate is applied to both the sale and the net price.
            CurrencyExchangeRate eurToOrderCurrencyRate = exchangeRateClient.getExchangeRate(tripAddBundleOfferResponse.getCurrency(), currency);
            BigDecimal salePrice = luggageProtectionSalePrice.multiply(eurToOrderCurrencyRate.getExChangeRate());
            // If the markup call fails, the error is logged and salePrice stays at the converted
            // price without markup.
            try {
                MarkUpReqInfo markUpReqInfo = new MarkUpReqInfo();
                markUpReqInfo.setCid(platformContext.getCid());
                markUpReqInfo.setSearchCurrency(currency);
                markUpReqInfo.setPrice(salePrice);
                // The markup is computed on the price that has already been converted into the
                // requested currency.
                AncillaryResult<MarkUpResp> markUpRespAncillaryResult = markUpService.search(markUpReqInfo);
                MarkUpResp markUpResp = markUpRespAncillaryResult.getBusinessObject();
                salePrice = markUpResp.getFinalPrice();
            } catch (Exception e) {
                log.error("tripAdd BRB ancillary markUp error", e);
            }
            tripAddSearchResponse.setTripAddCreateBundleOfferResponse(tripAddBundleOfferResponse);
            tripAddSearchResponse.setSearchPrice(DealPriceUtil.dealPrice(salePrice, CurrenyCarryEnum.getByCurrey(currency)));
            // The net price uses the converted cost without markup.
            BigDecimal netPrice = luggageProtectionCostPrice.multiply(eurToOrderCurrencyRate.getExChangeRate());
            tripAddSearchResponse.setSearchNetPrice(DealPriceUtil.dealPrice(netPrice, CurrenyCarryEnum.getByCurrey(currency)));
            tripAddSearchResponse.setSearchCurrency(currency);
        }
        log.info("ancillary tripadd BRB response:{}", JSON.toJSONString(tripAddSearchResponse));
        return tripAddSearchResponse;
    }

    /**
     * Reads through the cache. A key that is missing or empty triggers a table lookup and a write
     * back. When the table has no row, nothing is cached, so every later call for that language
     * queries the table again.
     */
    public String getTripAddBundleOffer(String lang) {
        String redisKey = REDIS_KEY_PREFIX + lang;
        String tripAddBundleOfferResponseString = redisTemplate.opsForValue().get(redisKey);
        if (StrUtil.isEmpty(tripAddBundleOfferResponseString)) {
            InfraI18n infraI18n = infraI18nService.lambdaQuery()
                    .eq(InfraI18n::getKCode, "tripadd_brb")
                    .eq(InfraI18n::getKType, "ancillary")
                    .eq(InfraI18n::getLang, lang)
                    .one();
            if (ObjectUtil.isNotNull(infraI18n)) {
                tripAddBundleOfferResponseString = infraI18n.getContent();
                redisTemplate.opsForValue().set(redisKey, tripAddBundleOfferResponseString, CACHE_TTL, TimeUnit.SECONDS);
            }
        }
        return tripAddBundleOfferResponseString;
    }

    /**
     * Unlike the read path, this always queries the table and overwrites the key. When no row
     * exists, the existing cache entry is left as it is and a message is returned instead.
     */
    public String refreshCache(String lang) {
        String redisKey = REDIS_KEY_PREFIX + lang;
        InfraI18n infraI18n = infraI18nService.lambdaQuery()
                .eq(InfraI18n::getKCode, "tripadd_brb")
                .eq(InfraI18n::getKType, "ancillary")
                .eq(InfraI18n::getLang, lang)
                .one();
        if (ObjectUtil.isNotNull(infraI18n)) {
            String newContent = infraI18n.getContent();
            redisTemplate.opsForValue().set(redisKey, newContent, CACHE_TTL, TimeUnit.SECONDS);
            log.info("Cache refreshed for language: {}", lang);
            return "Cache refreshed successfully for language: " + lang;
        } else {
            log.error("No data found for language: {}", lang);
            return "No data found for language: " + lang;
        }
    }
}
