/*
 * Generic MyBatis-Plus CRUD service for CheckinMarkupPolicy records, with no added methods.
 */
package com.pribedor.ancillary.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pribedor.ancillary.data.CheckinMarkupPolicy;

public interface CheckinMarkupPolicyService extends IService<CheckinMarkupPolicy>{

}
