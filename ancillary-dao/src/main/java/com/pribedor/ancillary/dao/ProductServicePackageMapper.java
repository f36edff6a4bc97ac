/*
 * Gives ProductServicePackage records the generic BaseMapper CRUD methods, with no extra queries.
 */
package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.ancillary.data.ProductServicePackage;

public interface ProductServicePackageMapper extends BaseMapper<ProductServicePackage> {
}
