/*
 * Token grant for the built-in replay client. The request carries a replay JWT, and the client
 * secret must equal a SHA-256 hash that binds that JWT to the server's shared secret. The base
 * class supplies client lookup, scope checks and token creation; only the secret check is
 * replaced.
 */
package com.tormerel.rest.api.oauth2.token.grant;

import com.tormerel.core.security.auth.SharedSecretProvider;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.hash.HashUtils;
import com.tormerel.rest.aaa.jwt.ExpiredJwtException;
import com.tormerel.rest.aaa.jwt.IJwtProvider;
import com.tormerel.rest.aaa.jwt.JwtException;
import com.tormerel.rest.aaa.oauth2.client.OAuth2Client;
import com.tormerel.rest.aaa.oauth2.client.OAuth2ClientRegistry;
import com.tormerel.rest.api.oauth2.OAuth2Exception;
import com.tormerel.rest.api.oauth2.token.dto.PasswordReplayDto;

import jakarta.ws.rs.core.UriInfo;

import java.nio.charset.Charset;

import org.apache.commons.lang3.StringUtils;

public class ReplayTokenGrant extends TokenGrantHandler {

    public static final String SHA256_ALGORITHM = "SHA-256";

    private final String replayToken;

    public ReplayTokenGrant(OAuth2ClientRegistry clientRegistry, IJwtProvider jwtProvider, UriInfo uriInfo, String replayToken) {
        super(clientRegistry, jwtProvider, uriInfo);
        this.replayToken = replayToken;
    }

    /**
     * Validates the client secret for replay token authorization:
     * the {@link #replayToken} must be set, is parsed by the {@link #jwtProvider}
     * and its hash is then compared with the given client secret.
     * 
     * @throws OAuth2Exception if the replay token is missing, expired or invalid
     */
    @Override
    protected void validateClientSecret(OAuth2Client client, String clientSecret) throws OAuth2Exception {
        if (StringUtils.isEmpty(replayToken)) {
            throw new OAuth2Exception("Missing replay token");
        }
        try {
            // The parsed result is not used. The call only lets the JWT provider reject the token
            // by throwing before the hash is compared.
            jwtProvider.parseJwt(replayToken);
            verifyReplayHash(replayToken, clientSecret);
        } catch (ExpiredJwtException e) {
            throw new OAuth2Exception("Replay Token expired", e);
        } catch (JwtException | IllegalArgumentException e) {
            throw new OAuth2Exception("Replay Token invalid", e);
        }
    }

    private static void verifyReplayHash(String replayToken, String hashToCheck) {
        // The secret comes from the process-wide SharedSecretProvider instance, so a matching hash
        // needs both that same secret and the exact token text.
        String hashOfToken = hashReplayToken(replayToken, SharedSecretProvider.getInstance().getSecret());
        if (!hashOfToken.equals(hashToCheck)) {
            throw new IllegalArgumentException("Invalid replay token");
        }
    }

    private static String hashReplayToken(String replayToken, String sharedSecret) {
        // Hashes the UTF-8 JSON of the secret paired with the token. This is the same construction
        // as the nonce grant's hashNonce, with the token in place of a subsession id.
        PasswordReplayDto replayAware = new PasswordReplayDto(sharedSecret, replayToken);
        return HashUtils.hash(replayAware.toJsonString().getBytes(Charset.forName(TextEncoding.UTF_8.getCharsetName())), SHA256_ALGORITHM);
    }

}
