/*
 * On an OAuth logout, walks every mutable GeoServerService reference. It invalidates those backed
 * by an ArcGisConnection whose identifier starts with the token's username plus "@", unless the
 * host's publisher is owned by that user. Each reference has its own try block, so an
 * UncheckedException is logged and the remaining references are still processed.
 */
package com.tormerel.functions.geoserver.agsrest.lifecycle;

import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.reference.MutableReference;
import com.tormerel.core.reference.ReferenceManager;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.GeoServerResource;
import com.tormerel.functions.geoserver.GeoServerService;
import com.tormerel.functions.geoserver.agsrest.ArcGisConnection;
import com.tormerel.functions.geoserver.agsrest.authentication.publisher.PublisherLookup;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.NamedUserOAuthState;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.OAuthLoginToken;

import java.util.Arrays;

class OAuthTokenCleanup {

  private OAuthTokenCleanup() {}

  static void cleanUp(NamedUserOAuthState ref) {
    Arrays.stream(
            ApplicationServer.getInjector()
                .getInstance(ReferenceManager.class)
                .getMutableReferences(GeoServerService.class))
        .forEach(resource -> cleanUpResource(ref, resource));
  }

  private static void cleanUpResource(
      NamedUserOAuthState ref, MutableReference<GeoServerService> resource) {
    try {
      // The token is read from the state again for each reference. If the state holds no token, no
      // reference is touched.
      if (hasArcGisConnection(resource) && hasToken(ref)) {
        removeIfOwned(getToken(ref), resource);
      }
    } catch (UncheckedException e) {
      ErrorLogger.log((Throwable) e);
    }
  }

  private static boolean hasToken(NamedUserOAuthState ref) {
    return getToken(ref) != null;
  }

  private static OAuthLoginToken getToken(NamedUserOAuthState ref) {
    return ref.getToken();
  }

  private static void removeIfOwned(
      OAuthLoginToken ref, MutableReference<GeoServerService> resource) {
    // For token user "bob", "bob@gis" is kept when the host's publisher owner is "Bob". It is
    // invalidated when the owner is "carol" or when no publisher is found.
    if (isTokenResource(ref, resource) && !isPublisherMatch(ref, resource)) resource.invalidate();
  }

  private static boolean isTokenResource(
      OAuthLoginToken ref, MutableReference<GeoServerService> resource) {
    return resource
        .getResource()
        .getGeoServerResource()
        .getIdentifier()
        .startsWith(ref.getUsername() + "@");
  }

  private static boolean isPublisherMatch(
      OAuthLoginToken ref, MutableReference<GeoServerService> resource) {
    GeoServerResource serverResource = resource.getResource().getGeoServerResource();
    if (serverResource instanceof ArcGisConnection) {
      // The publisher is found by the host name, and the owner match ignores case while the
      // identifier prefix check does not.
      return PublisherLookup.of(ApplicationManager.getInstance())
          .findPublisher(((ArcGisConnection) serverResource).getHost().getName())
          .map(p -> p.getOwnerName().equalsIgnoreCase(ref.getUsername()))
          .orElse(false);
    } else return false;
  }

  private static boolean hasArcGisConnection(MutableReference<GeoServerService> ref) {
    // Both a resource and an ArcGisConnection are required, so other server kinds are left alone.
    // The named-user cleanup does not make this check.
    return ref.getResource() != null
        && ref.getResource().getGeoServerResource() instanceof ArcGisConnection;
  }
}
