package com.tormerel.rest.api.webauthor.services.osm.service;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.rest.api.webauthor.services.IServiceCheckResult;
import com.tormerel.rest.api.webauthor.services.osm.service.operation.CheckService;

import java.util.concurrent.TimeUnit;

/**
 * Wraps each check in a log scope so its start and end are logged under the controller log.
 */
public class OsmRestService implements IOsmRestService {

    @Override
    public IServiceCheckResult checkService(final String serviceUrl, final String subdomains, final String userAgentHeader, final String checkTile,
                                            final Integer timeoutSec) {
        // The scope is closed, and its end logged, also when the check throws.
        try (LogScope scope = new LogScope(String.format("Checking OSM service %s...", serviceUrl), Logs.CONTROLLER)) {
            // A null timeout becomes 0, which CheckService.timeout ignores, so the default timeout
            // applies.
            return new CheckService(serviceUrl).subdomains(subdomains).userAgentHeader(userAgentHeader).checkTile(checkTile)
                    .timeout(timeoutSec != null ? timeoutSec.longValue() : 0L, TimeUnit.SECONDS).run();
        }
    }

}
