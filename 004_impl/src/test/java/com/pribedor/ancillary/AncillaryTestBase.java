package com.pribedor.ancillary;

import javax.annotation.Resource;

import org.apache.dubbo.config.ReferenceConfig;
import org.springframework.beans.factory.annotation.Value;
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

    @Value("${dubbo.protocol.port}")
    private int dubboPort;

    /**
     * A client of one of the program's Dubbo services, over the network as other services call it.
     */
    protected <T> T dubbo(Class<T> type) {
        ReferenceConfig<T> reference = new ReferenceConfig<>();
        reference.setInterface(type);
        reference.setVersion("1.0.0");
        reference.setUrl("dubbo://127.0.0.1:" + dubboPort);
        reference.setTimeout(30000);
        reference.setRetries(0);
        return reference.get();
    }
}
