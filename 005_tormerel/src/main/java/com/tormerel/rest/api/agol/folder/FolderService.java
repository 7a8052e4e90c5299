/*
 * Lists a portal user's folders through a lazily created shared instance. Each call opens a
 * subsession named after the portal URL and username, delegates to FolderLister, and in finally
 * removes the subsession and closes the progress log. Any failure is rethrown, wrapped with
 * "failed to get the folders".
 */
package com.tormerel.rest.api.agol.folder;

import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.sessionmanagement.SubsessionImpl;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.rest.api.agol.folder.operation.FolderLister;
import com.tormerel.rest.api.agol.folder.dto.Folder;
import com.tormerel.rest.session.IRestServiceWithSession;

import java.util.List;

public class FolderService implements IRestServiceWithSession {

    private static FolderService instance;

    private FolderService() {

    }

    public static FolderService getInstance() {
        if (FolderService.instance == null) {
            FolderService.instance = new FolderService();
        }
        return FolderService.instance;
    }

    public List<Folder> getFolders(final String portalUrl, final String portalUsername, final Secret portalPassword) {
        ProgressLog p = new ProgressLog("FolderService, getting all user's AGOL folders...", Logs.CONTROLLER);
        SubsessionImpl subsession = null;
        try {
            // The portal URL and username are joined with an underscore, e.g. "portalA" and
            // "user1" give "portalA_user1".
            final String subsessionName = String.format("%s_%s", portalUrl, portalUsername);
            subsession = createSubsessionReference(subsessionName);
            return (new FolderLister(portalUrl, portalUsername, portalPassword)).getFolders();
        } catch (final Exception e) {
            throw ThrowableUtil.wrap("failed to get the folders", e);
        } finally {
            // This also runs when createSubsessionReference threw, in which case subsession is
            // still null here.
            removeSubsession(subsession);
            p.log("Done!");
            p.close();
        }
    }
}
