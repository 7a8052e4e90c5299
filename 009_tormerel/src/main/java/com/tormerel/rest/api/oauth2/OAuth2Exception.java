/*
 * Checked exception for failed OAuth2 requests, optionally wrapping the underlying cause.
 */
package com.tormerel.rest.api.oauth2;

public class OAuth2Exception extends Exception {

    public OAuth2Exception(String message) {
        super(message);
    }

    public OAuth2Exception(String message, Throwable reason) {
        super(message, reason);
    }

}
