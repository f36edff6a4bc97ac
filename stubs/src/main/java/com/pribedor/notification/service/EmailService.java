// Stand-in for the notification service's Dubbo interface for e-mails.
package com.pribedor.notification.service;

import com.pribedor.notification.model.VoucherTemplateRequest;

public interface EmailService {

    boolean sendEmailByVoucher(VoucherTemplateRequest request);
}
