/*
 * Exposes InfraI18n records through BaseMapper's generic CRUD methods, declaring nothing else.
 */
package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.ancillary.data.InfraI18n;

public interface InfraI18nMapper extends BaseMapper<InfraI18n> {
}
