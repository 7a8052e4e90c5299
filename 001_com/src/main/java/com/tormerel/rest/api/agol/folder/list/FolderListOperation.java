/*
 * Resolves the portal URL and authentication from the credentials when constructed, then fetches
 * the user's folder JSON from the portal on each call. A response lacking "username" is treated as
 * a failed portal request; otherwise the JSON is mapped to Folder objects. run() exposes the same
 * result through the generic operation interface.
 */
package com.tormerel.rest.api.agol.folder.list;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.portal.PortalUrl;
import com.tormerel.functions.impl.portal.model.LabeledValue;
import com.tormerel.functions.impl.portal.token.PortalAuth;
import com.tormerel.functions.impl.core.FunctionFactory;
import com.tormerel.functions.impl.core.JsonResponse;
import com.tormerel.rest.api.IRestOperation;
import com.tormerel.rest.api.agol.folder.dto.Folder;
import com.tormerel.rest.api.agol.folder.dto.FolderMapper;

import java.util.List;

/**
 * Fetches the user's folders from the AGOL Portal.
 */
public class FolderListOperation implements IRestOperation {

  private PortalUrl portalUrl;

  private PortalAuth portalAuth;

  public FolderListOperation(final String portalUrl, final String username, final Password password) {
    init(portalUrl, username, password);
  }

  private JsonResponse fetchJson() {
    // A new FunctionFactory is built on each fetch from the stored URL and authentication. Nothing
    // from earlier responses is cached.
    return new FunctionFactory(portalUrl, portalAuth).createFromString(LabeledValue.empty().getValue());
  }

  public List<Folder> fetchFolders() {
    try {
      final JsonResponse json = fetchJson();

      // a response without a user name means the portal request failed
      if (!hasUsername(json)) {
        // The whole response text becomes the exception message, so the portal's error detail
        // reaches the log and the caller.
        throw ThrowableUtil.create(json.asString());
      }

      return FolderMapper.toFolders(json);
    } catch (final Exception e) {
      // Errors from fetching, from the username check and from mapping are all logged here, then
      // rethrown unchanged.
      Logs.CONTROLLER.error(e.toString());
      throw e;
    }
  }

  private static boolean hasUsername(final JsonResponse json) {
    return json.getOptional("username").isPresent();
  }

  /**
   * The order matters: PortalAuth is built from the parsed PortalUrl, so that field must be
   * assigned first.
   */
  private void init(final String portalUrl, final String username, final Password password) {
    this.portalUrl = new PortalUrl(portalUrl);
    portalAuth = new PortalAuth(this.portalUrl, username, password);
  }


  @Override
  public Object run() {
    return this.fetchFolders();
  }

}
