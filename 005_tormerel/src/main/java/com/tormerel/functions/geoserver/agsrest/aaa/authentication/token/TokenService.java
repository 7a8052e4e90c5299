/*
 * Service state for a token endpoint that issues several kinds of token: named-user tokens,
 * short-lived tokens, federated-server tokens, and OAuth tokens from either an authorization code
 * or client credentials. Each create method builds the matching request against the connection,
 * casts the connection to TokenEndpointConfig, executes the request and reads the result from it.
 * On success it clears the last error and marks the service available. On any exception it stores
 * the wrapped error, marks the service not alive and rethrows it, so every token request also
 * updates the service's health state.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.version.VersionInfo;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.agsrest.ArcGisServiceState;
import com.tormerel.functions.geoserver.agsrest.resources.ServiceDescriptor;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.OAuthAccessToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.OAuthClientToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.OAuthTokenInfo;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.request.CommTokenRequest;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.request.FederatedServerTokenRequest;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.request.OAuthAuthorizationCodeTokenRequest;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.request.OAuthRefreshTokenRequest;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.request.ShortLivedTokenRequest;

import java.util.Collections;
import java.util.List;

public class TokenService extends ArcGisServiceState {

	public TokenService(TokenEndpointConfig reserviceConnection) {
		
		super(reserviceConnection);
	}

	// -----------------------------------------------------------------------
	
	@Override
	public VersionInfo getVersionInfo() {
		// A token endpoint reports no version information and no resources, and loading has
		// nothing to fetch.
		return VersionInfo.empty();
	}
	
	@Override
	public List<ServiceDescriptor> getResources() {
		return Collections.emptyList();
	}

	// -----------------------------------------------------------------------

	@Override
	protected void doLoad() {
		// no specific implementation required
	}

	@Override
	public String getIdentifier() {
		final String serviceUrl = getConnection().getParameter(
				EndpointParam.SERVICE_URL);
		return serviceUrl;
	}

	// ----------------------------------------------------------------------------
	
	public ExpiringToken createToken( final NamedUserCredentials credentials) 
			 throws UncheckedException {
		
		// Sends the username, password and referer, and returns the expiring token the request
		// parsed. Overload choice uses the static argument type: an argument declared as
		// NamedUserCredentials picks this method, and one declared only as Credentials picks the
		// short-lived overload below.
		final CommTokenRequest request;
		try {
			// The cast depends on the connection being the TokenEndpointConfig given to the
			// constructor. Any other type throws ClassCastException, and the catch below wraps it
			// like any other failure.
			request = new CommTokenRequest(  
					(TokenEndpointConfig)getConnection(), 
					credentials.getUsername(), 
					credentials.getPassword(),
					credentials.getReferer());
			request.execute();
			ExpiringToken token = request.getToken();
			// The cast selects the setLastError overload that takes an UncheckedException. On
			// success it clears an error left by an earlier failure.
			setLastError((UncheckedException) null);
			markAvailable();
			return token;
		} catch (final Exception e) {
			// One exception object is stored as the last error and also thrown, so the caller and
			// the service state see the same failure.
			final UncheckedException fe = ThrowableUtil.wrap(
					"failed to create token (" + getConnection() + ")", e);
			setLastError(fe);
			markNotAlive();
			throw fe;
		}
	}
	
	// ----------------------------------------------------------------------------
	
	public SimpleToken createToken( final Credentials credentials) 
			 throws UncheckedException {
		
		// Unlike the named-user overload, this passes the credentials object whole and returns a
		// token with no expiry information.
		final ShortLivedTokenRequest request;
		try {
			request = new ShortLivedTokenRequest( 
					(TokenEndpointConfig)getConnection(), credentials);
			request.execute();
			SimpleToken token = request.getToken();
			setLastError((UncheckedException) null);
			markAvailable();
			return token;
		} catch (final Exception e) {
			final UncheckedException fe = ThrowableUtil.wrap(
					"failed to create token (" + getConnection() + ")", e);
			setLastError(fe);
			markNotAlive();
			throw fe;
		}
	}
	
	
	// ----------------------------------------------------------------------------
	
	public ExpiringToken createFederatedToken(
			final ExpiringToken serviceToken, 
			final String federatedServerUrl) {
		
		// Exchanges an existing service token for a token valid on the given federated server. The
		// error message names that server URL, not the connection.
		final FederatedServerTokenRequest request;
		try {
			request = new FederatedServerTokenRequest( 
					(TokenEndpointConfig)getConnection(), 
					serviceToken, 
					federatedServerUrl);
			request.execute();
			// The token is read with getTokenInfo here, while the named-user and short-lived
			// requests use getToken.
			ExpiringToken token = request.getTokenInfo();
			setLastError((UncheckedException) null);
			markAvailable();
			return token;
		} catch (final Exception e) {
			final UncheckedException fe = ThrowableUtil.wrap(
					"failed to create federated server token (serverUrl: " + federatedServerUrl + ")", e);
			setLastError(fe);
			markNotAlive();
			throw fe;
		}
	}
	
	// ----------------------------------------------------------------------------
	
	/**
	 * OAuth based access token
	 */
	public OAuthTokenInfo createOAuthToken(
			final OAuthAccessToken token) {
		// Authorization-code exchange: sends the client id, token type, authorization code and
		// redirect URI taken from the access token object.
		final OAuthAuthorizationCodeTokenRequest request;
		try {
			request = new OAuthAuthorizationCodeTokenRequest( 
					(TokenEndpointConfig)getConnection(), 
					token.getClientId(),
					token.getTokenType(),
					token.getAuthorizationCode(),
					token.getRedirectUri());
			request.execute();
			OAuthTokenInfo result = request.getTokenInfo();
			setLastError((UncheckedException) null);
			markAvailable();
			return result;
		} catch (final Exception e) {
			final UncheckedException fe = ThrowableUtil.wrap(
					"failed to create oauth token (clientId: " + token.getClientId() + ")", e);
			setLastError(fe);
			markNotAlive();
			throw fe;
		}
	}
	
	// ----------------------------------------------------------------------------
	
	/**
	 * OAuth based access token for client credentials
	 */
	public OAuthTokenInfo createOAuthToken(
			final OAuthClientToken token) {
		final OAuthRefreshTokenRequest request;
		try {
			// The request is built from the client id and client secret only.
			request = new OAuthRefreshTokenRequest( 
					(TokenEndpointConfig)getConnection(), 
					token.getClientId(),
					token.getClientSecret());
			request.execute();
			OAuthTokenInfo result = request.getTokenInfo();
			setLastError((UncheckedException) null);
			markAvailable();
			return result;
		} catch (final Exception e) {
			// Only the client id goes into the error message; the client secret does not.
			final UncheckedException fe = ThrowableUtil.wrap(
					"failed to create oauth token (clientId: " + token.getClientId() + ")", e);
			setLastError(fe);
			markNotAlive();
			throw fe;
		}
	}
	
	
	
}
