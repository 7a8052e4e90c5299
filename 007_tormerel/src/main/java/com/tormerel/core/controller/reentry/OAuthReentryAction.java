/*
 * Completes an OAuth login after the remote page sent back an authorization code. perform builds a
 * login request from the code and the redirect URI and registers it in the OAuth session store
 * under the system URL. The authenticator then exchanges it for a token, the request is removed
 * again, and the token and authenticator are handed to TokenRedirect. The service and access-entry
 * getters delegate to the auth source.
 */
package com.tormerel.core.controller.reentry;

import com.tormerel.comm.IToken;
import com.tormerel.functions.geoserver.ServiceEntry;
import com.tormerel.functions.geoserver.agsrest.AccessEntry;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authenticator.Authenticator2;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authenticator.OAuthAuthenticator;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.request.login.OAuthLoginRequest;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tracing.ActionTracer;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tracing.ActionTracerFactory;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.source.AuthSource;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.oauth.OAuthSessionStore;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.oauth.OAuthSessions;
import com.tormerel.functions.geoserver.agsrest.token.TokenRedirect;

import java.util.List;

/**
 * Action performed if remote re-entry request contained a code value, which
 * indicates a successful remote authentication. Login is performed with the
 * code to retrieve a token.
 *
 *
 */
class OAuthReentryAction implements IReentryAction {

	private final AuthSource<OAuthAuthenticator> authSource;
	private final String code;
	private final String redirectUri;

	OAuthReentryAction( final AuthSource<OAuthAuthenticator> authSource,
			final String token,
			final String redirectUri ) {
		this.authSource = authSource;
		// The constructor parameter named token holds the authorization code.
		this.code = token;
		// Passed unchanged into the login request; ReentryHandler supplies the same reentry URL it
		// sent as redirect_uri, and the OAuth code exchange requires the two to match.
		this.redirectUri = redirectUri;
	}

	public OAuthAuthenticator getAuthenticator() {
		return this.authSource.getAuthenticator();
	}

	@Override
	public List<ServiceEntry> getServices() {
		return this.authSource.getServices();
	}

	@Override
	public List<AccessEntry> getAccessEntries() {
		return this.authSource.getAccessEntries();
	}

	@Override
	public List<AccessEntry> getAdditionalAccessEntries() {
		return this.authSource.getAdditionalAccessEntries();
	}

	@Override
	public void perform() {
		try ( ActionTracer tracer =
				ActionTracerFactory.DEFAULT.start( "handle successful OAuth login" ) ) {

			final OAuthLoginRequest req = new OAuthLoginRequest( this.code, this.redirectUri );
			final OAuthSessionStore store = OAuthSessions.getStore();

			// The request is stored before login and removed right after it, so it sits in the
			// store while login runs.
			store.storeRequest( getSystemUrl(), req );
			final IToken token = this.getAuthenticator().login( req );
			store.removeRequest( getSystemUrl() );

			TokenRedirect.of( token, this.getAuthenticator() ).execute();

		}
	}

	@Override
	public String toString() {
		// The code is masked so that logging this action does not expose it.
		return String.format( "oauth success action (systemUrl: %s, code: ********)",
				getSystemUrl() );
	}

	@Override
	public Authenticator2 getGenericAuthenticator() {
		return getAuthenticator();
	}

}
