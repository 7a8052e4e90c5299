/*
 * Implements the WMTS check by creating a fresh CheckService on each call, so no operation state
 * is shared between requests. It sets the given headers, credentials and timeout on it before
 * running it. The try-with-resources LogScope opens a controller log scope named after the URL and
 * closes it after run returns or throws.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wmts.service;

import com.tormerel.core.util.net.auth.BasicAuthentication;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.rest.api.webauthor.services.IServiceCheckResult;
import com.tormerel.rest.api.webauthor.services.ogc.wmts.service.operation.CheckService;

import java.util.concurrent.TimeUnit;

public class WmtsRestService implements IWmtsRestService {

    @Override
    public IServiceCheckResult checkService(final String serviceUrl, final String userAgentHeader, final String refererHeader, final BasicAuthentication credentials,
                                            final long timeoutSec) {
        try (LogScope scope = new LogScope(String.format("Checking WMTS service %s...", serviceUrl), Logs.CONTROLLER)) {
            return new CheckService(serviceUrl).userAgentHeader(userAgentHeader).refererHeader(refererHeader).credentials(credentials).timeout(timeoutSec, TimeUnit.SECONDS).run();
        }
    }

}
