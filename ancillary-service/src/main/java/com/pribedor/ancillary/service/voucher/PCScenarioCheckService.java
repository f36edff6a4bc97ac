/*
 * Marker interface extended by the check registered for POTENTIAL_CUSTOMERS; adds no members.
 */
package com.pribedor.ancillary.service.voucher;

public interface PCScenarioCheckService extends AbstractScenarioCheckService {
}
