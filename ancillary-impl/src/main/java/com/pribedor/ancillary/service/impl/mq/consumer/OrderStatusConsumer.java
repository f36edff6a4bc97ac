/*
 * Listens for order-status change messages and, when an ancillary order is closed, asks
 * VoucherDomain to recreate that order's voucher. doConsume filters each message, calls
 * recreateVoucher, and on any failure logs it, alerts a DingDing robot and either schedules a
 * delayed retry or gives up. init copies the injected pull, thread and batch settings plus a fixed
 * topic, group and instance name into the base consumer before calling super.init().
 */
package com.pribedor.ancillary.service.impl.mq.consumer;

import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.log.LogUtil;
import com.gloryfares.framework.mq.GeneralMessage;
import com.gloryfares.framework.mq.MQRuntimeException;
import com.gloryfares.framework.mq.consumer.AbstractMQSyncConsumerConcurrently;
import com.gloryfares.framework.mq.enums.MQConsumeStatus;
import com.gloryfares.framework.mq.enums.MQDelayEnum;
import com.pribedor.airytrip.enums.VoucherExceptionEnum;
import com.pribedor.airytrip.exceptions.VoucherException;
import com.pribedor.airytrip.util.GsonUtils;
import com.pribedor.ancillary.domain.VoucherDomain;
import com.pribedor.flight.reservation.model.enums.OrderStatusEnum;
import com.pribedor.flight.reservation.model.req.AncillaryOrderReq;
import com.pribedor.notification.model.enums.RobotType;
import com.pribedor.notification.service.DingDingService;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;

public class OrderStatusConsumer extends AbstractMQSyncConsumerConcurrently implements InitializingBean, DisposableBean {

    protected static final CommonLogger consumerLogger = CommonLoggerFactory.getLogger(OrderStatusConsumer.class);

    /**
     * These injected settings are read only by init().
     */
    @Value("${rocketmq.namesrv.addr}")
    private String namesrvAddr;

    @Value("${rocketmq.consumer.pullIntervalInMillis}")
    private String pullIntervalInMillis;

    @Value("${rocketmq.consumer.consumeThreadMin}")
    private Integer consumeThreadMin;

    @Value("${rocketmq.consumer.consumeMessageBatchMaxSize}")
    private Integer consumeMessageBatchMaxSize;

    @Resource
    private VoucherDomain voucherDomain;

    /**
     * With check=false, Dubbo does not require a provider of the alert service to be available at
     * startup.
     */
    @DubboReference(version = "1.0.0", check = false)
    private DingDingService dingDingService;

    @Override
    public MQConsumeStatus doConsume(GeneralMessage msg) throws MQRuntimeException {
        try {
            LogUtil.info(consumerLogger, "OrderStatusConsumer doConsume msg {0}", GsonUtils.toJson(msg));
            // 防卫判断
            if (msg == null || !(msg.getBizValue() instanceof AncillaryOrderReq)) {
                // Null messages or payloads that are not AncillaryOrderReq are acknowledged rather
                // than retried.
                return MQConsumeStatus.SUCCESS;
            }

            AncillaryOrderReq orderReq = (AncillaryOrderReq) msg.getBizValue();
            // Only a non-blank order number with status CLOSED, CLOSED_SUPPLIER or CLOSED_PAX goes
            // on; a blank number or any other status is acknowledged without work.
            if (StringUtils.isBlank(orderReq.getOrderNo()) || (orderReq.getStatus() != OrderStatusEnum.CLOSED
                    && orderReq.getStatus() != OrderStatusEnum.CLOSED_SUPPLIER
                    && orderReq.getStatus() != OrderStatusEnum.CLOSED_PAX
            )) {
                return MQConsumeStatus.SUCCESS;
            }
            String newVoucherCode = voucherDomain.recreateVoucher(orderReq.getOrderNo());
            LogUtil.info(consumerLogger, String.format("OrderStatusConsumer orderNo:%s res:%s", orderReq.getOrderNo(), newVoucherCode));
            // A null or empty voucher code counts as failure, and the throw below sends it into
            // the catch block for the alert and retry.
            if(StringUtils.isNotEmpty(newVoucherCode)){
                return MQConsumeStatus.SUCCESS;
            }
            throw new RuntimeException(String.format("recreate voucher fail,origin orderNo:%s", orderReq.getOrderNo()));
        } catch (Exception e) {
            String sendDingDingMsg = String.format("OrderStatusConsumer msg:%s error:%s", GsonUtils.toJson(msg), e.getMessage());
            LogUtil.error(e, consumerLogger, sendDingDingMsg);
            // A VoucherException with BizOrderNotSupport is acknowledged with no alert and no
            // retry.
            if (e instanceof VoucherException && ((VoucherException)e).getExceptionEnum() == VoucherExceptionEnum.BizOrderNotSupport) {
                return MQConsumeStatus.SUCCESS;
            }
            dingDingService.sendMessage(RobotType.VOUCHER, sendDingDingMsg);
            // With a reconsume count of 0 or 1 the message is rescheduled; from 2 on it is
            // acknowledged after the alert, so retries stop.
            if (msg.getReconsumeTimes() > 1) {
                LogUtil.error(consumerLogger, "exceeded max retry count:{0}!", msg.getReconsumeTimes());
                return MQConsumeStatus.SUCCESS;
            }
            // Level 7 of the framework's delay scale sets how long to wait before redelivery.
            msg.setDelayEnum(MQDelayEnum.DELAY_LEVEL7);
            return MQConsumeStatus.LATER;
        }
    }

    @Override
    public void handleMQException(GeneralMessage msg) {
        LogUtil.error(consumerLogger, "error msg {0}", GsonUtils.toJson(msg));
    }

    @Override
    public void init() {
        this.setNamesrvAddr(namesrvAddr);
        this.setTopic("Topic_Alter_Status");
        this.setTagExpress("*");
        // The consumer group is written to the inherited field directly instead of through a
        // setter.
        this.group = "Topic_Alter_Status-OrderStatus-Voucher";
        this.setInstanceName("OrderStatusConsumerInstance");
        this.setPullIntervalInMillis(pullIntervalInMillis);
        this.setConsumeThreadMin(consumeThreadMin);
        this.setConsumeMessageBatchMaxSize(consumeMessageBatchMaxSize);
        // Called after every setter above, so the base initialization reads these values.
        super.init();
    }

    @Override
    public void afterPropertiesSet() throws Exception {

    }

}
