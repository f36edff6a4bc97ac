/*
 * Gives Voucher records the generic BaseMapper CRUD methods, adding no queries.
 */
package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.airytrip.entity.voucher.Voucher;

public interface VoucherMapper extends BaseMapper<Voucher> {
}
