/*
 * Reads the voucher policy list cached in Redis as a JSON array. It keeps only the policies that
 * are switched on, match an optional policy id and allow the given order-creation channel.
 */
package com.pribedor.ancillary.domain;

import com.alibaba.fastjson.JSONArray;
import com.pribedor.airytrip.enums.StatusEnum;
import com.pribedor.airytrip.pojo.voucher.VoucherPolicyInfo;
import com.pribedor.ancillary.util.RedisCacheUtil;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class VoucherRepository {

    @Resource
    private RedisCacheUtil redisCacheUtil;

    /**
     * 根据策略id、创单渠道获取符合条件的策略
     * @param cid 创单渠道
     * @param specifiedPolicyId 指定的策略id
     * @return 符合要求的策略列表
     */
    public List<VoucherPolicyInfo> getPolicy(String cid, String specifiedPolicyId) {
        // The cached value must be a JSON string; a null parse result gives an immutable empty
        // list instead of null.
        List<VoucherPolicyInfo> list = JSONArray.parseArray((String) redisCacheUtil.getCacheObject("voucherPolicy"), VoucherPolicyInfo.class);
        if (list == null) {
            return Collections.emptyList();
        }
        return list.stream().filter(r -> {
            if (r.getStatus() != StatusEnum.ON) {
                return false;
            }
            // A null or empty policy id disables this check; when one is given, it is compared
            // ignoring case.
            if (!StringUtils.isEmpty(specifiedPolicyId) && !r.getPolicyId().equalsIgnoreCase(specifiedPolicyId)) {
                return false;
            }
            // An empty source-channel list or a "*" entry admits any channel. Otherwise the cid
            // must be listed, e.g. ["A","B"] rejects cid "C".
            if (!CollectionUtils.isEmpty(r.getSourceCidList()) && !r.getSourceCidList().contains("*") && !r.getSourceCidList().contains(cid)) {
                return false;
            }
            return true;
        }).collect(Collectors.toList());
    }
}
