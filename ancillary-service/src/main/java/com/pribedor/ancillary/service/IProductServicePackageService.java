package com.pribedor.ancillary.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pribedor.ancillary.data.ProductServicePackage;

/**
 * <p>
 * 子地接服务商SKU表，存放服务商所提供服务，取值供下沉使用 服务类
 * </p>
 *
 */
public interface IProductServicePackageService extends IService<ProductServicePackage> {

}
