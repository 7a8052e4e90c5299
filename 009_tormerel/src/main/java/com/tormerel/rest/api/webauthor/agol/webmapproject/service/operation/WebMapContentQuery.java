/*
 * Fetches the data of a project's portal item through PortalItemClient.getItemData, using the base
 * class's portal context. The response is accepted only if its raw content mentions
 * "operationalLayers" or "baseMap"; otherwise an exception built by ThrowableUtil from that
 * content is thrown. Every failure is logged at debug level before being rethrown as is.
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

public class WebMapContentQuery extends ARestOperationOnPortal {

  private final String projectId;

  public WebMapContentQuery(String projectId, Portal portalContext, UserCredential userCredential) {
    super(portalContext, userCredential);
    this.projectId = projectId;
  }

  private PortalItemResponse requestWebMap() {
    return new PortalItemClient(getPortalContext()).getItemData(projectId);
  }

  public PortalItemResponse fetchWebMap() {

    try {

      var webMapContent = requestWebMap();

      if (!hasWebMapContent(webMapContent)) {
        throw ThrowableUtil.create(webMapContent.getContent());
      }

      return webMapContent;

    } catch (Exception ex) {

      if (Logs.CONTROLLER.isDebugEnabled()) {
        Logs.CONTROLLER.debug(ex.toString());
      }

      throw ex;
    }
  }

  private static boolean hasWebMapContent(PortalItemResponse webMapContent) {
    // A plain substring test on the unparsed text: either key anywhere is enough, and null content
    // counts as missing.
    return StringUtils.containsAny(webMapContent.getContent(), "operationalLayers", "baseMap");
  }

  @Override
  public Object run() {
    return fetchWebMap();
  }
}
