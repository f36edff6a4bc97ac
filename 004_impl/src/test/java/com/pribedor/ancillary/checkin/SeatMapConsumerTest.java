package com.pribedor.ancillary.checkin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.gloryfares.framework.mq.GeneralMessage;
import com.gloryfares.framework.mq.producer.impl.GeneralMQProducer;
import com.pribedor.ancillary.AncillaryTestBase;
import com.pribedor.ancillary.data.SeatMapPolicy;
import com.pribedor.ancillary.model.message.SeatMapMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.ClassUtils;

/**
 * Seat-map policy messages published to the broker add, update and delete the airline's Redis hash.
 */
class SeatMapConsumerTest extends AncillaryTestBase {

    @Value("${rocketmq.namesrv.addr}")
    private String namesrvAddr;
    @Value("${rocketmq.topic.name}")
    private String topic;

    private static SeatMapPolicy policy(String air, String provider, int holdOn) {
        SeatMapPolicy policy = new SeatMapPolicy();
        policy.setAir(air);
        policy.setProvider(provider);
        policy.setHoldOn(holdOn);
        return policy;
    }

    private static GeneralMessage<SeatMapMessage> message(String type, SeatMapPolicy... policies) {
        SeatMapMessage value = new SeatMapMessage();
        value.setType(type);
        value.setSeatMapPolicyList(new ArrayList<>(Arrays.asList(policies)));
        GeneralMessage<SeatMapMessage> message = new GeneralMessage<>();
        message.setBizValue(value);
        return message;
    }

    /** A topic the broker has not seen yet reaches the consumer only after its next route poll. */
    private static void await(BooleanSupplier condition, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 90_000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out waiting until " + what);
            Thread.sleep(300);
        }
    }

    private String provider(String air) {
        Object json = redisTemplate.opsForHash().get(topic + ":" + air, "*-*");
        return json == null ? null : json.toString();
    }

    @Test
    void messagesAddUpdateAndDeleteTheAirlinesHash() throws Exception {
        assumeTrue(ClassUtils.isPresent("com.pribedor.ancillary.service.impl.mq.MqBeansConfig", null),
                "SeatMapConsumer is registered in MqBeansConfig, which is not in this build yet");
        String air = "T" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        String offAir = air + "X";
        GeneralMQProducer producer = new GeneralMQProducer();
        producer.setNamesrvAddr(namesrvAddr);
        producer.setGroup("SeatMapConsumerTestProducer");
        producer.setInstanceName("SeatMapConsumerTest");
        producer.init();
        try {
            producer.sendMessage(topic, "seat", message("add", policy(air, "PROVIDER_A", 1), policy(offAir, "PROVIDER_A", 0)));
            await(() -> provider(air) != null && provider(air).contains("PROVIDER_A"), air + " is added");
            assertTrue(provider(air).contains("\"depAirport\":\"*\""), provider(air));

            producer.sendMessage(topic, "seat", message("update", policy(air, "PROVIDER_B", 1)));
            await(() -> provider(air) != null && provider(air).contains("PROVIDER_B"), air + " is updated");

            producer.sendMessage(topic, "seat", message("delete", policy(air, "PROVIDER_B", 1)));
            await(() -> !redisTemplate.hasKey(topic + ":" + air), air + " is deleted");
            assertFalse(redisTemplate.hasKey(topic + ":" + offAir), "a policy that is off is not added");
        } finally {
            producer.destroy();
            redisTemplate.delete(Arrays.asList(topic + ":" + air, topic + ":" + offAir));
        }
    }
}
