/*
 * MyBatis-Plus CRUD service for InfraI18n records; it declares no extra methods.
 */
package com.pribedor.ancillary.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pribedor.ancillary.data.InfraI18n;

public interface IInfraI18nService extends IService<InfraI18n> {

}
