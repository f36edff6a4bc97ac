// Stand-in provider of the notification service: sends nothing, but logs each e-mail and DingDing
// alert it is asked for and records it in the notification_record table.
package com.pribedor.notification.service;

import com.alibaba.fastjson.JSON;
import com.pribedor.notification.model.VoucherTemplateRequest;
import com.pribedor.notification.model.enums.RobotType;

import javax.annotation.Resource;

import org.apache.dubbo.config.annotation.DubboService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;

@DubboService(version = "1.0.0", interfaceClass = EmailService.class)
public class NotificationStandIn implements EmailService {

    private static final Logger LOG = LoggerFactory.getLogger(NotificationStandIn.class);

    @Resource
    private JdbcTemplate jdbcTemplate;

    @Override
    public boolean sendEmailByVoucher(VoucherTemplateRequest request) {
        return record(jdbcTemplate, "EMAIL", request.getVoucherCode(), JSON.toJSONString(request));
    }

    static boolean record(JdbcTemplate jdbcTemplate, String channel, String subject, String content) {
        LOG.info("{} to send, {}: {}", channel, subject, content);
        return jdbcTemplate.update("INSERT INTO notification_record (channel, subject, content) VALUES (?, ?, ?)",
                channel, subject, content) == 1;
    }

    /**
     * The DingDing alerts.
     */
    @DubboService(version = "1.0.0", interfaceClass = DingDingService.class)
    public static class DingDing implements DingDingService {

        @Resource
        private JdbcTemplate jdbcTemplate;

        @Override
        public void sendMessage(RobotType robotType, String message) {
            record(jdbcTemplate, "DINGDING", robotType.name(), message);
        }
    }
}
