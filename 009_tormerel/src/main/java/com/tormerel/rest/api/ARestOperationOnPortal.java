package com.tormerel.rest.api;

import com.tormerel.functions.impl.portal.request.PortalContext;
import com.tormerel.weboffice.portalapi.Portal;
import com.tormerel.weboffice.portalapi.security.UserCredential;

/**
 * A REST operation that sends its requests to an ArcGIS portal, authenticated as the given user.
 */
public abstract class ARestOperationOnPortal implements IRestOperation {

  private final Portal portal;

  private final UserCredential credential;

  /**
   * Null until the first getPortalContext call. It is built from the final portal and credential,
   * and every later call returns that same context.
   */
  private PortalContext portalContext;

  protected ARestOperationOnPortal(final Portal portal, final UserCredential credential) {
    this.portal = portal;
    this.credential = credential;
  }

  protected Portal getPortal() {
    return portal;
  }

  /**
   * Built on the first call, which requests the portal token; later calls of the same operation
   * reuse it.
   */
  protected PortalContext getPortalContext() {
    if (portalContext == null) {
      portalContext = new PortalContext(portal, credential);
    }
    return portalContext;
  }
}
