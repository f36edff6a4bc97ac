/*
 * Registers five message consumers and one producer as Spring beans, each built with its
 * no-argument constructor. Spring runs each bean's init method after its fields are injected, and
 * runs destroy when the context closes.
 */
package com.pribedor.ancillary.service.impl.mq;

import com.pribedor.ancillary.service.impl.mq.consumer.CloseOrderRecreateVoucherConsumer;
import com.pribedor.ancillary.service.impl.mq.consumer.OrderStatusConsumer;
import com.pribedor.ancillary.service.impl.mq.consumer.SeatMapConsumer;
import com.pribedor.ancillary.service.impl.mq.consumer.UserActionConsumer;
import com.pribedor.ancillary.service.impl.mq.consumer.VoucherPaymentConsumer;
import com.pribedor.ancillary.service.impl.mq.producer.UserActionProducer;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MqBeansConfig {

    /**
     * destroyMethod shuts the consumer down together with the Spring context.
     */
    @Bean(name = "voucherPaymentConsumer", initMethod = "init", destroyMethod = "destroy")
    public VoucherPaymentConsumer voucherPaymentConsumer() {
        // Injected fields are still unset when the instance is returned here, so the consumers
        // apply their client settings in init rather than in the constructor.
        return new VoucherPaymentConsumer();
    }


    @Bean(name = "userActionProducer", initMethod = "init", destroyMethod = "destroy")
    public UserActionProducer userActionProducer() {
        return new UserActionProducer();
    }

    @Bean(name = "userActionConsumer", initMethod = "init", destroyMethod = "destroy")
    public UserActionConsumer userActionConsumer() {
        return new UserActionConsumer();
    }

    @Bean(name = "closeOrderRecreateVoucherConsumer", initMethod = "init", destroyMethod = "destroy")
    public CloseOrderRecreateVoucherConsumer closeOrderRecreateVoucherConsumer() {
        return new CloseOrderRecreateVoucherConsumer();
    }

    @Bean(name = "orderStatusConsumer", initMethod = "init", destroyMethod = "destroy")
    public OrderStatusConsumer orderStatusConsumer() {
        return new OrderStatusConsumer();
    }

    @Bean(name = "seatMapConsumer", initMethod = "init", destroyMethod = "destroy")
    public SeatMapConsumer seatMapConsumer() {
        // Since destroy is both the named destroyMethod and the DisposableBean method, Spring
        // calls it once at shutdown, not twice.
        return new SeatMapConsumer();
    }

}
