// Stand-in for the notification service's Dubbo interface for DingDing alerts.
package com.pribedor.notification.service;

import com.pribedor.notification.model.enums.RobotType;

public interface DingDingService {

    void sendMessage(RobotType robotType, String message);
}
