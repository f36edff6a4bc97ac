/*
 * Base for scenario checks that supplies only the remote flight service and the voucher and order
 * services its subclasses query. It overrides nothing, so each subclass must override getType and
 * both checks or inherit the throwing defaults.
 */
package com.pribedor.ancillary.service.voucher.impl;

import com.pribedor.ancillary.service.VoucherBizOrderService;
import com.pribedor.ancillary.service.VoucherService;
import com.pribedor.ancillary.service.voucher.AbstractScenarioCheckService;
import com.pribedor.flight.reservation.service.FlightCommonService;

import javax.annotation.Resource;

import org.apache.dubbo.config.annotation.DubboReference;

public class AbstractScenarioCheckServiceImpl implements AbstractScenarioCheckService {
    @DubboReference(version = "1.0.0", check = false)
    protected FlightCommonService flightCommonService;

    @Resource
    protected VoucherBizOrderService voucherBizOrderService;

    @Resource
    protected VoucherService voucherService;
}
