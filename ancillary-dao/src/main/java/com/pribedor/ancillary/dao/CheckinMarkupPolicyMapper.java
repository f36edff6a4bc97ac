/*
 * Gives CheckinMarkupPolicy records the inherited BaseMapper CRUD operations, with no custom
 * queries declared here.
 */
package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.ancillary.data.CheckinMarkupPolicy;

public interface CheckinMarkupPolicyMapper extends BaseMapper<CheckinMarkupPolicy> {
}
