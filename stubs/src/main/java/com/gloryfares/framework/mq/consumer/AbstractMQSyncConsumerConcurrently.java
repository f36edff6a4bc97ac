// Stand-in for the company MQ framework: a concurrent push consumer over the RocketMQ client.
// Each message is decoded into a GeneralMessage and handed to doConsume; SUCCESS acks it, LATER
// asks the broker to deliver it again at the message's delay level. A message that cannot be
// decoded, or whose consuming throws, goes to handleMQException and is acked.
package com.gloryfares.framework.mq.consumer;

import com.alibaba.rocketmq.client.consumer.DefaultMQPushConsumer;
import com.alibaba.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.alibaba.rocketmq.client.consumer.listener.MessageListenerConcurrently;
import com.alibaba.rocketmq.client.exception.MQClientException;
import com.alibaba.rocketmq.common.consumer.ConsumeFromWhere;
import com.alibaba.rocketmq.common.message.MessageExt;
import com.gloryfares.framework.mq.GeneralMessage;
import com.gloryfares.framework.mq.MQRuntimeException;
import com.gloryfares.framework.mq.TopicTagAssemble;
import com.gloryfares.framework.mq.enums.MQConsumeStatus;

import lombok.Setter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Setter
public abstract class AbstractMQSyncConsumerConcurrently {

    private static final Logger LOG = LoggerFactory.getLogger(AbstractMQSyncConsumerConcurrently.class);
    private static final int POLL_NAME_SERVER_MILLIS = 2000;

    /** The consumer group; the class name when a subclass sets none. */
    protected String group;
    private String namesrvAddr;
    private String instanceName;
    private String topic;
    private String tagExpress;
    private String pullIntervalInMillis;
    private Integer consumeThreadMin;
    private Integer consumeMessageBatchMaxSize;

    private DefaultMQPushConsumer consumer;

    public abstract MQConsumeStatus doConsume(GeneralMessage msg) throws MQRuntimeException;

    public abstract void handleMQException(GeneralMessage msg);

    /**
     * The topic and tag to subscribe to, unless setTopic and setTagExpress gave them.
     */
    public TopicTagAssemble getTopicAndTagExpress() {
        return null;
    }

    public void init() {
        if (topic == null) {
            TopicTagAssemble assemble = getTopicAndTagExpress();
            topic = assemble.getTopic();
            tagExpress = assemble.getTag();
        }
        consumer = new DefaultMQPushConsumer(group == null ? getClass().getSimpleName() : group);
        consumer.setNamesrvAddr(namesrvAddr);
        if (instanceName != null) {
            consumer.setInstanceName(instanceName);
        }
        if (pullIntervalInMillis != null) {
            consumer.setPullInterval(Long.parseLong(pullIntervalInMillis));
        }
        if (consumeThreadMin != null) {
            consumer.setConsumeThreadMin(consumeThreadMin);
        }
        if (consumeMessageBatchMaxSize != null) {
            consumer.setConsumeMessageBatchMaxSize(consumeMessageBatchMaxSize);
        }
        consumer.setConsumeFromWhere(ConsumeFromWhere.CONSUME_FROM_FIRST_OFFSET);
        // asks the name server often, so that a topic the broker creates on its first message is soon seen
        consumer.setPollNameServerInteval(POLL_NAME_SERVER_MILLIS);
        try {
            consumer.subscribe(topic, tagExpress == null ? "*" : tagExpress);
            consumer.registerMessageListener((MessageListenerConcurrently) (msgs, context) -> {
                ConsumeConcurrentlyStatus status = ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
                for (MessageExt ext : msgs) {
                    GeneralMessage msg = consumeOne(ext);
                    if (msg != null) {
                        status = ConsumeConcurrentlyStatus.RECONSUME_LATER;
                        context.setDelayLevelWhenNextConsume(msg.getDelayEnum() == null ? 0 : msg.getDelayEnum().getLevel());
                    }
                }
                return status;
            });
            consumer.start();
        } catch (MQClientException e) {
            throw new MQRuntimeException("consumer of " + topic + " did not start", e);
        }
    }

    /**
     * Consumes one message; returns it when it is to be delivered again, else null.
     */
    private GeneralMessage consumeOne(MessageExt ext) {
        GeneralMessage<Object> msg = new GeneralMessage<>();
        try {
            msg = GeneralMessage.decode(ext.getBody());
            msg.setReconsumeTimes(ext.getReconsumeTimes());
            return doConsume(msg) == MQConsumeStatus.LATER ? msg : null;
        } catch (Exception e) {
            LOG.error("message {} of {} could not be consumed", ext.getMsgId(), topic, e);
            handleMQException(msg);
            return null;
        }
    }

    public void destroy() {
        if (consumer != null) {
            consumer.shutdown();
        }
    }
}
