package com.tormerel.rest.aaa.oauth2.client;

import com.tormerel.rest.aaa.oauth.scope.AccessScope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The clients built into the program. None of them has a client_secret of its own: the nonce
 * clients prove a live subsession of their web session with a nonce (NonceTokenGrant), the replay
 * client proves with the program's shared secret that it may replay a token (ReplayTokenGrant).
 */
public enum BuiltInClient implements OAuth2Client {

    /** The JavaScript client in the browser. */
    NONCE_CLIENT("nonce_client", AccessScope.JS_CLIENT),

    /** A second JavaScript client of the same web session, e.g. in another window. */
    SECONDARY_NONCE_CLIENT("secondary_nonce_client", AccessScope.JS_CLIENT),

    /** The print service, which replays a token of the program while it renders a map. */
    REPLAY_CLIENT("replay_client", AccessScope.PRINTING);

    private final String clientId;
    /**
     * Holds the scope texts rather than the constants, so they compare directly with the "scope"
     * parameter and claim. The list cannot be changed.
     */
    private final List<String> scopes;

    /**
     * The client id is the registry key, so each constant needs an id of its own.
     */
    private BuiltInClient(String clientId, AccessScope... scopes) {
        this.clientId = clientId;
        List<String> values = new ArrayList<>();
        for (AccessScope scope : Arrays.asList(scopes)) {
            values.add(scope.getValue());
        }
        this.scopes = Collections.unmodifiableList(values);
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    /**
     * @return null: the grants of the built-in clients check other credentials
     */
    @Override
    public String getClientSecret() {
        return null;
    }

    @Override
    public List<String> getScopes() {
        return scopes;
    }

}
