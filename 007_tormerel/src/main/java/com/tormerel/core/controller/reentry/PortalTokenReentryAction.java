/*
 * Completes a portal-token login on re-entry using the stored username and credentials. perform
 * builds a login request that carries the current subsession's rewritten base URL and logs in
 * through the portal authenticator. It records the token in the tracer, stores the request in the
 * portal session store under the system URL and redirects with the token. Any exception in those
 * steps is recorded in the tracer and the stored request is removed; perform then returns normally
 * rather than rethrowing.
 */
package com.tormerel.core.controller.reentry;

import com.tormerel.comm.IToken;
import com.tormerel.core.auth.credentials.ReentryCredentials;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.functions.geoserver.ServiceEntry;
import com.tormerel.functions.geoserver.agsrest.AccessEntry;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authenticator.Authenticator2;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authenticator.PortalAuthenticator;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.request.login.PortalLoginRequest;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tracing.ActionTracer;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tracing.ActionTracerFactory;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.source.AuthSource;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.portal.SessionStore;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.portal.Sessions;
import com.tormerel.functions.geoserver.agsrest.token.TokenRedirect;

import java.util.List;
import java.util.Optional;

/**
 * Re-entry action for portal-tokens
 *
 *
 */
class PortalTokenReentryAction implements IReentryAction {

	private final AuthSource<PortalAuthenticator> authSource;
	private final String username;
	private final ReentryCredentials credentials;

	PortalTokenReentryAction( final AuthSource<PortalAuthenticator> authSource,
			final String username,
			final ReentryCredentials credentials ) {

		this.authSource = authSource;
		this.username = username;
		this.credentials = credentials;

	}

	public PortalAuthenticator getAuthenticator() {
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
				ActionTracerFactory.DEFAULT.start( "handle successful portal-token login" ) ) {

			// Read from the subsession that is current at perform time; ReentryController attaches
			// the original subsession before authentication runs, so this is the subsession that
			// started the login.
			final String subsessionBaseUrl = SubsessionManager.getCurrentSubsession()
					.getBaseUrlRewritten();
			final PortalLoginRequest req = new PortalLoginRequest( this.username,
					this.credentials, Optional.of( subsessionBaseUrl ) );
			final SessionStore sessionStore = Sessions.getStore();

			try {
				// login returns a pair whose right side is the token; the left side is not used
				// here.
				final IToken token = this.getAuthenticator().login( req ).getRight();
				tracer.recordResult( token );
				// Unlike the OAuth action, storing happens only after a successful login, and the
				// request stays in the store afterwards.
				sessionStore.storeRequest( getSystemUrl(), req );
				TokenRedirect.of( token, this.getAuthenticator() )
						.execute();
			}
			catch ( final Exception e ) {
				tracer.recordError( e );
				// Also reached when TokenRedirect fails after the store step, which undoes the
				// store for that system URL.
				sessionStore.removeRequest( getSystemUrl() );
			}

		}
	}

	@Override
	public String toString() {
		return String.format( "portal token credentials action (username: %s, password: ********)",
				this.username );
	}

	@Override
	public Authenticator2 getGenericAuthenticator() {
		return getAuthenticator();
	}

}
