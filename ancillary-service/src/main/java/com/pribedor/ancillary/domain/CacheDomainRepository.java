/*
 * Serialises any object to a JSON string with fastjson and stores it in Redis under the caller's
 * key.
 */
package com.pribedor.ancillary.domain;

import com.alibaba.fastjson.JSONObject;
import com.pribedor.ancillary.util.RedisCacheUtil;

import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CacheDomainRepository {

  @Resource
  private RedisCacheUtil redisCache;

  public <T> void saveBaggageDataCache(String key, T t) {
    String value = JSONObject.toJSONString(t);
    // Each save overwrites the key and resets its expiry to three hours.
    redisCache.setCacheObject(key, value, 3, TimeUnit.HOURS);
  }
}
