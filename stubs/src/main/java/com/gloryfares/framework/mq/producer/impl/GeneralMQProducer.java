// Stand-in for the company MQ framework: a producer over the RocketMQ client that sends a
// GeneralMessage with its delay level and returns the broker's send status.
package com.gloryfares.framework.mq.producer.impl;

import com.alibaba.rocketmq.client.exception.MQClientException;
import com.alibaba.rocketmq.client.producer.DefaultMQProducer;
import com.alibaba.rocketmq.common.message.Message;
import com.gloryfares.framework.mq.GeneralMessage;
import com.gloryfares.framework.mq.MQRuntimeException;
import com.gloryfares.framework.mq.MQSendResult;

import lombok.Setter;

@Setter
public class GeneralMQProducer {

    private String namesrvAddr;
    private String instanceName;
    private String group;

    private DefaultMQProducer producer;

    public void init() {
        producer = new DefaultMQProducer(group);
        producer.setNamesrvAddr(namesrvAddr);
        if (instanceName != null) {
            producer.setInstanceName(instanceName);
        }
        try {
            producer.start();
        } catch (MQClientException e) {
            throw new MQRuntimeException("producer " + group + " did not start", e);
        }
    }

    public MQSendResult sendMessage(String topic, String tag, GeneralMessage<?> message) {
        Message mqMessage = new Message(topic, tag, message.encode());
        if (message.getDelayEnum() != null) {
            mqMessage.setDelayTimeLevel(message.getDelayEnum().getLevel());
        }
        try {
            return new MQSendResult(producer.send(mqMessage).getSendStatus());
        } catch (Exception e) {
            throw new MQRuntimeException("sending to " + topic + " failed", e);
        }
    }

    public void destroy() {
        if (producer != null) {
            producer.shutdown();
        }
    }
}
