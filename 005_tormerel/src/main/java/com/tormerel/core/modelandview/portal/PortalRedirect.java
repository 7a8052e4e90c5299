/*
 * Builds redirect URLs for the authentication portal from the configured portal settings.
 * buildPortalUrl copies each safe request parameter onto the portal login URL.
 * redirectOnMissingCredentials uses it to log the missing credentials and answer with an encoded
 * redirect. getPortalUrl instead reads the portal logout URL and returns it without added
 * parameters, or null when none is set.
 */
package com.tormerel.core.modelandview.portal;

import com.tormerel.core.authentication.AuthenticationPortals;
import com.tormerel.core.modelandview.ModelAndView;
import com.tormerel.core.modelandview.ModelAndViewFactory;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.HttpResponseAccess;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.net.url.UrlWorker;
import com.tormerel.core.util.net.url.UrlWorkerFactory;

import java.util.Iterator;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Redirect to the authentication portal.
 */
public class PortalRedirect {

  private PortalRedirect() {
  }

  public static ModelAndView redirectOnMissingCredentials(IHttpRequestWrapper servletReq, HttpResponseAccess servletResponse, UncheckedException cause)
          throws Exception {
    // The URL is built before logging, so an unconfigured portal throws here and the credentials
    // failure is never logged.
    String url = buildPortalUrl(servletReq);
    ThrowableUtil.toUnchecked("Missing portal credentials. Redirecting to " + url, cause).log();
    return ModelAndViewFactory.createRedirect("redirect:" + servletResponse.encodeRedirectUrl(url));
  }

  public static String buildPortalUrl(IHttpRequestWrapper servletReqWrapper) {
    Optional<String> portalUrlOpt = AuthenticationPortals.getPortalUrl();
    if (portalUrlOpt.isPresent() && !StringUtils.isBlank(portalUrlOpt.get())) {
      String portalUrl = portalUrlOpt.get();
      UrlWorker worker = UrlWorkerFactory.INSTANCE.create(portalUrl);
      // Each safe parameter is added to the portal URL as a name and value pair, so the portal
      // receives the same parameters as this request.
      for (Iterator<HttpParam> it = servletReqWrapper.getSafeParameters(); it.hasNext(); ) {
        HttpParam param = it.next();
        worker.addParameter(param.getName(), param.getValue());
      }
      return worker.build();
    } else {
      // An absent or blank portal URL is an error with its own code rather than a null result.
      throw ThrowableUtil.toUncheckedWithCode("Authentication Portal is not configured. Cannot redirect to the Portal.", null,
              LOG_ERROR_CODE.AUTHENTICATION_PORTAL_NOT_CONFIGURED);
    }
  }

  public static String getPortalUrl() {
    Optional<String> portal_url = AuthenticationPortals.getPortalLogoutUrl();
    if (portal_url.isPresent() && StringUtils.isNotBlank(portal_url.get())) {
      UrlWorker worker = UrlWorkerFactory.INSTANCE.create(portal_url.get());
      return worker.build();
    }
    return null;
  }
}
