// Stand-in for the company MQ framework: the broker's answer to a send.
package com.gloryfares.framework.mq;

import com.alibaba.rocketmq.client.producer.SendStatus;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class MQSendResult {
    private final SendStatus sendStatus;
}
