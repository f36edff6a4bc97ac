/*
 * Fast refund child service type; no members beyond AbstractChildService.
 */
package com.pribedor.ancillary.service.bundleChildService;

public interface FastRefundService extends AbstractChildService {

}
