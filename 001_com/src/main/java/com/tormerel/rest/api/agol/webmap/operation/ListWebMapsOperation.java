package com.tormerel.rest.api.agol.webmap.operation;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.core.FunctionFactory;
import com.tormerel.functions.impl.core.JsonResponse;
import com.tormerel.functions.impl.portal.PortalUrl;
import com.tormerel.functions.impl.portal.model.LabeledValue;
import com.tormerel.functions.impl.portal.token.PortalAuth;
import com.tormerel.rest.api.IRestOperation;
import com.tormerel.rest.api.agol.webmap.dto.WebMap;
import com.tormerel.rest.api.agol.webmap.dto.WebMapParser;

import java.util.List;

/**
 * An operation which returns list of web maps from one folder of the given user.
 */
public class ListWebMapsOperation implements IRestOperation {

    private PortalUrl portal;
    private PortalAuth request;
    /**
     * Defaults to the empty labeled value, the root folder, so without setFolderId the root
     * content is listed.
     */
    private String folderId = LabeledValue.empty().getValue();

    /**
     * Configures the operation for the listing web maps for a given user
     *
     * @param portalUrl    an URL of the ArcGIS portal
     * @param userId       an ArcGIS username
     * @param userPassword a password for the given username
     */
    public ListWebMapsOperation(final String portalUrl, final String userId, final Password userPassword) {
        // The URL is not checked for blank here, unlike the builder-based operations.
        configure(portalUrl, userId, userPassword);
    }

    private JsonResponse newRequest() {
        final FunctionFactory factory = new FunctionFactory(portal, request);
        // The request is built from the folder id alone; the portal and auth give the target and
        // identity.
        return factory.createFromString(folderId);
    }

    /**
     * Executes the request and returns the web maps of the configured folder.
     *
     * @return a list of the web maps
     * @throws RuntimeException if the response contains no username
     */
    public List<WebMap> fetchWebMaps() {
        try {
            final JsonResponse response = newRequest();
            // Success is judged by a "username" field in the response rather than a success flag;
            // without it the raw response text is thrown.
            if (isUsernameFound(response)) {
                final List<WebMap> result = WebMapParser.parseWebMaps(response);
                return result;
            } else {
                throw ThrowableUtil.create(response.asString());
            }
        } catch (final Exception x) {
            // Logged and rethrown unchanged so the service can wrap it with its own message.
            Logs.CONTROLLER.error(x.toString());
            throw x;
        }
    }

    private static boolean isUsernameFound(final JsonResponse response) {
        return response.getOptional("username").isPresent();
    }

    private void configure(final String agolUrl, final String agolUser, final Password agolPassword) {
        this.portal = new PortalUrl(agolUrl);
        this.request = new PortalAuth(portal, agolUser, agolPassword);
    }

    /**
     * A null folder id replaces the root default and is passed on unchanged.
     */
    public void setFolderId(final String folderId) {
        this.folderId = folderId;
    }

    @Override
    public Object run() {
        return fetchWebMaps();
    }

}
