/*
 * Gives CheckInSeatSelection records the generic MyBatis-Plus BaseMapper CRUD methods, adding no
 * queries of its own.
 */
package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.ancillary.data.CheckInSeatSelection;

public interface CheckInSeatSelectionMapper extends BaseMapper<CheckInSeatSelection> {
}
