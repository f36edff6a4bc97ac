// Stand-in for the infra service's airport Dubbo API: referenced by the baggage provider, never
// called, so it has no members.
package com.pribedor.infra.service.api;

public interface CcapService {
}
