package com.tormerel.rest.filter.aaa;

import com.tormerel.rest.response.dto.ErrorDto;
import com.tormerel.rest.response.dto.ResponseDto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.ws.rs.core.Response;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Body of a 401 answer to a request without a valid OAuth access token (RFC 6750, section 3), or of
 * the 403 answer to a token that lacks the scope (error code 403 in the body). A request that
 * carried no token gets the challenge without an error code; a request whose token
 * was refused gets the OAuth error code (e.g. "invalid_token") and its description, in the body
 * and in the WWW-Authenticate challenge.
 */
@XmlRootElement(name = "response")
@Schema(name = "OAuthChallengeDto", description = "Answer to a request without a valid OAuth access token")
public class OAuthChallengeDto extends ResponseDto {

    /** The authentication scheme of the challenge. */
    public static final String SCHEME = "Bearer";

    /**
     * Transient keeps the field out of the JSON that Gson writes; the body carries the error
     * through its ErrorDto part, and the field only feeds the WWW-Authenticate challenge.
     */
    private final transient String oauthError;

    private final transient String oauthErrorDescription;

    // for JAXB
    private OAuthChallengeDto() {
        // JAXB needs a constructor without arguments; with no error this gives the bare challenge.
        this(null, null);
    }

    /**
     * @param error OAuth error code, null when the request carried no access token
     * @param errorDescription readable description of the error, may be null
     */
    public OAuthChallengeDto(final String error, final String errorDescription) {
        this(error, errorDescription, Response.Status.UNAUTHORIZED);
    }

    /**
     * @param error OAuth error code, null when the request carried no access token
     * @param errorDescription readable description of the error, may be null
     * @param status status of the answer, e.g. 403 (Forbidden) for "insufficient_scope"
     */
    public OAuthChallengeDto(final String error, final String errorDescription, final Response.Status status) {
        // The status only reaches the body's error code, never the HTTP status, and no ErrorDto is
        // made without an error code.
        super(error == null ? null : new ErrorDto(error, errorDescription, status.getStatusCode()));
        this.oauthError = error;
        this.oauthErrorDescription = errorDescription;
    }

    /**
     * @return the value of the WWW-Authenticate header that goes with this answer, e.g.
     *         <code>Bearer error="invalid_token", error_description="The access token expired"</code>
     */
    public String getChallenge() {
        // Without an error code the challenge is just "Bearer".
        final StringBuilder challenge = new StringBuilder(SCHEME);
        if (oauthError != null) {
            challenge.append(" error=\"").append(quote(oauthError)).append('"');
            // A description is written only after an error code; without one it is dropped.
            if (oauthErrorDescription != null) {
                challenge.append(", error_description=\"").append(quote(oauthErrorDescription)).append('"');
            }
        }
        return challenge.toString();
    }

    private static String quote(final String value) {
        // Backslashes are doubled before quotes are escaped, so the backslash added before a quote
        // is not doubled again: a"b\ becomes a\"b\\.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
