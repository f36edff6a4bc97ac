package com.pribedor.ancillary.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.pribedor.airytrip.entity.voucher.VoucherMsgHistory;
import com.pribedor.ancillary.dao.VoucherMsgHistoryMapper;
import com.pribedor.ancillary.service.VoucherMsgHistoryService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * VoucherMsgHistory服务实现类
 * </p>
 */
@Service
public class VoucherMsgHistoryServiceImpl extends ServiceImpl<VoucherMsgHistoryMapper, VoucherMsgHistory> implements VoucherMsgHistoryService {

}
