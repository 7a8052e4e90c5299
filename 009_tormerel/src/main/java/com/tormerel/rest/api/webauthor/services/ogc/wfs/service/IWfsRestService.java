/*
 * Declares the service-layer check of a WFS URL with encoding, User-Agent and Referer values,
 * optional credentials and a timeout in seconds, returning an IServiceCheckResult.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wfs.service;

import com.tormerel.core.config.project.Url_Encoding_List;
import com.tormerel.core.util.net.auth.BasicAuthentication;
import com.tormerel.rest.api.IRestService;
import com.tormerel.rest.api.webauthor.services.IServiceCheckResult;

public interface IWfsRestService extends IRestService {
     IServiceCheckResult checkService(String url, Url_Encoding_List encoding, String userAgent,
          String referer, BasicAuthentication credentials, long timeoutSec);
}
