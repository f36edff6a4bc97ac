/*
 * Recreates a voucher when an ancillary order is closed. Each message carrying an
 * AncillaryOrderReq is held for five seconds. If it names an order in one of the three closed
 * statuses, voucherDomain.recreateVoucher is asked for a replacement code. An empty code counts as
 * a failure. Failures other than BizOrderNotSupport are logged, sent to the DingDing voucher robot
 * and redelivered at delay level 7 while the reconsume count is at most 1.
 */
package com.pribedor.ancillary.service.impl.mq.consumer;

import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.log.LogUtil;
import com.gloryfares.framework.mq.GeneralMessage;
import com.gloryfares.framework.mq.MQRuntimeException;
import com.gloryfares.framework.mq.TopicTagAssemble;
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

public class CloseOrderRecreateVoucherConsumer extends AbstractMQSyncConsumerConcurrently implements InitializingBean, DisposableBean {

    protected static final CommonLogger consumerLogger = CommonLoggerFactory.getLogger(CloseOrderRecreateVoucherConsumer.class);

    /**
     * These four broker and pool settings are read from configuration and are used only in init().
     */
    @Value("${rocketmq.namesrv.addr}")
    private String namesrvAddr;
    @Value("${rocketmq.consumer.pullIntervalInMillis}")
    private String pullIntervalInMillis;
    @Value("${rocketmq.consumer.consumeThreadMin}")
    private Integer consumeThreadMin;
    @Value("${rocketmq.consumer.consumeMessageBatchMaxSize}")
    private Integer consumeMessageBatchMaxSize;

    /**
     * Produces the replacement voucher code; a blank result is treated as failure below.
     */
    @Resource
    private VoucherDomain voucherDomain;
    @DubboReference(version = "1.0.0", check = false)
    private DingDingService dingDingService;

    @Override
    public MQConsumeStatus doConsume(GeneralMessage msg) throws MQRuntimeException {
        try {
            LogUtil.info(consumerLogger, "CloseOrderRecreateVoucherConsumer doConsume msg {0}", GsonUtils.toJson(msg));

            // A null message or a payload of another type is acknowledged and dropped, so it is
            // never redelivered.
            if (msg == null || !(msg.getBizValue() instanceof AncillaryOrderReq)) {
                return MQConsumeStatus.SUCCESS;
            }

            //处理前等待5S
            Thread.sleep(5000);
            // The cast cannot fail, because the instanceof check above has already matched.
            AncillaryOrderReq orderReq = (AncillaryOrderReq) msg.getBizValue();

            // 仅处理已关闭的订单
            if (StringUtils.isNotBlank(orderReq.getOrderNo()) &&
                    (orderReq.getStatus() == OrderStatusEnum.CLOSED ||
                            orderReq.getStatus() == OrderStatusEnum.CLOSED_SUPPLIER ||
                            orderReq.getStatus() == OrderStatusEnum.CLOSED_PAX)) {
                // A blank order number or any status other than the three closed ones skips this
                // call, and the message is acknowledged with no effect.
                String newVoucherCode = voucherDomain.recreateVoucher(orderReq.getOrderNo());
                LogUtil.info(consumerLogger, String.format("CloseOrderRecreateVoucherConsumer orderNo:%s res:%s", orderReq.getOrderNo(), newVoucherCode));
                if (StringUtils.isEmpty(newVoucherCode)) {
                    // Throwing turns an empty code into the same alert-and-retry path as any other
                    // error in the catch block below.
                    throw new RuntimeException(String.format("recreate voucher fail,origin orderNo:%s", orderReq.getOrderNo()));
                }
            }
            return MQConsumeStatus.SUCCESS;

        } catch (InterruptedException e) {
            // Interrupted in the pause, e.g. while the program stops: nothing was done, so the
            // thread keeps its interrupt and the message comes again later, with no alert.
            Thread.currentThread().interrupt();
            msg.setDelayEnum(MQDelayEnum.DELAY_LEVEL7);
            return MQConsumeStatus.LATER;
        } catch (Exception e) {
            // An order whose business type is not supported is expected here, so it is
            // acknowledged with an info log and no alert.
            if (e instanceof VoucherException
                    && ((VoucherException) e).getExceptionEnum() == VoucherExceptionEnum.BizOrderNotSupport) {
                LogUtil.info(consumerLogger, String.format("CloseOrderRecreateVoucherConsumer ignore:%s", GsonUtils.toJson(msg)));
                return MQConsumeStatus.SUCCESS;
            }
            //记录日志 发送钉钉消息
            String sendDingDingMsg = String.format("CloseOrderRecreateVoucherConsumer msg:%s error:%s", GsonUtils.toJson(msg), e.getMessage());
            LogUtil.error(e, consumerLogger, sendDingDingMsg);
            dingDingService.sendMessage(RobotType.VOUCHER, sendDingDingMsg);
            // With a reconsume count of 0 or 1 the message is sent back for one more try. At 2 or
            // more, the error has already been logged and alerted, and execution falls through to
            // acknowledge it.
            if (msg.getReconsumeTimes() > 1) {
                LogUtil.error(consumerLogger, "exceeded max retry count:{0}!", msg.getReconsumeTimes());
            } else {
                msg.setDelayEnum(MQDelayEnum.DELAY_LEVEL7);
                return MQConsumeStatus.LATER;
            }
        }

        // Reached only when the retry limit above has been passed, which ends redelivery of the
        // failed message.
        return MQConsumeStatus.SUCCESS;
    }

    /**
     * Only logs the message as JSON; it neither retries nor alerts.
     */
    @Override
    public void handleMQException(GeneralMessage msg) {
        LogUtil.error(consumerLogger, "error msg {0}", GsonUtils.toJson(msg));
    }

    @Override
    public TopicTagAssemble getTopicAndTagExpress() {
        TopicTagAssemble ttAssemble = new TopicTagAssemble();

        // Topic and tag share one fixed name, and only messages published with both of them reach
        // doConsume.
        ttAssemble.setTopic("CloseOrderRecreateVoucher");
        ttAssemble.setTag("CloseOrderRecreateVoucher");

        return ttAssemble;
    }

    /**
     * The injected settings and a fixed instance name are set before super.init(), so they are in
     * place when the base initialisation runs.
     */
    @Override
    public void init() {
        setNamesrvAddr(namesrvAddr);
        setInstanceName("CloseOrderRecreateVoucherInstance");
        setPullIntervalInMillis(pullIntervalInMillis);
        setConsumeThreadMin(consumeThreadMin);
        setConsumeMessageBatchMaxSize(consumeMessageBatchMaxSize);

        super.init();
    }

    /**
     * Left empty; all setup happens in init().
     */
    @Override
    public void afterPropertiesSet() throws Exception {
    }
}
