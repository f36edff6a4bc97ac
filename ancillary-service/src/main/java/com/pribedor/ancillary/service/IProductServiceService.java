package com.pribedor.ancillary.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pribedor.ancillary.data.ProductService;

/**
 * <p>
 * SKU映射表 服务类
 * </p>
 *
 */
public interface IProductServiceService extends IService<ProductService> {

}
