/*
 * Gives any holder of token types default helpers that test whether one type, any portal type or
 * any OAuth type is in its set.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentypes;

import java.util.Set;

public interface TokenTypeSource {
    Set<TokenType> getTokenTypes();

    default boolean supports(TokenType t) {
        return getTokenTypes().stream()
                .anyMatch(p -> p == t);
    }

    default boolean supportsPortal() {
        return supports(TokenType.PORTAL_NTLM) || supports(TokenType.PORTAL_ANON);
    }

    default boolean supportsOAuth() {
        return supports(TokenType.OAUTH_NTLM) || supports(TokenType.OAUTH_ANON);
    }

}
