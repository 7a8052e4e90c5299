/*
 * Declares the WMTS availability check used by the resource: service URL, optional headers and
 * credentials, and a timeout in seconds.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wmts.service;

import com.tormerel.core.util.net.auth.BasicAuthentication;
import com.tormerel.rest.api.IRestService;
import com.tormerel.rest.api.webauthor.services.IServiceCheckResult;

public interface IWmtsRestService extends IRestService {

    public IServiceCheckResult checkService(String serviceUrl, String userAgentHeader, String refererHeader, BasicAuthentication credentials, final long timeoutSec);

}
