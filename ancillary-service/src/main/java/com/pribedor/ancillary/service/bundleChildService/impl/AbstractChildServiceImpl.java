/*
 * Shared base for the bundle child services, giving each subclass one Dubbo-injected aggregator
 * reference (five-second timeout, no startup check) for its remote calls.
 */
package com.pribedor.ancillary.service.bundleChildService.impl;

import com.gloryfares.framework.serviceframework.service.AbstractServiceImpl;
import com.pribedor.gateway.api.fight.service.AncillaryAggregatorService;

import org.apache.dubbo.config.annotation.DubboReference;

public class AbstractChildServiceImpl extends AbstractServiceImpl {
    @DubboReference(version = "1.0.0", check = false, timeout = 5000)
    protected AncillaryAggregatorService ancillaryAggregatorService;

}
