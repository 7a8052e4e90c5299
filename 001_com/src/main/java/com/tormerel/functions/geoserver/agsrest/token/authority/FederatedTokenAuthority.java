/*
 * Token authority for a server federated with a portal. Each request first gets a portal token
 * with the user credentials, then exchanges it for a server token identified by the configured
 * client id. Only the second token is cached. Credentials of any kind are converted to
 * ReferrerCredential before use, including in the Credentials overload of createToken.
 */
package com.tormerel.functions.geoserver.agsrest.token.authority;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.token.BasicToken;
import com.tormerel.functions.geoserver.agsrest.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.token.ExpiringToken;
import com.tormerel.functions.geoserver.agsrest.token.ProvidedUserCredentials;
import com.tormerel.functions.geoserver.agsrest.token.credentials.ReferrerCredential;

import org.apache.commons.lang3.tuple.Pair;

public class FederatedTokenAuthority extends AbstractTokenAuthority<ProvidedUserCredentials> {

	/**
	 * Passed as the server identifier when the portal token is exchanged for a server token.
	 */
	private final String clientId;

	public FederatedTokenAuthority(String tokenServiceUrl, String clientId) {
		super(tokenServiceUrl);
		this.clientId = clientId;
	}

	protected String getClientId() {
		return clientId;
	}

	@Override
	String getDisplayName() {
		return "ArcGis Federated Server";
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	Pair<ProvidedUserCredentials, ExpiringToken> requestToken(ProvidedUserCredentials credentials, TimedAction action, String tokenService)
			throws UncheckedException {
		ExpiringToken portalToken = getRestHost().createToken(credentials);
		action.note(String.format(
				"successfully created portal token (credentials: %s, token: %s, token service: %s), fetching federated-server token", credentials,
				portalToken, tokenService
		));
		ExpiringToken serviceToken = getRestHost().createFederatedToken(portalToken, getClientId());
		action.note(String.format(
				"successfully created federated-server token (serverUrl: %s, token: %s, token service: %s)", getClientId(),
				serviceToken, tokenService
		));
		// Cached under the original credentials while the portal token is dropped, so each refresh
		// repeats both calls.
		return Pair.of(credentials, serviceToken);
	}

	@Override
	public BasicToken createToken(final Credentials credentials) throws UncheckedException {
		// Unlike the base overload, this converts the credentials first so the typed createToken
		// and its cache are used.
		return super.createToken(toClientInfo(credentials));
	}

	@Override
	public ProvidedUserCredentials toSubject(Credentials credentials) {
		return toClientInfo(credentials);
	}

	public ProvidedUserCredentials toClientInfo(Credentials credentials) {
		// The user and password, with the referer of the current session (see ReferrerCredential).
		return new ReferrerCredential(credentials.getUsername(), credentials.getPassword());
	}


}
