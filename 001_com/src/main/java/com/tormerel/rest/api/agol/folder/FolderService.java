/*
 * A lazily created single instance that fetches a user's folders from a portal. Each call opens a
 * subsession keyed by portal and user, delegates to FolderListOperation, and logs its duration.
 */
package com.tormerel.rest.api.agol.folder;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.sessionmanagement.SessionHolder;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.rest.api.agol.folder.dto.Folder;
import com.tormerel.rest.api.agol.folder.list.FolderListOperation;
import com.tormerel.rest.session.IRestServiceWithSession;

import java.util.List;

/**
 * Allows getting user's folders on the AGOL Portal
 */
public class FolderService implements IRestServiceWithSession {

  /**
   * Access to singleton
   */
  private static FolderService instance;

  private FolderService() {
    // NOP
  }

  public static FolderService getInstance() {
    if (instance == null) {
      instance = new FolderService();
    }
    return instance;
  }

  public List<Folder> getFolders(final String portalUrl, final String username, final Password password) {
    final TimedAction timer = new TimedAction("FolderService, getting all user's AGOL folders...", Logs.CONTROLLER);
    SessionHolder subsession = null;
    try {
      // The key joins portal URL and username with an underscore. For example, portal "P" and user
      // "u" give "P_u".
      subsession = createSubsessionReference(String.format("%s_%s", portalUrl, username));
      final FolderListOperation operation = new FolderListOperation(portalUrl, username, password);
      return operation.fetchFolders();
    } catch (final Exception e) {
      // Every failure, including one raised while creating the subsession, is rethrown wrapped
      // with this message.
      throw ThrowableUtil.create("failed to get the folders", e);
    } finally {
      // This runs on success and on failure alike. If the subsession creation threw, the value
      // passed here is still null.
      removeSubsession(subsession);
      timer.log("Done!");
      timer.close();
    }
  }

}
