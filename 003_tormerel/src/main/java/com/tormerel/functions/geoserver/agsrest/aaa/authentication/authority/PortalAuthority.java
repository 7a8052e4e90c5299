/*
 * Declares a delegate over portal credentials that also exposes the token-server factory used to
 * create portal tokens.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority;

import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.PortalCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenServerTokenFactory;

public interface PortalAuthority extends Delegate<PortalCredentials> {

  TokenServerTokenFactory getFactory();
}
