/*
 * Performs the WFS check by configuring a CheckService for the URL with the User-Agent and Referer
 * header values, the optional credentials and a timeout in seconds, then running it and returning
 * its result. The run happens inside a LogScope on the controller log, opened with a message
 * naming the URL.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wfs.service;

import com.tormerel.core.config.project.Url_Encoding_List;
import com.tormerel.core.util.net.auth.BasicAuthentication;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.rest.api.webauthor.services.IServiceCheckResult;
import com.tormerel.rest.api.webauthor.services.ogc.wfs.service.operation.CheckService;

import java.util.concurrent.TimeUnit;

public class WfsRestService implements IWfsRestService {

    @Override
    public IServiceCheckResult checkService(String url,
                                            Url_Encoding_List encoding,
                                            String userAgent,
                                            String referer,
                                            BasicAuthentication credentials,
                                            long timeoutSec) {
        // try-with-resources closes the scope when the block exits, including when run throws.
        try (LogScope ignored =
            new LogScope(
                String.format(
                    "Checking WFS service %s...",
                    url),
                Logs.CONTROLLER)) {
            return new CheckService(url).userAgentHeader(userAgent)
                .refererHeader(referer)
                .credentials(credentials != null ? credentials.getCredentials() : null)
                .timeout(
                    timeoutSec,
                    TimeUnit.SECONDS)
                .run();
        }
    }
}
