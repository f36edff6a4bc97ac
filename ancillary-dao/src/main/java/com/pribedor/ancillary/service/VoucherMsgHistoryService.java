package com.pribedor.ancillary.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pribedor.airytrip.entity.voucher.VoucherMsgHistory;

/**
 * <p>
 * 优惠券历史消息表(发送的邮件内容、站内信) 服务类
 * </p>
 *
 */
public interface VoucherMsgHistoryService extends IService<VoucherMsgHistory> {

}
