/*
 * Publishes seat-map policy messages to the configured topic and reads the "*-*" field of the
 * Redis hash named topic:airline. The single test sends add, update and delete in that order for a
 * random airline code, waiting after each for the consumer to act. Its finally block removes both
 * keys whatever the outcome.
 */
package com.pribedor.ancillary.checkin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pribedor.ancillary.AncillaryTestBase;
import com.pribedor.ancillary.data.SeatMapPolicy;
import com.pribedor.ancillary.model.message.SeatMapMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;

/**
 * Seat-map policy messages published to the broker add, update and delete the airline's Redis hash.
 */
class SeatMapConsumerTest extends AncillaryTestBase {

    @Value("${rocketmq.topic.name}")
    private String topic;

    private static SeatMapPolicy policy(String air, String provider, int holdOn) {
        SeatMapPolicy policy = new SeatMapPolicy();
        policy.setAir(air);
        policy.setProvider(provider);
        policy.setHoldOn(holdOn);
        return policy;
    }

    private static SeatMapMessage message(String type, SeatMapPolicy... policies) {
        SeatMapMessage value = new SeatMapMessage();
        value.setType(type);
        value.setSeatMapPolicyList(new ArrayList<>(Arrays.asList(policies)));
        return value;
    }

    private String provider(String air) {
        // Null means the field, or the whole hash, is absent.
        Object json = redisTemplate.opsForHash().get(topic + ":" + air, "*-*");
        return json == null ? null : json.toString();
    }

    @Test
    void messagesAddUpdateAndDeleteTheAirlinesHash() throws Exception {
        // T plus six uppercase hex characters from a random UUID, so separate runs do not share a
        // hash.
        String air = "T" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        String offAir = air + "X";
        try {
            // One add message carries holdOn 1 for air and holdOn 0 for offAir.
            publish(topic, "seat", message("add", policy(air, "PROVIDER_A", 1), policy(offAir, "PROVIDER_A", 0)));
            await(() -> provider(air) != null && provider(air).contains("PROVIDER_A"));
            // The stored field carries depAirport set to "*".
            assertTrue(provider(air).contains("\"depAirport\":\"*\""), provider(air));

            publish(topic, "seat", message("update", policy(air, "PROVIDER_B", 1)));
            await(() -> provider(air) != null && provider(air).contains("PROVIDER_B"));

            publish(topic, "seat", message("delete", policy(air, "PROVIDER_B", 1)));
            // Delete is expected to remove the whole hash, not only the field.
            await(() -> !redisTemplate.hasKey(topic + ":" + air));
            // offAir is checked only after all of air's messages have been handled.
            assertFalse(redisTemplate.hasKey(topic + ":" + offAir), "a policy that is off is not added");
        } finally {
            redisTemplate.delete(Arrays.asList(topic + ":" + air, topic + ":" + offAir));
        }
    }
}
