/*
 * Generic BaseMapper access to the order flight rows, nothing more.
 */
package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.ancillary.data.OrderFlight;

/**
 * Callers look up journey numbers of an order through it.
 */
public interface OrderFlightMapper extends BaseMapper<OrderFlight> {
}
