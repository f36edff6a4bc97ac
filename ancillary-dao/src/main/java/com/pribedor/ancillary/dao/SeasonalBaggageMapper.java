/*
 * Exposes SeasonalBaggage records through BaseMapper's generic CRUD methods, declaring nothing
 * else.
 */
package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.ancillary.data.SeasonalBaggage;

public interface SeasonalBaggageMapper extends BaseMapper<SeasonalBaggage> {
}
