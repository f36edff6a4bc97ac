package com.pribedor.ancillary;

import javax.annotation.Resource;

import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The whole program, started once for every test class, against the hosts that hosts/start.sh runs.
 */
@SpringBootTest(classes = AncillaryApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class AncillaryTestBase {

    @Resource
    protected JdbcTemplate jdbcTemplate;

    @Resource
    protected StringRedisTemplate redisTemplate;
}
