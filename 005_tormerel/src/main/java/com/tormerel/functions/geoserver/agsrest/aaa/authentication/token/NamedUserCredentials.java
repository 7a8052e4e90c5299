/*
 * Secure credentials that also carry the referer sent with a token request.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token;

public interface NamedUserCredentials extends SecureCredentials {

	String getReferer();
}
