/*
 * Token authority for a plain ArcGIS Server token service. requestToken asks the REST token
 * service for a token with the user credentials and returns those credentials unchanged, so the
 * base class caches the token under the same key. Incoming credentials are turned into
 * ReferrerCredential objects that carry only username and password.
 */
package com.tormerel.functions.geoserver.agsrest.token.authority;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.token.ExpiringToken;
import com.tormerel.functions.geoserver.agsrest.token.ProvidedUserCredentials;
import com.tormerel.functions.geoserver.agsrest.token.credentials.ReferrerCredential;

import org.apache.commons.lang3.tuple.Pair;

public class ArcGisServerTokenAuthority extends AbstractTokenAuthority<ProvidedUserCredentials> {

	public ArcGisServerTokenAuthority(String tokenServiceUrl) {
		super(tokenServiceUrl);
	}

	@Override
	String getDisplayName() {
		return "ArcGis Server";
	}

	@Override
	public boolean isEnabled() {
		// Always enabled, so callers treat this server as token based.
		return true;
	}

	Pair<ProvidedUserCredentials, ExpiringToken> requestToken(ProvidedUserCredentials credentials, TimedAction action, String tokenService)
			throws UncheckedException {
		ExpiringToken token = getRestHost().createToken(credentials);
		action.note(String.format(
				"successfully created token (credentials: %s, token: %s, token service: %s), storing token for further usage", credentials,
				token, tokenService
		));
		return Pair.of(credentials, token);
	}

	@Override
	public ProvidedUserCredentials toSubject(Credentials credentials) {
		return toClientInfo(credentials);
	}

	/**
	 * Only username and password are carried over into the new credential object.
	 */
	public ProvidedUserCredentials toClientInfo(Credentials credentials) {
		// The user and password, with the referer of the current session (see ReferrerCredential).
		return new ReferrerCredential(credentials.getUsername(), credentials.getPassword());
	}

}
