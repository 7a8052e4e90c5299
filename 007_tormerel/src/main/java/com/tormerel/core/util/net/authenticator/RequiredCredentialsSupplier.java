/*
 * Adds a variant of getCredentials that turns absent credentials into an exception from
 * ThrowableUtil.newException. That exception must be unchecked, since the method declares no
 * throws clause.
 */
package com.tormerel.core.util.net.authenticator;

import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.core.util.ThrowableUtil;

public interface RequiredCredentialsSupplier extends CredentialsSupplier {

	public default Credentials getRequiredCredentials() {
		return getCredentials().orElseThrow(() -> ThrowableUtil.newException("failed to get iwa credentials in a type that is required to provide a valid credentials instance  (" + this + ")", (Throwable) null));
	} //getRequiredCredentials()
}
