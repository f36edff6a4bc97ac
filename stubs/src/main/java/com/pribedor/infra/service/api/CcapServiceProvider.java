// Stand-in provider of the infra service's CcapService: it has no members, it is here only so that the
// reference to it resolves inside the program's JVM (without a registry Dubbo refuses to start a
// reference that has no provider).
package com.pribedor.infra.service.api;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService(version = "1.0.0")
public class CcapServiceProvider implements CcapService {
}
