/*
 * Fetches a user's folders from a portal inside a short-lived subsession. A lazily created
 * singleton, obtained through getInstance, exposes listFolders. That method opens a log scope,
 * registers a subsession, runs a FolderOperation and tears both down in the finally block on
 * success and on failure.
 */
package com.tormerel.rest.api.agol.folder.service;

import com.tormerel.core.sessionmanagement.SessionHolder;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.rest.api.agol.folder.service.dto.FolderDto;
import com.tormerel.rest.api.agol.folder.service.operation.FolderOperation;
import com.tormerel.rest.session.IRestServiceWithSession;
import com.tormerel.weboffice.portalapi.Portal;
import com.tormerel.weboffice.portalapi.security.UserCredential;

import java.util.List;

public class FolderService implements IRestServiceWithSession {
    private static FolderService instance;

    private FolderService() {
    }

    public static FolderService getInstance() {
        if (instance == null) {
            instance = new FolderService();
        }

        return instance;
    }

    public List<FolderDto> listFolders(Portal portal, UserCredential credential) {
        LogScope scope = new LogScope("FolderService, getting all user's AGOL folders...", Logs.CONTROLLER);
        SessionHolder subsession = null;

        try {
            // The subsession key joins the portal URI and the username with an underscore, e.g.
            // URI "p" and user "u1" give "p_u1".
            subsession = createSubsessionReference(String.format("%s_%s", portal.getUri(), credential.getUsername()));
            FolderOperation operation = new FolderOperation(portal, credential);
            return operation.fetchFolders();
        }
        catch (Exception e) {
            // Any failure is rethrown wrapped with this message, including the exception
            // FolderOperation raises for an error answer.
            throw ThrowableUtil.wrap("failed to get the folders", e);
        }
        finally {
            removeSubsession(subsession);
            scope.log(new String[] { "Done!" });
            scope.close();
        }
    }
}
