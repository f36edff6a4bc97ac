/*
 * A scheduled job creates vouchers for delayed requests once they fall due, then notifies their
 * owners. Requests sit as members of a Redis sorted set scored by epoch seconds. Each run takes a
 * cluster-wide lock, reads up to ten due members and creates a voucher for each through the remote
 * voucher service. It sends a notification for each voucher it created, then removes the whole
 * batch from the set. Failures are logged and sent as chat alerts, and the run is marked failed
 * when an error reaches the outer handler.
 */
package com.pribedor.ancillary.service.impl.xxljob;

import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.log.LogUtil;
import com.pribedor.airytrip.enums.VoucherChannelEnum;
import com.pribedor.airytrip.enums.VoucherExceptionEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.exceptions.VoucherException;
import com.pribedor.airytrip.util.GsonUtils;
import com.pribedor.ancillary.model.VoucherActionResult;
import com.pribedor.ancillary.model.dto.voucher.VoucherBox;
import com.pribedor.ancillary.model.dto.voucher.delay.PushDelayInfoRequest;
import com.pribedor.ancillary.model.req.CreateVoucherRequest;
import com.pribedor.ancillary.model.req.NotificationVoucherRequest;
import com.pribedor.ancillary.service.VoucherActionService;
import com.pribedor.notification.model.enums.RobotType;
import com.pribedor.notification.service.DingDingService;
import com.xxl.job.core.context.XxlJobHelper;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.dubbo.config.annotation.DubboReference;
import org.redisson.api.RLock;
import org.redisson.api.RedissonClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class VoucherDelayXxlJob {
    private final CommonLogger logger = CommonLoggerFactory.getLogger(getClass());
    /**
     * One lock name shared by every instance, so only one run at a time reads and removes members
     * of the delay set.
     */
    private static final String VoucherDelayLock = "VoucherAction:VoucherDelayPush";

    @Autowired
    private RedissonClient redissonClient;

    @Resource
    private RedisTemplate<String, String> redisTemplate;

    @DubboReference(version = "1.0.0", check = false)
    private VoucherActionService voucherActionService;
    @DubboReference(version = "1.0.0", check = false)
    private DingDingService dingDingService;

    @XxlJob("voucherDelayHandler")
    public void voucherDelayHandler() throws Exception {
        // Starts as null so the finally block can tell whether the lock object was ever obtained.
        RLock voucherDelayLock =null;
        try {
            LogUtil.info(logger, "voucherDelayHandler start.");

            voucherDelayLock = redissonClient.getLock(VoucherDelayLock);
            // tryLock does not wait. If another instance holds the lock, the thrown Concurrency
            // exception goes to the catch block, which alerts and fails this run instead of
            // blocking it.
            if (!voucherDelayLock.tryLock()){
                throw new VoucherException(VoucherExceptionEnum.Concurrency);
            }
            // The local clock is read as UTC+8 and turned into epoch seconds. Members scored at or
            // below this value are due: a score of now-60 is read, a score of now+60 waits for a
            // later run.
            long now = LocalDateTime.now().toEpochSecond(ZoneOffset.ofHours(8));
            // Offset 0 and count 10 take at most the ten lowest-scored due members. Any others
            // stay for the following runs.
            Set<String> result = redisTemplate.opsForZSet().rangeByScore(PushDelayInfoRequest.redisKey, 0D, now, 0,10);
            if (CollectionUtils.isEmpty(result)){
                LogUtil.info(logger, "task is empty!");
                XxlJobHelper.log("task is empty!");
                return;
            }
            // A null from create means the voucher was skipped, so it gets no notification. An entry
            // that fails is alerted and removed with the batch, so it holds back none of the others.
            List<VoucherBox> createdVouchers=result.stream().map(r->{
                try {
                    PushDelayInfoRequest request = PushDelayInfoRequest.parseByItemName(r);
                    return create(request.getBizOrderNo(),request.getScenario());
                } catch (Exception e) {
                    String msg = String.format("voucherDelayHandler item:%s error:%s", r, e.getMessage());
                    LogUtil.error(e, logger, msg);
                    dingDingService.sendMessage(RobotType.VOUCHER,msg);
                    return null;
                }
            }).filter(Objects::nonNull).collect(Collectors.toList());

            // Only vouchers created in this run are notified. If a notification throws, control
            // jumps to the outer catch and the removal below is skipped. The batch is then read
            // again next run, where create returns null for vouchers that already exist.
            createdVouchers.forEach(r->{
                NotificationVoucherRequest notificationVoucherRequest = new NotificationVoucherRequest();
                notificationVoucherRequest.setVoucherCode(r.getVoucherCode());
                notificationVoucherRequest.setEmail(r.getVoucherEmail());
                voucherActionService.notification(notificationVoucherRequest);
            });
            // 移除redis 数据
            Long removeCount = redisTemplate.opsForZSet().remove(PushDelayInfoRequest.redisKey,result.toArray());

            String msg = String.format("voucherDelayHandler done. will Remove:%s,successCount:%s",
                    GsonUtils.toJson(result),removeCount);
            LogUtil.info(logger, msg);
            XxlJobHelper.log(msg);
        } catch (Exception e) {
            String msg = String.format("voucherDelayHandler error:%s", e.getMessage());
            LogUtil.error(e, logger, msg);
            XxlJobHelper.log(e);
            dingDingService.sendMessage(RobotType.VOUCHER,msg);

            // Marks the run as failed in the scheduler after logging and alerting.
            XxlJobHelper.handleFail(msg);
        }finally {
            if (voucherDelayLock != null){
                // Guards against unlocking when tryLock failed or the lock has lapsed, since
                // Redisson throws when a thread unlocks a lock it does not hold.
                if (voucherDelayLock.isHeldByCurrentThread()){
                    voucherDelayLock.unlock();
                }
            }
        }
    }


    /**
     * Returns null when the order does not meet the requirements or a voucher of this type already
     * exists. This makes repeated batches skip vouchers already created. Any other failure throws
     * and fails that entry.
     */
    private VoucherBox create(String bizOrderNo, VoucherScenarioEnum type){
        CreateVoucherRequest createVoucherRequest = new CreateVoucherRequest();
        createVoucherRequest.setBizOrderNo(bizOrderNo);
        createVoucherRequest.setChannel(VoucherChannelEnum.System);
        createVoucherRequest.setType(type);
        VoucherActionResult<VoucherBox> result =voucherActionService.createVoucher(createVoucherRequest);
        if (result.isFailure()){
            if (result.getVoucherExceptionEnum() == VoucherExceptionEnum.VoucherNotMeetRequirement ||
                    result.getVoucherExceptionEnum() == VoucherExceptionEnum.VoucherTypeExists){
                // 不满足创券条件、或者已经存在类型不创建
                return null;
            }else {
                // Any other failure carries the service's message, and the per-entry catch in the
                // handler turns it into an alert.
                throw new RuntimeException(result.getResultCodeMsg());

            }
        }
        return result.getBusinessObject();
    }
}
