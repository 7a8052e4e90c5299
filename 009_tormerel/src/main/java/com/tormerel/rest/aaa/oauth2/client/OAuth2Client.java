package com.tormerel.rest.aaa.oauth2.client;

import java.util.List;

/**
 * A client registered with the OAuth2 token endpoint of the REST API (RFC 6749, section 2).
 */
public interface OAuth2Client {

    /**
     * @return the client_id
     */
    String getClientId();

    /**
     * @return the client_secret; null or empty for a client whose grant checks its credentials in
     *         another way (nonce, replay token)
     */
    String getClientSecret();

    /**
     * @return the scopes an access token of this client may be granted
     */
    List<String> getScopes();

}
