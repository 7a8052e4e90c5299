/*
 * Talks to an ArcGIS token endpoint as a connection that has no layers and an unknown version.
 * Each of the five create methods follows the same path. It builds the provider for one login type
 * around the endpoint, calls execute, and then reads the result. On success it clears the init
 * error and marks the connection available. On any exception it wraps the error, stores it as the
 * init error, marks the connection not alive and rethrows it. The connection's health therefore
 * reflects the outcome of the most recent token request.
 */
package com.tormerel.functions.geoserver.agsrest.token;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.version.KnownVersion;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.ServiceConnection;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityInfo;
import com.tormerel.functions.geoserver.agsrest.token.provider.AuthCodeTokenProvider;
import com.tormerel.functions.geoserver.agsrest.token.provider.CommTokenProvider;
import com.tormerel.functions.geoserver.agsrest.token.provider.FederatedTokenProvider;
import com.tormerel.functions.geoserver.agsrest.token.provider.RefreshTokenProvider;
import com.tormerel.functions.geoserver.agsrest.token.provider.ShortLivedTokenProvider;

import java.util.Collections;
import java.util.List;

public class TokenService extends ServiceConnection {

	/**
	 * @param endpoint
	 *            The corresponding endpoint
	 */
	public TokenService(final TokenEndpoint endpoint) {
		super(endpoint);
		/* nothing more to be done. */
	}


	@Override
	protected void initialize() {
		/* nothing more to be done. */
	}


	@Override
	public String getIdentifier() {
		return getService().getSetting(ServiceSetting.SERVICE_URL);
	}


	@Override
	public List<CapabilityInfo> getLayers() {
		/* token services do not have any layers */
		return Collections.emptyList();
	}


	@Override
	public KnownVersion getVersion() {
		return KnownVersion.getUnknown();
	}


	/**
	 * Sends the username, password and user token of provided-user credentials; overload
	 * resolution picks this method only when the argument's static type is
	 * ProvidedUserCredentials, otherwise the Credentials overload runs.
	 */
	public ExpiringToken createToken(final ProvidedUserCredentials credentials)
			throws UncheckedException {
		try {
			final CommTokenProvider tp =
					new CommTokenProvider(
							(TokenEndpoint) getService(),
							credentials.getUsername(),
							credentials.getPassword(),
							credentials.getUserToken());

			// execute must run before the response is read, because the result comes from the
			// request it performs.
			tp.execute();
			final ExpiringToken result = tp.processResponse();

			/*
			 * No exception has occurred, so clear the error state.
			 */
			setInitError((UncheckedException) null);
			markAvailable();
			return result;
		} catch (Exception e) {
			final UncheckedException ex =
					ThrowableUtil.create("failed to create token (" + getService() + ")", e);
			setInitError(ex);
			markNotAlive();
			throw ex;
		}
	}


	public BasicToken createToken(final Credentials credentials) throws UncheckedException {
		try {
			// A getService result that is not a TokenEndpoint fails the cast; the catch block
			// wraps that failure like any other.
			final ShortLivedTokenProvider tp = new ShortLivedTokenProvider((TokenEndpoint) getService(), credentials);

			tp.execute();
			final BasicToken result = tp.processResponse();

			/*
			 * No exception has occurred, so clear the error state.
			 */
			setInitError((UncheckedException) null);
			markAvailable();
			return result;
		} catch (Exception e) {
			final UncheckedException ex = ThrowableUtil.create("failed to create token ("
					+ getService() + ")", e);
			setInitError(ex);
			markNotAlive();
			throw ex;
		}
	}


	/**
	 * Passes an existing expiring token and a target server URL to the federated provider; the
	 * error message names the URL rather than this service.
	 */
	public ExpiringToken createFederatedToken(final ExpiringToken token, final String url) {
		try {
			final FederatedTokenProvider tp =
					new FederatedTokenProvider((TokenEndpoint) getService(), token, url);

			tp.execute();
			final ExpiringToken result = tp.getToken();

			/*
			 * No exception has occurred, so clear the error state.
			 */
			setInitError((UncheckedException) null);
			markAvailable();
			return result;
		} catch (Exception e) {
			final UncheckedException ex =
					ThrowableUtil.create("failed to create federated server token (serverUrl: " + url + ")", e);
			setInitError(ex);
			markNotAlive();
			throw ex;
		}
	}


	/**
	 * Uses the authorization-code flow, sending client id, client secret, redirect URI and auth
	 * code; the error message includes the client id but not the secret.
	 */
	public OAuthToken createOAuthToken(final OAuthCredentials credentials) {
		try {
			final AuthCodeTokenProvider tp =
					new AuthCodeTokenProvider((TokenEndpoint) getService(), credentials.getClientId(), credentials.getClientSecret(), credentials.getRedirectUri(), credentials.getAuthCode());

			tp.execute();
			final OAuthToken result = tp.getToken();

			/*
			 * No exception has occurred, so clear the error state.
			 */
			setInitError((UncheckedException) null);
			markAvailable();
			return result;
		} catch (Exception e) {
			final UncheckedException ex = ThrowableUtil.create("failed to create oauth token (clientId: "
					+ credentials.getClientId() + ")", e);
			setInitError(ex);
			markNotAlive();
			throw ex;
		}
	}


	public OAuthToken createPasswordToken(final PasswordCredentials credentials) {
		try {
			// Requests a new OAuth token from the client id and refresh token only; no username or
			// password is sent.
			final RefreshTokenProvider tp =
					new RefreshTokenProvider((TokenEndpoint) getService(), credentials.getClientId(),
							credentials.getRefreshToken());

			tp.execute();
			final OAuthToken result = tp.getToken();

			/*
			 * No exception has occurred, so clear the error state.
			 */
			setInitError((UncheckedException) null);
			markAvailable();
			return result;
		} catch (Exception e) {
			final UncheckedException ex = ThrowableUtil.create("failed to create oauth token (clientId: "
					+ credentials.getClientId() + ")", e);
			setInitError(ex);
			markNotAlive();
			throw ex;
		}
	}
}
