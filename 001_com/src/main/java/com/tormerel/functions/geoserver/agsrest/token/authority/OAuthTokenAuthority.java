/*
 * OAuth token authority for ArcGIS. A first request with ClientCredentials (auth code and redirect
 * URI) is combined with the configured client id and secret and exchanged for an OAuth token.
 * Refresh-token credentials built from the response are then registered with OAuthLoginToken and
 * become the cache key. Later requests arrive as PasswordCredentials and are refreshed through the
 * password-token call. One lazily created shared instance is built from the UserManager
 * configuration and is empty when no OAuth configuration exists. getAuthorizationUrl and
 * getRedirectUrl build the browser-facing authorization link from the same configuration and the
 * current request.
 */
package com.tormerel.functions.geoserver.agsrest.token.authority;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.config.appli.AUTHENTICATION_OAUTH_2_Config;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.call.RequestFactory;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.token.ClientCredentials;
import com.tormerel.functions.geoserver.agsrest.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.token.ExpiringToken;
import com.tormerel.functions.geoserver.agsrest.token.OAuthCredentials;
import com.tormerel.functions.geoserver.agsrest.token.OAuthLoginToken;
import com.tormerel.functions.geoserver.agsrest.token.OAuthToken;
import com.tormerel.functions.geoserver.agsrest.token.PasswordCredentials;
import com.tormerel.functions.geoserver.agsrest.token.ServiceCredentials;
import com.tormerel.functions.geoserver.agsrest.token.credentials.ClientCredential;
import com.tormerel.functions.geoserver.agsrest.token.credentials.UsernameCredential;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.tuple.Pair;

/**
 * ArcGIS OAuth token authority, obtaining tokens with auth-code credentials and refreshing them with
 * refresh-token credentials.
 */
public class OAuthTokenAuthority extends AbstractTokenAuthority<ServiceCredentials> {

	public static final String ANONYMOUS_SERVICE_URL = "SERVICE_URL_ANONYMOUS";

	/**
	 * The OAuth configuration of the application.
	 */
	private final AUTHENTICATION_OAUTH_2_Config config;

	/** Singleton */
	private static OAuthTokenAuthority instance;

	/**
	 * The base token server uses the configuration's token service URL.
	 */
	protected OAuthTokenAuthority(final AUTHENTICATION_OAUTH_2_Config config) {
		super(config.getOauth_Token_Service_Url());
		this.config = config;
	}

	@Override
	String getDisplayName() {
		return "ArcGis OAuth";
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	protected String getClientId() {
		return this.config.getOauth_Client_Id();
	}

	/**
	 * Supplied with the client id when auth-code credentials are built.
	 */
	protected String getPassword() {
		return this.config.getPwd();
	}

	/**
	 * The instance is created only once a configuration is found. While none exists, each call
	 * repeats the lookup and returns an empty Optional.
	 */
	public static Optional<OAuthTokenAuthority> getInstance(String hostUrl) {
		if (instance == null) {
			AUTHENTICATION_OAUTH_2_Config config = getOAuthConfig(UserManager.getInstance());
			if (config != null) {
				instance = new OAuthTokenAuthority(config);
			}
		}
		return Optional.ofNullable(instance);
	}

	/**
	 * Null when the manager, its configuration or its OAuth section is missing.
	 */
	public static AUTHENTICATION_OAUTH_2_Config getOAuthConfig(UserManager manager) {
		AUTHENTICATION_OAUTH_2_Config config = null;
		if (manager != null && manager.getConfig() != null) {
			config = manager.getConfig().getAUTHENTICATION_OAUTH_2();
		}
		return config;
	}

	public static boolean isConfigured(UserManager manager) {
		return getOAuthConfig(manager) != null;
	}

	protected OAuthCredentials createAuthCodeCredentials(final ClientCredentials clientCredentials) {
		return new ClientCredential(
				clientCredentials.getAuthCode(),
				clientCredentials.getRedirectUri(),
				getClientId(),
				getPassword()
		);
	}

	/**
	 * Pairs the refresh token and client id from the response with the client id of the auth-code
	 * credentials; the auth code itself is not carried over.
	 */
	protected PasswordCredentials createRefreshCredentials(OAuthCredentials oAuthCredentials, OAuthToken serviceResponse) {
		return new UsernameCredential(
				serviceResponse.getRefreshToken(),
				serviceResponse.getClientId(),
				oAuthCredentials.getClientId()
		);
	}

	/**
	 * Getting an auth-code token will replace the client-info used to access the tokenService with credentials
	 * using the refresh_token received from the tokenService.
	 */
	protected Pair<PasswordCredentials, OAuthToken> requestWithAuthCode(ClientCredentials clientCredentials, TimedAction action, String urlString)
			throws UncheckedException {
		action.note(String.format(
				"creating oauth token with auth-code (credentials: %s, token service: %s), adding app-id and app-secret credentials",
				clientCredentials, urlString
		));
		OAuthCredentials oAuthCredentials = createAuthCodeCredentials(clientCredentials);
		OAuthToken serviceResponse = getRestHost().createOAuthToken(oAuthCredentials);
		action.note(String.format(
				"successfully created oauth token (credentials: %s, token: %s, token service: %s), replacing auth-code credentials with refresh-token credentials",
				clientCredentials, serviceResponse, urlString
		));
		PasswordCredentials createdCredentials = createRefreshCredentials(oAuthCredentials, serviceResponse);
		// The new refresh credentials are registered with OAuthLoginToken and also returned, so
		// the base class caches the token under them instead of the auth-code credentials.
		OAuthLoginToken.getInstance().setToken(createdCredentials);
		action.note(String.format(
				"successfully replaced auth-code credentials with refresh-token credentials", clientCredentials,
				serviceResponse, urlString
		));
		return Pair.of(createdCredentials, serviceResponse);
	}

	/**
	 * Creates a token using refresh-token credentials.
	 */
	protected Pair<PasswordCredentials, OAuthToken> refreshWithRefreshToken(PasswordCredentials passwordCredentials, TimedAction action, String urlString
	) {
		action.note(String.format(
				"creating oauth token with refresh-token (credentials: %s, token service: %s), adding app-id and app-secret credentials",
				passwordCredentials, urlString
		));
		// The credentials are returned unchanged, so the cache entry stays keyed by the same
		// refresh credentials.
		OAuthToken serviceResponse = getRestHost().createPasswordToken(passwordCredentials);
		action.note(String.format(
				"successfully created oauth token (credentials: %s, token: %s, token service: %s)", passwordCredentials,
				serviceResponse, urlString
		));
		return Pair.of(passwordCredentials, serviceResponse);
	}

	@Override
	Pair<ServiceCredentials, ExpiringToken> requestToken(ServiceCredentials credentials, TimedAction action, String urlString)
			throws UncheckedException {
		Pair<? extends ServiceCredentials, OAuthToken> result = null;
		// Dispatches on the concrete credential type: auth-code credentials on first login,
		// refresh credentials afterwards.
		if (credentials instanceof ClientCredentials) {
			result = requestWithAuthCode((ClientCredentials) credentials, action, urlString);
		}
		else if (credentials instanceof PasswordCredentials) {
			result = refreshWithRefreshToken((PasswordCredentials) credentials, action, urlString);
		}
		if (result != null) {
			// The OAuth response is reduced to an ExpiringToken for the cache.
			return Pair.of(result.getLeft(), result.getRight().toExpiringToken());
		}
		// Any other credential type yields null.
		return null;
	}

	@Override
	public ServiceCredentials toSubject(Credentials credentials) {
		return toClientInfo(credentials);
	}

	public ServiceCredentials toClientInfo(Credentials credentials) {
		// Service credentials pass through unchanged; any other credentials, such as plain
		// username and password, are rejected with an UncheckedException.
		if (credentials instanceof ServiceCredentials) {
			return (ServiceCredentials) credentials;
		}
		throw UncheckedException.ni(getClass().getSimpleName() + " can not provide default client info");
	}

	/**
	 * With auth service URL A, client id C and redirect R, the result is
	 * A?response_type=code&client_id=C&redirect_uri= followed by R URL-encoded as UTF-8.
	 */
	public String getAuthorizationUrl(HttpServletRequest request) throws UnsupportedEncodingException {
		return String.format(
				"%s?response_type=code&client_id=%s&redirect_uri=%s",
				this.config.getOauth_Auth_Service_Url(),
				getClientId(),
				URLEncoder.encode(getRedirectUrl(request), "UTF-8")
		);
	}

	public String getRedirectUrl(HttpServletRequest request) {
		CallParameters parameters = RequestFactory.create(HttpRequestWrapper.fromRequest(request));
		// The configured redirect base is followed by the controller and project from the incoming
		// request, giving for example base/ctrl?project=p; the project is not encoded here.
		return String.format("%s/%s?project=%s", this.config.getOauth_Redirect_Uri(), parameters.getController(), parameters.getProject());
	}

}
