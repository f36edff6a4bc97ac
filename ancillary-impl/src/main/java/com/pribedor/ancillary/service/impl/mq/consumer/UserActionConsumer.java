/*
 * Turns user-action messages into system-channel vouchers. The order's biz-order service, found
 * through voucherDomain, picks the allowed scenarios. Each scenario other than POTENTIAL_CUSTOMERS
 * is created at once through voucherActionService. POTENTIAL_CUSTOMERS is instead added to a Redis
 * sorted set, scored for 23 hours ahead. Each voucher created in this run then gets a
 * notification. BizOrderNotSupport errors are acknowledged without an alert. Other errors are
 * alerted to the DingDing voucher robot and redelivered at delay level 7 while the reconsume count
 * is at most 1.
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
import com.pribedor.airytrip.enums.VoucherChannelEnum;
import com.pribedor.airytrip.enums.VoucherExceptionEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.exceptions.VoucherException;
import com.pribedor.airytrip.util.GsonUtils;
import com.pribedor.ancillary.domain.VoucherDomain;
import com.pribedor.ancillary.model.VoucherActionResult;
import com.pribedor.ancillary.model.dto.voucher.VoucherBox;
import com.pribedor.ancillary.model.dto.voucher.delay.PushDelayInfoRequest;
import com.pribedor.ancillary.model.req.CreateVoucherRequest;
import com.pribedor.ancillary.model.req.NotificationVoucherRequest;
import com.pribedor.ancillary.model.req.UserActionRequest;
import com.pribedor.ancillary.service.VoucherActionService;
import com.pribedor.notification.model.enums.RobotType;
import com.pribedor.notification.service.DingDingService;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;

public class UserActionConsumer extends AbstractMQSyncConsumerConcurrently implements InitializingBean, DisposableBean {


    protected static final CommonLogger consumerLogger = CommonLoggerFactory.getLogger(UserActionConsumer.class);

    /**
     * These broker and pool settings are used only in init().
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
     * Creates vouchers and sends their notifications.
     */
    @DubboReference(version = "1.0.0", check = false)
    private VoucherActionService voucherActionService;
    @Resource
    private VoucherDomain voucherDomain;
    /**
     * Holds the sorted set used as the delay queue for deferred vouchers.
     */
    @Resource
    public RedisTemplate<String, String> redisTemplate;
    @DubboReference(version = "1.0.0", check = false)
    private DingDingService dingDingService;

    @Override
    public MQConsumeStatus doConsume(GeneralMessage msg) throws MQRuntimeException {
        try {
            LogUtil.info(consumerLogger, "UserActionConsumer doConsume msg {0}", GsonUtils.toJson(msg));

            // A null message or a payload of another type is acknowledged and never redelivered.
            if (msg == null || !(msg.getBizValue() instanceof UserActionRequest)) {
                return MQConsumeStatus.SUCCESS;
            }
            UserActionRequest userActionRequest = (UserActionRequest) msg.getBizValue();
            //获取到允许的类型
            Set<VoucherScenarioEnum> selectedType = voucherDomain.getBizOrderService(userActionRequest.getBizOrderNo()).preSelectTypeByUserAction(userActionRequest);
            // A null or empty set means no voucher applies to this action, so the message is
            // acknowledged.
            if (CollectionUtils.isEmpty(selectedType)) {
                LogUtil.info(consumerLogger, "pre check type is empty!");
                return MQConsumeStatus.SUCCESS;
            }

            //创建voucher
            List<VoucherBox> createdVouchers = selectedType.stream().map(r -> {
                if (r != VoucherScenarioEnum.POTENTIAL_CUSTOMERS) {
                    return create(userActionRequest.getBizOrderNo(), r);
                    //潜在客户特殊情况处理
                } else {
                    //23小时后生效 放入延迟队列
                    PushDelayInfoRequest request = new PushDelayInfoRequest();
                    request.setBizOrderNo(userActionRequest.getBizOrderNo());
                    request.setScenario(r);
                    request.setChannel(VoucherChannelEnum.System);
                    // The effective time is the local time at consumption plus 23 hours, not the
                    // time of the user action.
                    request.setEffectiveTime(LocalDateTime.now().plusHours(23));
                    pushToDelayQueue(request);
                    return null;
                }
            }).filter(Objects::nonNull).collect(Collectors.toList());

            //通知邮件
            createdVouchers.forEach(r -> {
                NotificationVoucherRequest notificationVoucherRequest = new NotificationVoucherRequest();
                notificationVoucherRequest.setVoucherCode(r.getVoucherCode());
                voucherActionService.notification(notificationVoucherRequest);
            });

        } catch (Exception e) {
            //记录日志 发送钉钉消息
            String sendDingDingMsg = String.format("UserActionConsumer msg:%s error:%s", GsonUtils.toJson(msg), e.getMessage());
            // The error is logged even when it is then ignored as BizOrderNotSupport.
            LogUtil.error(e, consumerLogger, sendDingDingMsg);
            if (e instanceof VoucherException
                    && ((VoucherException) e).getExceptionEnum() == VoucherExceptionEnum.BizOrderNotSupport) {
                return MQConsumeStatus.SUCCESS;
            }
            dingDingService.sendMessage(RobotType.VOUCHER, sendDingDingMsg);
            // A reconsume count of 0 or 1 asks for another delivery. At 2 or more, the message is
            // acknowledged after the log and alert.
            if (msg.getReconsumeTimes() > 1) {
                LogUtil.error(consumerLogger, "exceeded max retry count:{0}!", msg.getReconsumeTimes());
            } else {
                msg.setDelayEnum(MQDelayEnum.DELAY_LEVEL7);
                return MQConsumeStatus.LATER;
            }
        }

        // Reached on normal completion, or once the retry limit has been passed.
        return MQConsumeStatus.SUCCESS;
    }

    @Override
    public void handleMQException(GeneralMessage msg) {
        LogUtil.error(consumerLogger, "error msg {0}", GsonUtils.toJson(msg));
    }

    @Override
    public TopicTagAssemble getTopicAndTagExpress() {
        TopicTagAssemble ttAssemble = new TopicTagAssemble();

        // Only messages whose topic and tag are both "VoucherUserAction" reach doConsume.
        ttAssemble.setTopic("VoucherUserAction");
        ttAssemble.setTag("VoucherUserAction");

        return ttAssemble;
    }

    /**
     * The injected settings and a fixed instance name are set before super.init(), so they are in
     * place when the base initialisation runs.
     */
    @Override
    public void init() {
        setNamesrvAddr(namesrvAddr);
        setInstanceName("UserActionConsumerInstance");
        setPullIntervalInMillis(pullIntervalInMillis);
        setConsumeThreadMin(consumeThreadMin);
        setConsumeMessageBatchMaxSize(consumeMessageBatchMaxSize);

        super.init();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
    }

    /**
     * Returns the created voucher, or null when the order does not meet the voucher's requirements
     * or already has that type. Any other failure is thrown with the result's code message, which
     * sends the whole message down the alert-and-retry path.
     */
    private VoucherBox create(String bizOrderNo, VoucherScenarioEnum type) {
        CreateVoucherRequest createVoucherRequest = new CreateVoucherRequest();
        createVoucherRequest.setBizOrderNo(bizOrderNo);
        createVoucherRequest.setChannel(VoucherChannelEnum.System);
        createVoucherRequest.setType(type);
        VoucherActionResult<VoucherBox> result = voucherActionService.createVoucher(createVoucherRequest);
        if (result.isFailure()) {
            if (result.getVoucherExceptionEnum() == VoucherExceptionEnum.VoucherNotMeetRequirement
                    || result.getVoucherExceptionEnum() == VoucherExceptionEnum.VoucherTypeExists
            ) {
                return null;
            }
            throw new RuntimeException(result.getResultCodeMsg());
        }

        return result.getBusinessObject();
    }

    /**
     * addIfAbsent leaves an existing member untouched, so a repeated message does not push an
     * already scheduled voucher's time further back.
     */
    private void pushToDelayQueue(PushDelayInfoRequest request) {
        redisTemplate.opsForZSet().addIfAbsent(PushDelayInfoRequest.redisKey, request.getItemName(), request.getUnixTime());
    }

}
