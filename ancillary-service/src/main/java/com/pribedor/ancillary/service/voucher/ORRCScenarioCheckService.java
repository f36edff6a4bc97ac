package com.pribedor.ancillary.service.voucher;

/**
 * @description: One Way Return Customers
 */
public interface ORRCScenarioCheckService extends AbstractScenarioCheckService {

}
