/*
 * Reads and writes Redis string values through the injected template; each write stores the value
 * together with its expiry.
 */
package com.pribedor.ancillary.util;

import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Plain string values in Redis.
 */
@Component
public class RedisCacheUtil {

    @Resource
    private RedisTemplate<String, String> redisTemplate;

    @SuppressWarnings("unchecked")
    public <T> T getCacheObject(String key) {
        // A missing key gives null; the cast is unchecked, so a caller that asks for a type other
        // than String fails only where it uses the result.
        return (T) redisTemplate.opsForValue().get(key);
    }

    public void setCacheObject(String key, String value, long timeout, TimeUnit timeUnit) {
        redisTemplate.opsForValue().set(key, value, timeout, timeUnit);
    }
}
