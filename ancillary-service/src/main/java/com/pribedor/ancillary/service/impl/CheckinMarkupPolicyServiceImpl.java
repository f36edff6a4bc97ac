package com.pribedor.ancillary.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.pribedor.ancillary.dao.CheckinMarkupPolicyMapper;
import com.pribedor.ancillary.data.CheckinMarkupPolicy;
import com.pribedor.ancillary.service.CheckinMarkupPolicyService;

import org.springframework.stereotype.Service;

/**
 * MyBatis-Plus CRUD over the checkin_markup_policy table.
 */
@Service
public class CheckinMarkupPolicyServiceImpl extends ServiceImpl<CheckinMarkupPolicyMapper, CheckinMarkupPolicy> implements CheckinMarkupPolicyService {
}
