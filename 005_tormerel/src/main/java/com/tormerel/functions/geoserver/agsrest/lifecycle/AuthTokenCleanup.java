/*
 * On a named-user logout, walks every mutable GeoServerService reference held by the
 * ReferenceManager. A reference is invalidated when its resource identifier starts with the user's
 * name plus "@", unless the connection host has a publisher owned by that user. An
 * UncheckedException on one reference is logged and the others still run.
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
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.nameduser.NamedUserLoginToken;

import java.util.Arrays;

class AuthTokenCleanup {

  private AuthTokenCleanup() {}

  static void cleanUp(NamedUserLoginToken token) {
    // The username comes from the OAuth state, so a token without it has no user to match and no
    // reference is touched.
    if (hasUser(token))
      Arrays.stream(
              ApplicationServer.getInjector()
                  .getInstance(ReferenceManager.class)
                  .getMutableReferences(GeoServerService.class))
          .forEach(ref -> cleanUpResource(token, ref));
  }

  private static boolean hasUser(NamedUserLoginToken token) {
    return token.getOauthState() != null;
  }

  private static void cleanUpResource(
      NamedUserLoginToken token, MutableReference<GeoServerService> ref) {
    try {
      // A reference that holds no resource is skipped.
      if (hasConnection(ref)) {
        removeIfOwned(token, ref);
      }
    } catch (UncheckedException e) {
      ErrorLogger.log((Throwable) e);
    }
  }

  private static void removeIfOwned(
      NamedUserLoginToken token, MutableReference<GeoServerService> resource) {
    // For user "ann", "ann@maps" is invalidated, but it is kept if its host's publisher owner is
    // "ANN". The owner check ignores case, while the prefix check does not.
    if (isUserResource(token, resource) && !isPublisherMatch(token, resource))
      resource.invalidate();
  }

  private static boolean isUserResource(
      NamedUserLoginToken token, MutableReference<GeoServerService> resource) {
    return resource
            .getResource()
            .getGeoServerResource()
            .getIdentifier()
            .startsWith(token.getOauthState().getUsername() + "@");
  }

  private static boolean isPublisherMatch(
      NamedUserLoginToken token, MutableReference<GeoServerService> resource) {
    GeoServerResource serverResource = resource.getResource().getGeoServerResource();
    // Only an ArcGisConnection has a host to look up. Any other resource counts as no match, so
    // its user resource is invalidated.
    if (serverResource instanceof ArcGisConnection) {
      return PublisherLookup.of(ApplicationManager.getInstance())
          .findPublisher(((ArcGisConnection) serverResource).getHost().getName())
          .map(p -> p.getOwnerName().equalsIgnoreCase(token.getOauthState().getUsername()))
          .orElse(false);
    } else return false;
  }

  private static boolean hasConnection(MutableReference<GeoServerService> ref) {
    return ref.getResource() != null;
  }
}
