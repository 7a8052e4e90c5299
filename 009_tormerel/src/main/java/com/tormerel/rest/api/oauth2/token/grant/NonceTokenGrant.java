/*
 * Token grant for the built-in nonce clients. Instead of comparing a stored client secret, it
 * accepts the secret only if it matches a hash derived from the subsession named at the start of
 * the nonce. Validation runs in a fixed order: the nonce is checked against the nonce cache and
 * recorded there, the secret is checked against the live subsessions, and then the matching
 * subsession is checked for expiry and ended. The token lifetime follows the web session timeout
 * instead of the base class's hour.
 */
package com.tormerel.rest.api.oauth2.token.grant;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.InvalidSubsessionException;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.SubsessionIds;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.hash.HashUtils;
import com.tormerel.rest.aaa.jwt.IJwtProvider;
import com.tormerel.rest.aaa.oauth2.client.OAuth2Client;
import com.tormerel.rest.aaa.oauth2.client.OAuth2ClientRegistry;
import com.tormerel.rest.api.oauth2.OAuth2Exception;
import com.tormerel.rest.api.oauth2.token.dto.PasswordReplayDto;
import com.tormerel.rest.filter.aaa.nonce.INonceCacheProvider;
import com.tormerel.rest.filter.aaa.nonce.NonceAlreadyUsedException;
import com.tormerel.rest.filter.aaa.nonce.NonceCacheObject;

import jakarta.ws.rs.core.UriInfo;

import java.nio.charset.Charset;
import java.time.Duration;

import org.apache.commons.lang3.StringUtils;

public class NonceTokenGrant extends TokenGrantHandler {

    private static final String SHA1_ALGORITHM = "SHA-1";
    private static final String SHA256_ALGORITHM = "SHA-256";

    /**
     * Shared cache of nonces already presented; a nonce is added on first use and rejected on any
     * later request.
     */
    private final INonceCacheProvider nonceCache;
    private final WebSessionManager webSession;
    /**
     * May be null or empty; checkNonce rejects that before either substring call runs.
     */
    private final String nonce;

    public NonceTokenGrant(OAuth2ClientRegistry clientRegistry, IJwtProvider jwtProvider, UriInfo uriInfo, INonceCacheProvider nonceCache, WebSessionManager webSession, String nonce) {
        super(clientRegistry, jwtProvider, uriInfo);
        this.nonceCache = nonceCache;
        this.webSession = webSession;
        this.nonce = nonce;
    }

    @Override
    protected void validateClientSecret(OAuth2Client client, String clientSecret) throws OAuth2Exception, InvalidSubsessionException {
        try {
            checkNonce();
            // the secret is checked while the nonce's subsession is still listed: checkSession ends it
            checkSharedSecret(clientSecret);
            checkSession();
        } catch (IllegalArgumentException | NonceAlreadyUsedException e) {
            throw new OAuth2Exception("Invalid or missing nonce", e);
        }
    }

    @Override
    protected Duration getTokenLifetime() {
        // Two thirds of the session timeout, using integer division: a 30-minute timeout gives 20
        // minutes, 10 gives 6, and 1 gives 0, which the check below raises to one minute.
        int tokenTtlMinutes = ((this.webSession.getSessionTimeoutMinutes() * 2) / 3);
        if (tokenTtlMinutes < 1) {
            return Duration.ofMinutes(1l);
        }
        return Duration.ofMinutes(tokenTtlMinutes);
    }
    
    private void checkNonce() {
        if(StringUtils.isEmpty(nonce)) {            
            throw new IllegalArgumentException("nonce must be set");
        }
        
        // The nonce is recorded before the secret and session checks, so a request that fails
        // later has still used it up.
        NonceCacheObject superNonce = new NonceCacheObject(nonce);
        if (nonceCache.contains(superNonce)) {
            throw new NonceAlreadyUsedException();
        }
        
        nonceCache.add(superNonce);
    }
    
    private void checkSession() {
        // the nonce begins with the subsession id, followed by ':'
        String subsessionId = nonce.substring(0, nonce.indexOf(":"));
        // The first subsession whose id matches decides the outcome: an expired one raises an
        // exception with its context, otherwise it is ended and the grant continues.
        for (Session subsession : webSession.getSubsessions()) {
            if (subsession.getIdentifier().equals(subsessionId)) {
                if (subsession.isExpired()) {
                    throw InvalidSubsessionException.create(subsession.getContext()); 
                }
                terminateSession(subsession);
                return;
            }
        }
        // When no subsession has that id, the exception is built from the id alone because there
        // is no session context.
        throw InvalidSubsessionException.create(SubsessionIds.fromIdentifier(subsessionId));
    }
    
    private void checkSharedSecret(String clientSecret) {
        // only the subsession named by the nonce may supply the secret
        String subsessionId = nonce.substring(0, nonce.indexOf(":"));
        // Every subsession with a matching id is tried; the method returns normally on the first
        // one whose derived secret equals the client secret.
        for (Session subsession : webSession.getSubsessions()) {
            if (!subsession.getIdentifier().equals(subsessionId)) {
                continue;
            }
            // The expected secret is derived in two steps: SHA-1 of the subsession id's UTF-8
            // bytes, then hashNonce wraps that hash in a PasswordReplayDto with a null second
            // value and hashes its JSON with SHA-256.
            String sharedSecret = hashNonce(null, HashUtils.hash(subsession.getIdentifier().getBytes(Charset.forName(TextEncoding.UTF_8.getCharsetName())), SHA1_ALGORITHM));
            if (sharedSecret.equals(clientSecret)) {
                return;
            }
        }
        // Reached when no subsession matches the id or none yields the given secret;
        // validateClientSecret turns this into an OAuth2Exception.
        throw new IllegalArgumentException("Invalid Authorization Header");
    }

    private static void terminateSession(Session subsession) {
        try {
            // Only a subsession whose PROJECT attribute holds a ProjectSession is invalidated. One
            // without that attribute, or with another value, is left running and the grant still
            // succeeds.
            SessionValue webSessionLogic = subsession.hasAttribute(SessionAttribute.ID.PROJECT) ? subsession.getAttributeState(SessionAttribute.ID.PROJECT) : null;
            if (webSessionLogic instanceof ProjectSession) {
                subsession.invalidate();
            }
        } catch (UncheckedException e) {
            // Failures while reading or invalidating the subsession are reported as an invalid
            // subsession, and the cause is kept.
            throw InvalidSubsessionException.create(SubsessionIds.fromIdentifier(subsession.getIdentifier()), e);
        }
    }
    
    private static String hashNonce(String subsessionId, String sharedSecret) {
        // The UTF-8 JSON of this DTO is what gets hashed, so any change to how PasswordReplayDto
        // serializes changes every expected secret.
        PasswordReplayDto replayAware = new PasswordReplayDto(sharedSecret, subsessionId);
        return HashUtils.hash(replayAware.toJsonString().getBytes(Charset.forName(TextEncoding.UTF_8.getCharsetName())), SHA256_ALGORITHM);
    }

}
