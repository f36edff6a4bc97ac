/*
 * Reads the cached JSON arrays of bundle policies and bundle price-adjust policies and keeps only
 * those that are switched ON and apply to the caller's channel id. Both methods share the same
 * filter and differ only in cache key and element type.
 */
package com.pribedor.ancillary.domain;

import com.alibaba.fastjson.JSONArray;
import com.gloryfares.framework.core.runtime.PlatformContext;
import com.pribedor.airytrip.enums.StatusEnum;
import com.pribedor.airytrip.pojo.ancillaryBundle.AncillaryBundleAdjustPricePolicy;
import com.pribedor.airytrip.pojo.ancillaryBundle.AncillaryBundlePolicy;
import com.pribedor.ancillary.util.RedisCacheUtil;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Repository;

@Repository
public class AncillaryBundleRepository {
  @Resource
  private RedisCacheUtil redisCacheUtil;

  public List<AncillaryBundlePolicy> getBundlePolicy(PlatformContext platformContext) {
    // The cached value is expected to be a JSON string. Casting it to String fails if something
    // else is stored under the key.
    List<AncillaryBundlePolicy> list = JSONArray.parseArray((String) redisCacheUtil.getCacheObject("AncillaryBundlePolicy"),
            AncillaryBundlePolicy.class);
    // When parsing yields null, for example because nothing is cached, callers get an immutable
    // empty list instead of null.
    if (list == null) return Collections.emptyList();
    return list.stream().filter(r -> {
      if (r.getStatus() != StatusEnum.ON) return false;
      // An empty cids list, or one containing "*", matches every caller. Otherwise the caller's
      // cid must be listed: with cids ["A","B"], cid "C" is dropped, while cids [] keeps the
      // policy.
      if (!CollectionUtils.isEmpty(r.getCids()) && !r.getCids().contains("*")
              && !r.getCids().contains(platformContext.getCid())) {
        return false;
      }
      return true;
    }).collect(Collectors.toList());
  }

  /**
   * Applies the same ON-status and cid rule as getBundlePolicy to the price-adjust policies.
   */
  public List<AncillaryBundleAdjustPricePolicy> getMarkupPolicy(PlatformContext platformContext) {
    List<AncillaryBundleAdjustPricePolicy> list = JSONArray.parseArray((String) redisCacheUtil.getCacheObject("AncillaryBundleAdjustPricePolicy"),
            AncillaryBundleAdjustPricePolicy.class);
    if (list == null) return Collections.emptyList();
    return list.stream().filter(r -> {
      if (r.getStatus() != StatusEnum.ON) return false;
      if (!CollectionUtils.isEmpty(r.getCids()) && !r.getCids().contains("*")
              && !r.getCids().contains(platformContext.getCid())) {
        return false;
      }
      return true;
    }).collect(Collectors.toList());
  }
}
