package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.service;

import com.tormerel.core.sessionmanagement.request.SessionExecutor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.GeoServerResource;
import com.tormerel.functions.geoserver.GeoServerService;
import com.tormerel.functions.geoserver.agsrest.AgsLayerMapper;
import com.tormerel.functions.geoserver.agsrest.ArcGisConnection;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenProvider;
import com.tormerel.functions.geoserver.agsrest.hosts.RestHost;
import com.tormerel.functions.geoserver.agsrest.hosts.RestHostRegistry;

import java.util.function.Predicate;

/**
 * Determine the correct implementation of {@link TokenProvider} to use for the related {@link GeoServerResource}
 *
 */
public class TokenAuthorityResolver {

  /**
   * private constructor for utility class
   */
  private TokenAuthorityResolver() {
  }

  /**
   * Select the token authority allowed for the given service connection
   *
   * @return the token authority
   */
  public static TokenProvider<?> fromConnection(GeoServerService<?> service) {
    return fromServiceConnection(service.getResource());
  }

  /**
   * Select the token authority allowed for the given service connection
   *
   * @return the token authority
   */
  public static TokenProvider<?> fromServiceConnection(final GeoServerResource<?> conn) {
    try {
      final RestHost restDef = getRestHost(conn);
      if (restDef == null) {
        // Passes null as cause; the catch below wraps this again, so the message appears nested
        // twice.
        throw ThrowableUtil.wrap("FAILED :: get rest host for service connection" + " (" + conn + ")", null);
      }
      // findFirst().get() throws when every provider is filtered out or the list is empty; the
      // catch below turns that into a wrapped failure naming the connection.
      return restDef.getAuthProviders().stream().filter(isAllowedAuthority(conn)).findFirst().get();
    } catch (Exception e) {
      throw ThrowableUtil.wrap("FAILED :: get token authority for service connection" + " (" + conn + ")", e);
    }
  }

  /**
   * Get the rest connection for the given service connection
   *
   * @param conn
   *          the service connection
   * @return the rest connection
   */
  private static RestHost getRestHost(GeoServerResource<?> conn) {
    RestHost restDef;
    if (conn instanceof ArcGisConnection) {
      ArcGisConnection jdbcConn = (ArcGisConnection) conn;
      restDef = jdbcConn.getHost();
    } else {
      // Connections that are not ArcGIS are resolved through the registry by their service url
      // with "/rest" appended.
      String endpoint = AgsLayerMapper.buildUrl(conn.getParam(EndpointParam.SERVICE_URL), "/rest", false);
      restDef = RestHostRegistry.lookup(endpoint).getHost();
    }
    return restDef;
  }

  /**
   * Filter predicate, excluding OAuth token providers if the current session has unlimited permissions and the service
   * connection is an ArcGIS connection
   *
   * @param conn
   *          the service connection
   * @return true if the authority is allowed for the service connection
   */
  private static Predicate<? super TokenProvider> isAllowedAuthority(final GeoServerResource<?> conn) {
    return (tp) -> {
      // Only OAuth providers can be excluded; every other provider always passes the filter.
      final boolean isOauth = tp instanceof OAuthTokenService;
      // OAuth is rejected only when the session has unlimited permissions and the connection is an
      // ArcGIS connection; otherwise the first provider in host order wins.
      return !isOauth || !isSessionManaged(conn);
    };
  }

  /**
   * Return true if the setup desires a user session managed authentication
   *
   * @return true to use the requesting users credentials
   */
  private static boolean isSessionManaged(GeoServerResource<?> conn) {
    // running in a project session, the system session or an administrative thread
    boolean isPermissionUnlimited = (SessionExecutor.isProjectSession() || SessionExecutor.isSystemSession() || SessionExecutor.isAdminThread());
    // the service is based on an ArcGIS connection
    return isPermissionUnlimited && isTokenBased(conn);
  }

  /**
   * Return true if the setup uses connections based on ArcGIS authentication
   *
   * @return true to use arcgis authentication
   */
  private static boolean isTokenBased(final GeoServerResource<?> conn) {
    return conn instanceof ArcGisConnection;

  }
}
