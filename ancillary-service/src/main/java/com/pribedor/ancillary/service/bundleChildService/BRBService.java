/*
 * Sub-interface of AbstractChildService that adds no methods of its own.
 */
package com.pribedor.ancillary.service.bundleChildService;

public interface BRBService extends AbstractChildService {


}
