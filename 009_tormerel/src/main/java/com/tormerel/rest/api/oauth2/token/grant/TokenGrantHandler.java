/*
 * Default client-credentials grant, and the base for the replay and nonce grants. issueToken runs
 * a fixed sequence: look up the client by id, check its secret, check the requested scopes, run
 * the request hook, then build a JWT access token whose issuer is the request's base URI.
 * Subclasses change the outcome by overriding the secret check, the request hook or the token
 * lifetime.
 */
package com.tormerel.rest.api.oauth2.token.grant;

import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.rest.aaa.jwt.IJwtProvider;
import com.tormerel.rest.aaa.oauth2.client.OAuth2Client;
import com.tormerel.rest.aaa.oauth2.client.OAuth2ClientRegistry;
import com.tormerel.rest.api.oauth2.OAuth2Exception;
import com.tormerel.rest.api.oauth2.token.dto.OAuth2TokenResponseDto;

import jakarta.ws.rs.core.UriInfo;

import java.time.Duration;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TokenGrantHandler {

    protected final OAuth2ClientRegistry clientRegistry;
    protected final IJwtProvider jwtProvider;
    protected final UriInfo uriInfo;

    public TokenGrantHandler(OAuth2ClientRegistry clientRegistry, IJwtProvider jwtProvider, UriInfo uriInfo) {
        super();
        this.clientRegistry = clientRegistry;
        this.jwtProvider = jwtProvider;
        this.uriInfo = uriInfo;
    }

    public OAuth2TokenResponseDto issueToken(Authentication clientCredentials, List<String> requestedScopes)
                    throws OAuth2Exception {
        OAuth2Client client = findClient(clientCredentials.getUserName());
        // The secret is checked before the scopes, so a wrong secret is reported even when the
        // scopes are also invalid.
        validateClientSecret(client, clientCredentials.getPassword().getValue());
        validateScopes(client, requestedScopes);
        validateRequest();
        return createTokenResponse(client.getClientId(), uriInfo.getBaseUri().toString(), requestedScopes);
    }

    /**
     * Extension point run after the secret and scope checks; the base class and both grant
     * subclasses shown leave it empty.
     */
    protected void validateRequest() throws OAuth2Exception {}

    private OAuth2Client findClient(String clientId) throws OAuth2Exception {
        return clientRegistry.findById(clientId)
                        .orElseThrow(() -> new OAuth2Exception("Unkown client_id '" + clientId + "'"));
    }

    /**
     * Every requested scope must be listed for the client. Repeated scopes pass if listed, and an
     * empty request always passes.
     */
    protected void validateScopes(OAuth2Client client, List<String> requestedScopes) throws OAuth2Exception {
        List<String> supportedScopes = client.getScopes();
        for (String scope : requestedScopes) {
            if (!supportedScopes.contains(scope)) {
                throw new OAuth2Exception("Invalid scope '" + scope + "'");
            }
        }
    }

    protected void validateClientSecret(OAuth2Client client, String clientSecret) throws OAuth2Exception {
        // A client registered with a null or empty secret accepts any secret, including none.
        if (StringUtils.isEmpty(client.getClientSecret())) {
            return;
        }
        if (!client.getClientSecret().equals(clientSecret)) {
            throw new OAuth2Exception("Invalid client_id client_secret combination.");
        }
    }

    protected OAuth2TokenResponseDto createTokenResponse(String clientId, String issuer, List<String> requestedScopes) {
        String scopeString = String.join(" ", requestedScopes);
        // getTokenLifetime is called twice, once for the JWT lifetime in whole minutes and once
        // for the reported expiration, so an override must return the same value each time. The
        // default hour gives 60 minutes.
        return OAuth2TokenResponseDto
                        .forAccessToken(jwtProvider.issueAccessToken(clientId, issuer, scopeString,
                                        getTokenLifetime().toMinutes()))
                        .expiration(getTokenLifetime()).scope(scopeString).build();
    }

    protected Duration getTokenLifetime() {
        return Duration.ofHours(1l);
    }

}
