/*
 * SMS child service type; it declares nothing beyond the inherited contract.
 */
package com.pribedor.ancillary.service.bundleChildService;

public interface SMSService extends AbstractChildService {
}
