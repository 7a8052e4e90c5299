/*
 * Holds the state for one pending OAuth re-entry and builds the URLs around it. The constructor
 * gives the handler a random identifier, derives the reentry URL from the authenticator's system
 * URL and that identifier, and captures the inbound controller and a copy of the request
 * parameters. getOutboundUrl sends the user to the authorization endpoint with that reentry URL as
 * redirect_uri. When the remote side calls back, handleAuthentication turns the callback's error
 * or code parameter into an action and performs it.
 */
package com.tormerel.core.controller.reentry;

import com.tormerel.core.controller.ControllerPaths;
import com.tormerel.core.controller.ControllerType;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.sessionmanagement.SubsessionId;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.scope.Log;
import com.tormerel.core.util.net.http.HttpMethod;
import com.tormerel.functions.geoserver.ServiceEntry;
import com.tormerel.functions.geoserver.agsrest.AccessEntry;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authenticator.Authenticator2;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authenticator.OAuthAuthenticator;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.source.AuthSource;
import com.tormerel.util.StringUtil;

import java.net.URLEncoder;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Stores data required to handle re-entry to the own application from an
 * external login page retrieving stored session data to initiate from outside
 * the own application the original view chosen by the user. Also handles the
 * reentry.
 * Handles OAuth authentication.
 *
 *
 */
class ReentryHandler implements IRemoteReentryHandler {

	private final String identifier;
	private final AuthSource<OAuthAuthenticator> authSource;
	private final SubsessionId subsessionId;
	private final String reentryUrl;
	private final IReentryMode inboundMode;
	private final ControllerType inboundController;
	private final Set<HttpParam> inboundParams;
	private final HttpMethod inboundMethod;

	ReentryHandler( final AuthSource<OAuthAuthenticator> authSource,
			final String baseUrl,
			final SubsessionId subsessionId,
			final IHttpRequestWrapper reentryRequest,
			final IReentryMode inboundMode,
			final HttpMethod inboundMethod ) {

		// assign random UUID as identifier
		this.identifier = StringUtil.createUID().replace( "-", "" );
		this.authSource = authSource;
		this.subsessionId = subsessionId;
		// Relies on authSource already being assigned, since getAuthenticator reads it; the
		// identifier must also be set first because it becomes the key value in the URL.
		this.reentryUrl = buildReentryUrl( getAuthenticator().resolveSystemUrl( baseUrl ),
				this.identifier );
		this.inboundMode = inboundMode;
		this.inboundController = ReentryHandlers.getControllerTypeFromRequest( reentryRequest );
		this.inboundMethod = inboundMethod;
		// Parameters are copied into a new set, so later changes to the request do not affect what
		// is replayed.
		this.inboundParams = ReentryHandlers.getParamsFromRequest( reentryRequest );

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

	/** {@inheritDoc} */
	@Override
	public IReentryMode getInboundMode() {
		return this.inboundMode;
	}

	/** {@inheritDoc} */
	@Override
	public HttpMethod getInboundMethod() {
		return this.inboundMethod;
	}

	/** {@inheritDoc} */
	@Override
	public ControllerType getInboundController() {
		return this.inboundController;
	}

	/** {@inheritDoc} */
	@Override
	public Set<HttpParam> getInboundParams() {
		return this.inboundParams;
	}

	/** {@inheritDoc} */
	@Override
	public SubsessionId getSubsessionId() {
		return this.subsessionId;
	}

	protected static String buildReentryUrl( final String systemUrl, final String uuid ) {
		// Produces "<systemUrl>/<reentry path>?<reentry key param>=<identifier>"; the constructor
		// strips the dashes from the identifier.
		return String.format( "%s/%s?%s=%s",
				systemUrl,
				ControllerPaths.synreentry,
				PARAM.reentrykey,
				uuid );
	}

	/** {@inheritDoc} */
	@Override
	public String getIdentifier() {
		return this.identifier;
	}

	/** {@inheritDoc} */
	@Override
	public String getOutboundUrl() {
		try {
			// The whole reentry URL, including its own query string, is encoded so that its "?"
			// and "=" stay inside the redirect_uri value instead of becoming parameters of the
			// authorize URL.
			final String encodedCallbackUrl =
					URLEncoder.encode( this.reentryUrl, "UTF-8" );
			return String.format( "%s?response_type=code&client_id=%s&redirect_uri=%s",
					getAuthenticator().getAuthorizeUrl(),
					getAuthenticator().getClientId(),
					encodedCallbackUrl );
		} catch ( final Exception ex ) {
			// URLEncoder.encode with a charset name declares a checked exception, which is wrapped
			// here as a runtime exception.
			throw ThrowableUtil.createRuntimeException(
					"failed to build outbound url for oauth login", ex );
		}
	}

	@Override
	public void handleAuthentication(
			final IHttpRequestWrapper reentryRequest, final Log methodLog ) {

		methodLog.trace( "creating reentry-action for request..." );
		// The error check comes first, so a callback carrying both error and code is treated as an
		// error; with neither, reentryAction is null.
		final ReentryAction reentryAction =
				tryErrorAction( reentryRequest )
						.orElseGet( () -> tryCodeAction( reentryRequest )
								.orElseGet( () -> null ) );

		if ( reentryAction != null ) {
			methodLog.trace( "got reentry-action (" +
					reentryAction + "), handling action..." );
			reentryAction.perform();
		}
		else {
			// Thrown out of handleAuthentication, so ReentryController does not reach its
			// invalidate call for this handler.
			throw ThrowableUtil.createRuntimeException(
					// @nls-quiet
					"failed to handle authentication, neither code nor error "
							+ "contained in request", null );
		}

	}

	protected Optional<ReentryAction> tryErrorAction( final IHttpRequestWrapper reentryRequest ) {

		final String internalError =
				reentryRequest.getParameterValue( PARAM.error );
		if ( StringUtils.isNotBlank( internalError ) ) {
			return Optional.of( new OAuthErrorReentryAction( getSystemUrl(),
					internalError,
					reentryRequest
							.getParameterValue( PARAM.error_description ) ) );
		}

		return Optional.empty();

	}

	protected Optional<ReentryAction> tryCodeAction( final IHttpRequestWrapper reentryRequest ) {

		final String token =
				reentryRequest.getParameterValue( PARAM.code );
		if ( StringUtils.isNotBlank( token ) ) {
			return Optional.of(
					new OAuthReentryAction( this.authSource,
							token,
							this.reentryUrl ) );
		}

		return Optional.empty();

	}

	@Override
	public String toString() {
		return String.format( "%s [id: %s, systemUrl: %s, subsessionId: %s]",
				getClass().getSimpleName(),
				this.identifier,
				getSystemUrl(),
				this.subsessionId.getIdentifier() );
	}

	@Override
	public Authenticator2 getGenericAuthenticator() {
		return getAuthenticator();
	}

}
