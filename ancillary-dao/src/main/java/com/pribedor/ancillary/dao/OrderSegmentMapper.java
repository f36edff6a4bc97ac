/*
 * Generic BaseMapper access to the order segment rows, nothing more.
 */
package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.ancillary.data.OrderSegment;

/**
 * Segments carry the supplier's free baggage JSON that callers read back.
 */
public interface OrderSegmentMapper extends BaseMapper<OrderSegment> {
}
