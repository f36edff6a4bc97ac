/*
 * Configures a message-queue producer with a fixed instance name and group, takes the name-server
 * address from configuration, and exposes the topic and tag strings for voucher user-action
 * messages.
 */
package com.pribedor.ancillary.service.impl.mq.producer;

import com.gloryfares.framework.mq.producer.impl.GeneralMQProducer;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;

public class UserActionProducer extends GeneralMQProducer implements InitializingBean, DisposableBean {
    @Value("${rocketmq.namesrv.addr:}")
    private String namesrvAddr;


    public static final String Topic = "VoucherUserAction";
    public static final String Tag = "VoucherUserAction";


    @Override
    public void init() {
        // The address is an empty string when the property is not set, and all three settings must
        // be applied before super.init starts the producer.
        setNamesrvAddr(namesrvAddr);
        setInstanceName("UserActionProducerInstance");
        setGroup("UserActionProducerGroup");
        super.init();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void afterPropertiesSet() throws Exception {

    }
}
