/*
 * Fetches the portal item for a project id through PortalItemClient.getItem, using the base
 * class's portal context. The response is accepted only when its raw content contains "owner" or
 * "title"; otherwise the exception ThrowableUtil builds from that content is thrown. Any failure
 * is logged at debug level and rethrown unchanged.
 */
package com.tormerel.rest.api.webauthor.agol.webmapproject.service.operation;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.portal.content.PortalItemClient;
import com.tormerel.functions.impl.portal.content.PortalItemResponse;
import com.tormerel.rest.api.ARestOperationOnPortal;
import com.tormerel.weboffice.portalapi.Portal;
import com.tormerel.weboffice.portalapi.security.UserCredential;

import org.apache.commons.lang3.StringUtils;

public class ProjectMetadataQuery extends ARestOperationOnPortal {

  private final String projectId;

  public ProjectMetadataQuery(String projectId, Portal portalContext, UserCredential userCredential) {
    super(portalContext, userCredential);
    this.projectId = projectId;
  }

  private PortalItemResponse requestProject() {
    return new PortalItemClient(getPortalContext()).getItem(projectId);
  }

  public PortalItemResponse fetchMetadata() {

    try {
      var projectMetadata = requestProject();

      if (!hasOwnerOrTitle(projectMetadata)) {
        throw ThrowableUtil.create(projectMetadata.getContent());
      }

      return projectMetadata;

    } catch (Exception ex) {

      if (Logs.CONTROLLER.isDebugEnabled()) {
        Logs.CONTROLLER.debug(ex.toString());
      }

      // Rethrowing a variable typed Exception compiles only because the try block throws no
      // checked exceptions; adding such a call would need a throws clause.
      throw ex;
    }
  }

  private static boolean hasOwnerOrTitle(PortalItemResponse projectMetadata) {
    return StringUtils.containsAny(projectMetadata.getContent(), "owner", "title");
  }

  @Override
  public Object run() {
    return fetchMetadata();
  }
}
