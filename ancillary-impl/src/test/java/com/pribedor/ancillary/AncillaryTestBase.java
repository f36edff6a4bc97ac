package com.pribedor.ancillary;

import com.gloryfares.framework.mq.GeneralMessage;
import com.gloryfares.framework.mq.producer.impl.GeneralMQProducer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.annotation.Resource;

import org.apache.dubbo.config.ReferenceConfig;
import org.assertj.core.api.Assertions;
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

    @Value("${rocketmq.namesrv.addr}")
    private String namesrvAddr;

    private static GeneralMQProducer producer;

    private static final Map<Class<?>, Object> CLIENTS = new ConcurrentHashMap<>();

    /**
     * A client of one of the program's Dubbo services, over the network as other services call it;
     * one per service for all tests.
     */
    protected <T> T dubbo(Class<T> type) {
        return type.cast(CLIENTS.computeIfAbsent(type, t -> {
            ReferenceConfig<T> reference = new ReferenceConfig<>();
            reference.setInterface(type);
            reference.setVersion("1.0.0");
            reference.setUrl("dubbo://127.0.0.1:" + dubboPort);
            reference.setTimeout(30000);
            reference.setRetries(0);
            return reference.get();
        }));
    }

    /**
     * Publishes a value to the broker from outside the program, as the other systems do.
     */
    protected void publish(String topic, String tag, Object value) {
        if (producer == null) {
            producer = new GeneralMQProducer();
            producer.setNamesrvAddr(namesrvAddr);
            producer.setGroup("AncillaryTestProducer");
            producer.init();
        }
        GeneralMessage<Object> message = new GeneralMessage<>();
        message.setBizValue(value);
        producer.sendMessage(topic, tag, message);
    }

    /**
     * Waits for a consumer's work; a topic new to the broker reaches its consumer after the next route poll.
     */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 120 && !done.getAsBoolean(); i++) {
            Thread.sleep(1000);
        }
        Assertions.assertThat(done.getAsBoolean()).isTrue();
    }
}
