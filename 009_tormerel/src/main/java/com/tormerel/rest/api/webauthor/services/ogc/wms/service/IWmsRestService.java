package com.tormerel.rest.api.webauthor.services.ogc.wms.service;

import com.tormerel.core.authorization.credentials.Credentials;
import com.tormerel.rest.api.IRestService;
import com.tormerel.rest.api.webauthor.services.IServiceCheckResult;

/**
 * Checks whether a WMS endpoint answers. Credentials may be null for an anonymous check, and the
 * timeout is a count of seconds.
 */
public interface IWmsRestService extends IRestService {

  /**
   * @param serviceUrl       the OGC wms service url
   * @param userAgentHeader  User Agent Header for server-side requests
   * @param refererHeader    Referer Header for server-side requests.
   * @param credentials      the service user and password
   * @param timeoutInSeconds the service check timeout, when 0 or less, then the default timeout is used
   */
  IServiceCheckResult checkService(final String serviceUrl, final String userAgentHeader, final String refererHeader,
      final Credentials credentials, final long timeoutInSeconds);

}
