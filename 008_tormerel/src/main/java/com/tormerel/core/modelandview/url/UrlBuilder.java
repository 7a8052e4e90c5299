package com.tormerel.core.modelandview.url;

import com.tormerel.core.authorization.usermgmt.UserManagement;
import com.tormerel.core.settings.auth.AuthenticationType;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.UrlWorker;
import com.tormerel.core.util.net.url.UrlWorkerFactory;

import java.util.Iterator;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Builder to construct URL for login, back and cancel.
 */
public class UrlBuilder {

  private UrlBuilder() {
    // Utility class; it never gets instantiated
  }

  /**
   * Builds a new URL by transferring all safe request parameters from the
   * {@code request} into the new {@code url}.
   * 
   * @param request
   *          The {@link IHttpRequestWrapper} that serves the source for the
   *          request parameters
   * @param url
   *          The URL in which to transfer all parameters
   * @return The new URL with all parameters found in the {@code request}.
   */
  public static String buildUrl(final IHttpRequestWrapper request, final String url) {
    final UrlWorker w = UrlWorkerFactory.INSTANCE.create(url);
    // Only the safe parameters are copied, in the order the iterator yields them.
    final Iterator<HttpParam> parameters = request.getSafeParameters();
    while (parameters.hasNext()) {
      final HttpParam param = parameters.next();
      w.addParameter(param.getName(), param.getValue());
    }
    return w.build();
  }

  /**
   * Like {@link #buildUrl(IHttpRequestWrapper, String)}, but the result is
   * encoded.
   */
  public static String buildEncodedUrl(final IHttpRequestWrapper request, final String url) {
    final UrlWorker w = UrlWorkerFactory.INSTANCE.create(url);
    final Iterator<HttpParam> parameters = request.getSafeParameters();
    while (parameters.hasNext()) {
      final HttpParam param = parameters.next();
      w.addParameter(param.getName(), param.getValue());
    }
    // Encoding is applied to the complete URL after all parameters are added.
    return UrlEncoder.encode(w.build());
  }

  /**
   * <p>
   * Reads and returns the current Logout URL from the configuration.
   * <p>
   * If the Logout URL is not configured to be used, this method returns an
   * empty optional as well.
   *
   * @return the Logout URL.
   */
  public static Optional<String> getLogoutUrl() {
    final UserManagement usermgmtHandler = UserManagement.getInstance();
    // Only the PVP_HTTP authentication type has a logout URL; a missing user management or any
    // other type gives empty.
    if ((usermgmtHandler != null) &&
        (usermgmtHandler.getAuthenticationType() == AuthenticationType.PVP_HTTP)) {
      final String portalLogoutUrl = usermgmtHandler.getConfig().getAUTHENTICATION_PVP().getPortal_Url_Logout();
      // A blank configured URL logs a warning and yields empty rather than an unusable URL.
      if (StringUtils.isNotBlank(portalLogoutUrl)) {
        return Optional.of(UrlWorkerFactory.INSTANCE.create(portalLogoutUrl)
            .build());
      } else {
        ThrowableUtil.warn(Logs.CONFIG,
            "Authentication Portal Logout URL is not configured. SLO will not work.", null);
      }
    }
    return Optional.empty();
  }

}
