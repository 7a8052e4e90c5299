package com.tormerel.functions.geoserver.agsrest.authorization;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;

/**
 * The anonymous credentials just holding the backend server to connect to
 */
public class AnonymousAuthorization implements Authorization {

    /**
     * the server to connect to
     */
    private final ArcGisProduct server;

    /**
     * Create a new AnonymousAuthorization for the given {@link ArcGisProduct}
     * 
     * @param content the service to provide access to
     */
    AnonymousAuthorization(final ArcGisProduct content) {
        // The server is stored as given; the token type is later read from it, so a null server
        // fails there.
        server = content;
    }

    @Override
    public String getUsername() {
        // Anonymous access has no user; AuthorizationFactory.fromAuthorization treats a null
        // username as anonymous.
        return null;
    }

    @Override
    public Password getPassword() {
        // Returns an empty password rather than null, so callers can call isEmpty without a null
        // check.
        return Password.empty();
    }

    @Override
    public ArcGisProduct getServer2() {
        return server;
    }

    @Override
    public LoginType getTokenType() {
        // Unlike UserAuthorization, the token type comes from the server configuration.
        return server.getTokenType();
    }
}
