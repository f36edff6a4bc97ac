/*
 * Exposes VoucherMsgHistory records through BaseMapper's generic CRUD methods, declaring nothing
 * else.
 */
package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.airytrip.entity.voucher.VoucherMsgHistory;

public interface VoucherMsgHistoryMapper extends BaseMapper<VoucherMsgHistory> {

}
