// Stand-in for the company service framework: the base of service implementations, giving them a
// logger and the service template.
package com.gloryfares.framework.serviceframework.service;

import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;

public abstract class AbstractServiceImpl {

    protected final CommonLogger logger = CommonLoggerFactory.getLogger(getClass());

    protected final ServiceTemplate serviceTemplate = new ServiceTemplate();
}
