/*
 * Check-in child service type; it inherits the contract unchanged.
 */
package com.pribedor.ancillary.service.bundleChildService;

public interface CheckInService extends AbstractChildService {

}
