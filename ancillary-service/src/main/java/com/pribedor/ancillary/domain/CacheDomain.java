/*
 * Service facade that passes baggage-data cache writes unchanged to CacheDomainRepository.
 */
package com.pribedor.ancillary.domain;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CacheDomain {

  @Resource
  private CacheDomainRepository cacheDomainRepository;

  public <T> void saveBaggageDataCache(String key, T t) {
    cacheDomainRepository.saveBaggageDataCache(key, t);
  }
}
