/*
 * Fetches the folder list of a portal user. The constructor builds a Portal for the URL and a
 * PortalUserQuery holding the credentials. getFolders sends a FolderRequest for the root folder
 * id, checks the response and maps it to Folder DTOs. run returns the same result through the
 * IRestOperation interface.
 */
package com.tormerel.rest.api.agol.folder.operation;

import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.portal.Portal;
import com.tormerel.functions.impl.portal.config.folder.RootFolderProvider;
import com.tormerel.functions.impl.portal.query.PortalUserQuery;
import com.tormerel.functions.impl.portal.request.FolderRequest;
import com.tormerel.functions.impl.portal.request.PortalResponse;
import com.tormerel.rest.api.IRestOperation;
import com.tormerel.rest.api.agol.folder.dto.Folder;
import com.tormerel.rest.api.agol.folder.dto.FolderMapper;

import java.util.List;

public class FolderLister implements IRestOperation {

    private Portal portal;

    private PortalUserQuery query;

    /**
     * Ctor.
     */
    public FolderLister(final String portalUrl, final String portalUsername, final Secret portalPassword) {
        // Both fields are set here, before any request, so buildFolderRequest always sees the
        // portal and query of this instance.
        initialize(portalUrl, portalUsername, portalPassword);
    }

    private PortalResponse buildFolderRequest() {
        return new FolderRequest(this.portal, this.query).execute(RootFolderProvider.getInstance().getRootFolderId());
    }

    /**
     * Gets all user's folders.
     */
    public List<Folder> getFolders() {
        try {
            final PortalResponse result = this.buildFolderRequest();
            // A response counts as successful only if it carries a "username" value; otherwise its
            // error is turned into the thrown exception.
            if (!isUsernamePresent(result)) {
                throw ThrowableUtil.toException(result.getError());
            }
            return FolderMapper.toFolders(result);
        } catch (final Exception e) {
            Logs.CONTROLLER.error(e.toString());
            throw e;
        }
    }

    private static boolean isUsernamePresent(final PortalResponse result) {
        return result.getValue("username").isPresent();
    }

    private void initialize(final String portalUrl, final String portalUsername, final Secret portalPassword) {
        this.portal = new Portal(portalUrl);
        this.query = new PortalUserQuery(this.portal, portalUsername, portalPassword);
    }

    @Override
    public Object run() {
        return this.getFolders();
    }
}
