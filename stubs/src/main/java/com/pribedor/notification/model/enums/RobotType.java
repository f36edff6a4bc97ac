// Stand-in for the notification service: the DingDing robot (group) an alert goes to.
package com.pribedor.notification.model.enums;

public enum RobotType {
    VOUCHER
}
