package com.tormerel.rest.aaa.jwt;

/**
 * Issues the JSON web tokens of the REST API (access tokens of the OAuth2 token endpoint) and
 * verifies them.
 */
public interface IJwtProvider {

    /**
     * Issues a signed access token.
     * 
     * @param subject the client id the token is issued to ("sub")
     * @param issuer the base URI of the REST API that issues the token ("iss")
     * @param scope the granted scopes, separated by blanks ("scope"); empty or null for none
     * @param lifetimeMinutes minutes from now until the token expires ("exp")
     * @return the token in compact serialization (header.payload.signature)
     */
    String issueAccessToken(String subject, String issuer, String scope, long lifetimeMinutes);

    /**
     * Verifies a token that this provider issued and returns its claims: the signature must be
     * valid for the key of the provider, the token must not be expired and must be valid already
     * (a clock skew of {@link JwtProvider#ALLOWED_CLOCK_SKEW_SECONDS} is allowed).
     * 
     * @param token the token in compact serialization
     * @return the claims of the token
     * @throws ExpiredJwtException if the token expired
     * @throws JwtException if the token is missing, malformed, not signed with the key of this
     *             provider or not yet valid
     */
    JwtClaims parseJwt(String token) throws JwtException;

}
