/*
 * Mirrors seat-map policy changes from MQ messages into Redis. Each airline gets a hash under the
 * key topicName + ":" + air, holding one field "*-*" whose value is the JSON of a SeatMapProvider
 * with both airports set to "*". An "add" message writes policies whose holdOn is 1. An "update"
 * message writes those with holdOn 1 and deletes the keys of those with holdOn 0. A "delete"
 * message removes the key of every listed policy. Any other type is acknowledged with no change.
 */
package com.pribedor.ancillary.service.impl.mq.consumer;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.gloryfares.framework.mq.GeneralMessage;
import com.gloryfares.framework.mq.MQRuntimeException;
import com.gloryfares.framework.mq.TopicTagAssemble;
import com.gloryfares.framework.mq.consumer.AbstractMQSyncConsumerConcurrently;
import com.gloryfares.framework.mq.enums.MQConsumeStatus;
import com.pribedor.ancillary.data.SeatMapPolicy;
import com.pribedor.ancillary.model.message.SeatMapMessage;
import com.pribedor.ancillary.model.resp.SeatMapProvider;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * 说明： 座位图策略MQ消费者
 *
 **/
public class SeatMapConsumer extends AbstractMQSyncConsumerConcurrently implements InitializingBean, DisposableBean {

    private static final Logger LOGGER = LoggerFactory.getLogger(SeatMapConsumer.class);

    /**
     * Defaults to empty when the property is absent; init() passes it on as is.
     */
    @Value("${rocketmq.namesrv.addr:}")
    private String namesrvAddr;

    @Value("${rocketmq.consumer.instance.name:seatMapConsumer}")
    private String consumerInstanceName;

    /**
     * Serves as both the subscribed topic and the Redis key prefix, so changing it also moves
     * every cached key.
     */
    @Value("${rocketmq.topic.name:c_seatMapPolicy}")
    private String topicName;

    /**
     * The tag and the three message types are fixed strings, and a type matches only by exact
     * equality.
     */
    private String tagName = "seat";

    private String addTypeName = "add";

    private String updateTypeName = "update";

    private String deleteTypeName = "delete";

    @Autowired
    private RedisTemplate<String, String> redisTemplate;

    /**
     * Only logs that the consumer was constructed; configuration is applied later in init().
     */
    public SeatMapConsumer() {
        LOGGER.info("seatMapConsumer");
    }

    @Override
    public MQConsumeStatus doConsume(GeneralMessage msg) throws MQRuntimeException {
        LOGGER.info("seatMapConsumer msg:{}", JSON.toJSONString(msg));
        // The payload is expected to be a SeatMapMessage; any other type fails this cast.
        SeatMapMessage bizValue = (SeatMapMessage) msg.getBizValue();
        if (StringUtils.equals(bizValue.getType(), addTypeName)) {
            List<SeatMapPolicy> seatMapPolicyList = bizValue.getSeatMapPolicyList();
            // Policies whose holdOn is not 1 are dropped here. For example, with default settings,
            // policies for airlines "XX" (holdOn 1) and "YY" (holdOn 0) write only the hash
            // "c_seatMapPolicy:XX".
            seatMapPolicyList = seatMapPolicyList.stream().filter(seatMapPolicy -> seatMapPolicy.getHoldOn() == 1).collect(Collectors.toList());
            seatMapPolicyList.forEach(seatMapPolicy -> {
                SeatMapProvider seatMapProvider = new SeatMapProvider();
                seatMapProvider.setAir(seatMapPolicy.getAir()).setArrAirport("*").setDepAirport("*").setProvider(seatMapPolicy.getProvider());
                // put overwrites the single "*-*" field, so applying the same add twice leaves the
                // same state.
                redisTemplate.opsForHash().put(topicName + ":" + seatMapPolicy.getAir(), "*-*", JSON.toJSONString(seatMapProvider));
            });
        } else if (StringUtils.equals(bizValue.getType(), updateTypeName)) {
            List<SeatMapPolicy> seatMapPolicyList = bizValue.getSeatMapPolicyList();
            List<SeatMapPolicy> seatMapPolicyListOn = seatMapPolicyList.stream().filter(seatMapPolicy -> seatMapPolicy.getHoldOn() == 1).collect(Collectors.toList());
            // A holdOn value other than 0 or 1 lands in neither list, so that policy leaves Redis
            // unchanged.
            List<SeatMapPolicy> seatMapPolicyListOff = seatMapPolicyList.stream().filter(seatMapPolicy -> seatMapPolicy.getHoldOn() == 0).collect(Collectors.toList());
            seatMapPolicyListOn.forEach(seatMapPolicy -> {
                SeatMapProvider seatMapProvider = new SeatMapProvider();
                seatMapProvider.setAir(seatMapPolicy.getAir()).setArrAirport("*").setDepAirport("*").setProvider(seatMapPolicy.getProvider());
                redisTemplate.opsForHash().put(topicName + ":" + seatMapPolicy.getAir(), "*-*", JSON.toJSONString(seatMapProvider));
            });
            seatMapPolicyListOff.forEach(seatMapPolicy -> {
                // Deleting the key removes the whole hash for that airline, including any fields
                // other than "*-*".
                redisTemplate.delete(topicName + ":" + seatMapPolicy.getAir());
            });
        } else if (StringUtils.equals(bizValue.getType(), deleteTypeName)) {
            // Deletion ignores holdOn and clears every airline in the list.
            List<SeatMapPolicy> seatMapPolicyList = bizValue.getSeatMapPolicyList();
            seatMapPolicyList.forEach(seatMapPolicy -> {
                redisTemplate.delete(topicName + ":" + seatMapPolicy.getAir());
            });
        }
        // Every path that returns reports success; an exception thrown above is not caught in this
        // method.
        return MQConsumeStatus.SUCCESS;
    }

    @Override
    public TopicTagAssemble getTopicAndTagExpress() {
        TopicTagAssemble ttAssemble = new TopicTagAssemble();

        ttAssemble.setTopic(topicName);
        ttAssemble.setTag(tagName);

        return ttAssemble;
    }

    @Override
    public void handleMQException(GeneralMessage msg) {
        // Logs the message only.
        LOGGER.error("msg {}", msg);
    }

    @Override
    public void afterPropertiesSet() throws Exception {
    }

    /**
     * Only the name server and instance name are set here; the pull interval and thread settings
     * stay as the base class has them.
     */
    @Override
    public void init() {
        setNamesrvAddr(namesrvAddr);
        setInstanceName(consumerInstanceName);

        super.init();
    }

    /**
     * Delegates shutdown to the base consumer.
     */
    @Override
    public void destroy() {
        super.destroy();
    }


}
