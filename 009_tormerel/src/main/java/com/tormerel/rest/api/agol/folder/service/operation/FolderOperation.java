/*
 * Runs the portal's user-content request for one portal and credential and converts the answer
 * into folders. fetchFolders executes the request through a PortalRequestExecutor bound to the
 * inherited portal context. It maps the response with FolderMapper when the response carries a
 * username, and otherwise raises an exception built from the response content. run exposes the
 * same call to the ARestOperationOnPortal contract.
 */
package com.tormerel.rest.api.agol.folder.service.operation;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.portal.functions.registry.FunctionsRegistry;
import com.tormerel.functions.impl.portal.request.PortalRequestExecutor;
import com.tormerel.functions.impl.portal.api.PortalResponse;
import com.tormerel.rest.api.ARestOperationOnPortal;
import com.tormerel.rest.api.agol.folder.service.dto.FolderDto;
import com.tormerel.rest.api.agol.folder.service.dto.FolderMapper;
import com.tormerel.weboffice.portalapi.Portal;
import com.tormerel.weboffice.portalapi.security.UserCredential;

import java.util.List;

public class FolderOperation extends ARestOperationOnPortal {
    public FolderOperation(Portal portal, UserCredential credential) {
        super(portal, credential);
    }

    private PortalResponse createFunction() {
        return (new PortalRequestExecutor(getPortalContext())).execute(FunctionsRegistry.getInstance().getUserContentFunction());
    }

    public List<FolderDto> fetchFolders() {
        try {
            PortalResponse response = this.createFunction();
            if (hasUsername(response)) {
                return FolderMapper.toFolders(response);
            }
            else {
                throw ThrowableUtil.create(response.getContent());
            }
        }
        catch (Exception e) {
            // The failure is only logged at debug level and is then rethrown unchanged, leaving
            // the wrapping to FolderService.
            if (Logs.CONTROLLER.isDebugEnabled()) {
                Logs.CONTROLLER.debug(e.toString());
            }

            throw e;
        }
    }

    // a response without a user name is an error answer of the portal
    private static boolean hasUsername(PortalResponse response) {
        return response.getProperty("username").isPresent();
    }

    @Override
    public Object run() {
        // Delegates, so running the operation through its base contract and calling fetchFolders
        // directly give the same result.
        return fetchFolders();
    }
}
