/*
 * Consumes payment-status notifications from the payment-coupon topic and turns each one into
 * voucher actions. Every notification is first saved as a history row. PAID then records a user
 * action and applies the voucher, while FAILED or TIMEOUT unbinds it, and any other status gets
 * only the history row. A failed voucher call becomes an exception, which is logged, sent as an
 * alert and answered with a delayed retry until the retry cap is reached. init() copies the
 * injected connection settings onto the base consumer before starting it.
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
import com.pribedor.airytrip.entity.voucher.VoucherMsgHistory;
import com.pribedor.airytrip.util.GsonUtils;
import com.pribedor.ancillary.model.VoucherActionResult;
import com.pribedor.ancillary.model.enums.UserActionTypeEnum;
import com.pribedor.ancillary.model.req.ApplyVoucherRequest;
import com.pribedor.ancillary.model.req.UnBindVoucherRequest;
import com.pribedor.ancillary.model.req.UserActionRequest;
import com.pribedor.ancillary.service.VoucherActionService;
import com.pribedor.ancillary.service.VoucherMsgHistoryService;
import com.pribedor.notification.model.enums.RobotType;
import com.pribedor.notification.service.DingDingService;
import com.pribedor.payment.enums.PaymentStatus;
import com.pribedor.payment.mq.PaymentNotification;

import javax.annotation.Resource;

import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;

/**
 * voucher支付订单变更
 */
public class VoucherPaymentConsumer extends AbstractMQSyncConsumerConcurrently implements InitializingBean, DisposableBean {

    protected static final CommonLogger consumerLogger = CommonLoggerFactory.getLogger(VoucherPaymentConsumer.class);

    /**
     * Connection and throughput settings come from properties and stay unused until init() copies
     * them onto the base class.
     */
    @Value("${rocketmq.namesrv.addr}")
    private String namesrvAddr;

    @Value("${rocketmq.consumer.instance.name}")
    private String consumerInstanceName;
    /**
     * Kept as a String and handed over unchanged to setPullIntervalInMillis.
     */
    @Value("${rocketmq.consumer.pullIntervalInMillis}")
    private String pullIntervalInMillis;
    @Value("${rocketmq.consumer.consumeThreadMin}")
    private Integer consumeThreadMin;
    @Value("${rocketmq.consumer.consumeMessageBatchMaxSize}")
    private Integer consumeMessageBatchMaxSize;

    /**
     * Topic and tag hold the same value, and getTopicAndTagExpress subscribes with both.
     */
    private static final String Topic = "payment-coupon";
    private static final String Tag = "payment-coupon";

    /**
     * With check = false, startup does not fail when no provider of this service is available.
     */
    @DubboReference(version = "1.0.0", check = false)
    private VoucherActionService voucherActionService;

    @Resource
    private VoucherMsgHistoryService voucherMsgHistoryService;

    @DubboReference(version = "1.0.0", check = false)
    private DingDingService dingDingService;

    @Override
    public MQConsumeStatus doConsume(GeneralMessage msg) throws MQRuntimeException {
        try {
            // The whole message is logged as JSON before the null check, so a null message is
            // logged too.
            LogUtil.info(consumerLogger, "VoucherPaymentConsumer doConsume msg {0}", GsonUtils.toJson(msg));
            // A null message or any other payload is acknowledged as SUCCESS, so it is never
            // redelivered.
            if (msg == null || !(msg.getBizValue() instanceof PaymentNotification)) {
                return MQConsumeStatus.SUCCESS;
            }
            PaymentNotification notification = (PaymentNotification) msg.getBizValue();
            // The row stores the payment status name, the business order number, the payment bill
            // number and the full notification as JSON.
            VoucherMsgHistory history = new VoucherMsgHistory();
            // A notification without a status throws a NullPointerException here, which the catch
            // block treats like any other failure.
            history.setActionType(notification.getPaymentStatus().toString());
            history.setBizOrderNo(notification.getOrderNo());
            history.setPaymentOrderNo(notification.getBillNo());
            history.setMsg(GsonUtils.toJson(notification));
            // Saved before any voucher call, so each retry of the same message adds another
            // history row.
            voucherMsgHistoryService.save(history);

            // 支付成功，记录用户行为
            if (notification.getPaymentStatus() == PaymentStatus.PAID) {
                // The user action is keyed by the business order number, while unbind and apply
                // below are keyed by the bill number.
                UserActionRequest userActionRequest = new UserActionRequest();
                userActionRequest.setBizOrderNo(notification.getOrderNo());
                userActionRequest.setAction(UserActionTypeEnum.Paid);
                // This runs before applyVoucher. If applying fails and the message is retried, the
                // whole method reruns and this action is sent again.
                voucherActionService.sendUserAction(userActionRequest);
            }
            // 支付失败，解绑
            if (notification.getPaymentStatus() == PaymentStatus.FAILED || notification.getPaymentStatus() == PaymentStatus.TIMEOUT) {
                UnBindVoucherRequest request = new UnBindVoucherRequest();
                request.setPaymentOrderNo(notification.getBillNo());
                // Unbinding is keyed only by the payment bill number, so one bill number covers
                // whatever vouchers the service has bound to that payment.
                VoucherActionResult<Void> result = voucherActionService.unBindVoucher(request);
                // A failure result is turned into an exception so the catch block can schedule a
                // retry.
                if (result.isFailure()) {
                    throw new RuntimeException(result.getResultCodeMsg());
                }
            }
            // 支付成功，核销
            if (notification.getPaymentStatus() == PaymentStatus.PAID) {
                ApplyVoucherRequest applyVoucherRequest = new ApplyVoucherRequest();
                applyVoucherRequest.setPaymentOrderNo(notification.getBillNo());
                // For a PAID notification with order O and bill B, the steps are save history,
                // send Paid for O, then apply the voucher for B.
                VoucherActionResult<Void> result = voucherActionService.applyVoucher(applyVoucherRequest);
                if (result.isFailure()) {
                    // The result code message becomes the exception message, so it shows up in the
                    // log and alert text built in the catch block.
                    throw new RuntimeException(result.getResultCodeMsg());
                }
            }
            // A status other than PAID, FAILED or TIMEOUT reaches here after only the history save
            // and is acknowledged.
            return MQConsumeStatus.SUCCESS;
        } catch (Exception e) {
            // The alert text carries the message body as JSON plus the exception message, and the
            // same text is logged with the stack trace.
            String sendDingDingMsg = String.format("VoucherPolicyConsumer msg:%s error:%s", GsonUtils.toJson(msg), e.getMessage());
            LogUtil.error(e, consumerLogger, sendDingDingMsg);
            dingDingService.sendMessage(RobotType.VOUCHER, sendDingDingMsg);
            // Retry schedule by reconsume count: 0 and 1 retry at DELAY_LEVEL2, and 2 retries at
            // DELAY_LEVEL9. At 3 or more the message is acknowledged and dropped, so there are at
            // most four attempts.
            if (msg.getReconsumeTimes() > 2) {
                LogUtil.error(consumerLogger, "exceeded max retry count:{0}!", msg.getReconsumeTimes());
                // Acknowledging here ends delivery of this message after the alert above has
                // already been sent.
                return MQConsumeStatus.SUCCESS;
            }
            if (msg.getReconsumeTimes() < 2) {
                msg.setDelayEnum(MQDelayEnum.DELAY_LEVEL2);
            } else {
                msg.setDelayEnum(MQDelayEnum.DELAY_LEVEL9);
            }
            // Returned together with the delay level set on the message just above. Unlike
            // SUCCESS, it does not acknowledge the message.
            return MQConsumeStatus.LATER;
        }
    }

    /**
     * Logs a message which met an unrecoverable error.
     */
    @Override
    public void handleMQException(GeneralMessage msg) {
        LogUtil.error(consumerLogger, "error msg {0}", GsonUtils.toJson(msg));
    }

    /**
     * topic与tag
     */
    @Override
    public TopicTagAssemble getTopicAndTagExpress() {
        // The subscription uses the same string for topic and tag, so only messages with that tag
        // on that topic are consumed.
        TopicTagAssemble ttAssemble = new TopicTagAssemble();
        ttAssemble.setTopic(Topic);
        ttAssemble.setTag(Tag);
        return ttAssemble;
    }


    @Override
    public void init() {
        // Injected settings are copied onto the consumer before super.init(), so it starts with
        // them.
        setNamesrvAddr(namesrvAddr);
        setInstanceName(consumerInstanceName);
        setPullIntervalInMillis(pullIntervalInMillis);
        setConsumeThreadMin(consumeThreadMin);
        setConsumeMessageBatchMaxSize(consumeMessageBatchMaxSize);
        super.init();
    }

    /**
     * Left empty; setup is done in init().
     */
    @Override
    public void afterPropertiesSet() throws Exception {

    }

}
