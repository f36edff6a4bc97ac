package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.ancillary.data.AirHelpProduct;

/**
 * AirHelp products are read only through BaseMapper's generic methods.
 */
public interface AirHelpProductMapper extends BaseMapper<AirHelpProduct> {
}
