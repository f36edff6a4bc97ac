/*
 * Three readers that each take a caller-supplied Redis key, read the JSON string stored there and
 * parse it into a list of one markup policy type. None of them filters the result or replaces a
 * null parse result with an empty list, unlike AncillaryBundleRepository.
 */
package com.pribedor.ancillary.domain;

import com.alibaba.fastjson.JSONArray;
import com.pribedor.airytrip.pojo.markUp.MetaMarkupPolicyInfo;
import com.pribedor.airytrip.pojo.markUp.MetaPaymentMarkupPolicyInfo;
import com.pribedor.airytrip.pojo.markUp.PaymentMarkupPolicyInfo;
import com.pribedor.ancillary.util.RedisCacheUtil;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description 获取- redis - 营销政策
 */
@Service
public class MetaPaymentPolicyDomainRepository {

  @Resource
  private RedisCacheUtil redisCache;

  public List<MetaPaymentMarkupPolicyInfo> getMetaPaymentPolicyList(String key) {
    // The key alone decides what is read, so reading one key through two of these methods parses
    // the same JSON into different types.
    String data = redisCache.getCacheObject(key);
    return JSONArray.parseArray(data, MetaPaymentMarkupPolicyInfo.class);
  }

  public List<MetaMarkupPolicyInfo> getMetaPolicyList(String key) {
    String data = redisCache.getCacheObject(key);
    return JSONArray.parseArray(data, MetaMarkupPolicyInfo.class);
  }

  public List<PaymentMarkupPolicyInfo> getPaymentPolicyList(String key) {
    String data = redisCache.getCacheObject(key);
    return JSONArray.parseArray(data, PaymentMarkupPolicyInfo.class);
  }


}
