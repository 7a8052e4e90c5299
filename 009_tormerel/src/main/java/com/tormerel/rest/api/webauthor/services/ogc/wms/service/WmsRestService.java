/*
 * Runs a WMS availability check for a URL by configuring a CheckService with the given headers,
 * credentials and timeout and running it inside a LogScope.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wms.service;

import com.tormerel.core.authorization.credentials.Credentials;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.rest.api.webauthor.services.IServiceCheckResult;
import com.tormerel.rest.api.webauthor.services.ogc.wms.service.operation.CheckService;

import java.util.concurrent.TimeUnit;

public class WmsRestService implements IWmsRestService {

  @Override
  public IServiceCheckResult checkService(final String serviceUrl, final String userAgentHeader,
      final String refererHeader,
      final Credentials credentials, final long timeoutInSeconds) {

    // Try-with-resources closes the log scope whether run returns or throws. No parameter encoding
    // is set, because this CheckService has no such setting.
    try (final LogScope logScope = new LogScope(String.format("Checking WMS service %s...", serviceUrl), Logs.CONTROLLER)) {
      return new CheckService(serviceUrl)
          .userAgentHeader(userAgentHeader)
          .refererHeader(refererHeader)
          .credentials(credentials)
          .timeout(timeoutInSeconds, TimeUnit.SECONDS)
          .run();
    }
  }

}
