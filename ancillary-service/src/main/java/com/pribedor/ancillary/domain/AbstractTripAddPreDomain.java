/*
 * Caches per-language ancillary product text from the i18n table in Redis, under a key made of a
 * subclass-supplied prefix plus the language code, for one day. Subclasses supply the key prefix
 * and the product type used as the i18n code. After injection, preLoadProductCache copies every
 * language row of type "ancillary" for that code into Redis. getProductOffer reads through the
 * cache and falls back to the table on a miss. refreshCache forces one language's entry to be
 * reloaded from the table.
 */
package com.pribedor.ancillary.domain;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.pribedor.ancillary.data.InfraI18n;
import com.pribedor.ancillary.service.IInfraI18nService;
import com.pribedor.ancillary.service.MarkUpService;
import com.pribedor.infra.client.exchangerate.ExchangeRateClient;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.apache.dubbo.config.annotation.DubboReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;

public abstract class AbstractTripAddPreDomain {

  private static final Logger log =
      LoggerFactory.getLogger(AbstractTripAddPreDomain.class);

  /**
   * With check = false, Dubbo does not fail startup when no provider is reachable; calls fail only
   * when made.
   */
  @DubboReference(check = false, version = "1.0.0")
  protected MarkUpService markUpService;

  @Autowired
  protected IInfraI18nService infraI18nService;

  @Autowired
  protected ExchangeRateClient exchangeRateClient;

  @Autowired
  protected RedisTemplate<String, String> redisTemplate;

  //一天过期
  private static final long CACHE_TTL = 60 * 60 * 24L;

  protected abstract String getProductCacheKey();

  protected abstract String getProductType();

  @PostConstruct
  public void preLoadProductCache() {
    // The "tripadd_sms" product is never preloaded; its entries appear only through
    // getProductOffer or refreshCache.
    if (StrUtil.equals("tripadd_sms", getProductType())) {
      return;
    }
    // Fetch all languages
    List<InfraI18n> infraI18ns = infraI18nService.lambdaQuery().eq(InfraI18n::getKCode, getProductType()).eq(InfraI18n::getKType,
            "ancillary").list();

    for (InfraI18n infraI18n : infraI18ns) {

      // Generate Redis key
      String redisKey = getProductCacheKey() + infraI18n.getLang();

      // Store data in Redis
      String content = infraI18n.getContent();
      // Each write replaces the entry and restarts its one-day expiry.
      redisTemplate.opsForValue().set(redisKey, content, CACHE_TTL, TimeUnit.SECONDS);
    }

    log.info("Preloaded {} cache for all languages.", getProductType());
  }

  public String getProductOffer(String lang) {
    String redisKey = getProductCacheKey() + lang;
    String response = redisTemplate.opsForValue().get(redisKey);
    // Both a missing key and an empty string trigger the table lookup. If no row matches, nothing
    // is cached and the value read from Redis is returned as-is.
    if (StrUtil.isEmpty(response)) {
      InfraI18n infraI18n = infraI18nService.lambdaQuery().eq(InfraI18n::getKCode, getProductType()).eq(InfraI18n::getKType,
              "ancillary").eq(InfraI18n::getLang, lang).one();
      if (ObjectUtil.isNotNull(infraI18n)) {
        response = infraI18n.getContent();
        redisTemplate.opsForValue().set(redisKey, response, CACHE_TTL, TimeUnit.SECONDS);
      }
    }
    return response;
  }

  /**
   * Returns a status message rather than the content. When no row matches, any existing cache
   * entry is left as it was until it expires.
   */
  public String refreshCache(String lang) {
    String redisKey = getProductCacheKey() + lang;
    InfraI18n infraI18n = infraI18nService.lambdaQuery()
        .eq(InfraI18n::getKCode, getProductType())
        .eq(InfraI18n::getKType, "ancillary")
        .eq(InfraI18n::getLang, lang)
        .one();

    if (ObjectUtil.isNotNull(infraI18n)) {
      String newContent = infraI18n.getContent();
      redisTemplate.opsForValue().set(redisKey, newContent, CACHE_TTL, TimeUnit.SECONDS);

      log.info("Cache refreshed for {} language: {}", getProductType(), lang);
      return "Cache refreshed successfully for " + getProductType() + " language: " + lang;
    } else {
      log.error("No data found for {} language: {}", getProductType(), lang);
      return "No data found for " + getProductType() + " language: " + lang;
    }
  }

}
