package com.tormerel.rest.filter.aaa;

import com.google.inject.Injector;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.rest.aaa.jwt.ExpiredJwtException;
import com.tormerel.rest.aaa.jwt.IJwtProvider;
import com.tormerel.rest.aaa.jwt.JwtClaims;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;
import com.tormerel.rest.response.ResponseFactory;

import jakarta.annotation.Priority;
import jakarta.ws.rs.Priorities;
import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.container.ContainerRequestFilter;
import jakarta.ws.rs.container.ResourceInfo;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.Provider;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;

/**
 * Lets through only the requests that carry a valid OAuth access token (RFC 6750) to the resource
 * methods marked {@link AccessibleUsingOAuthAccessToken}. The token is taken from the
 * {@value ResponseFactory#AUTHORIZATION_HEADER} header (where the token endpoint hands it out) or the
 * Authorization header, as "Bearer" credentials, and verified by the {@link IJwtProvider} that issues
 * the tokens (signature, expiry). A request
 * <ul>
 * <li>without a token, or with a token that is malformed, not signed by this program or expired, is
 * answered with 401 (Unauthorized) and an {@link OAuthChallengeDto};</li>
 * <li>whose token carries none of the scopes the method names is answered with 403 (Forbidden),
 * error "insufficient_scope".</li>
 * </ul>
 * Where no token provider is there (the application is not started or has none bound), no token
 * can be verified, and every request is refused with 401.
 * <p>
 * The claims of an accepted token are kept in the request property {@value #CLAIMS_PROPERTY}.
 */
@Provider
@AccessibleUsingOAuthAccessToken
@Priority(Priorities.AUTHENTICATION)
public class OAuthAccessTokenFilter implements ContainerRequestFilter {

	/** Request property that holds the {@link JwtClaims} of the accepted access token. */
	public static final String CLAIMS_PROPERTY = "com.tormerel.rest.oauth.claims";

	static final String INVALID_REQUEST = "invalid_request";
	static final String INVALID_TOKEN = "invalid_token";
	static final String INSUFFICIENT_SCOPE = "insufficient_scope";

	private static final String BEARER = OAuthChallengeDto.SCHEME;

	@Context
	private ResourceInfo resourceInfo;

	@Override
	public void filter(final ContainerRequestContext requestContext) {
		// A blank header counts as absent.
		final String authorization = findAuthorization(requestContext);
		if (authorization == null) {
			// no credentials at all: the bare challenge (RFC 6750, section 3.1)
			refuse(requestContext, null, null);
			return;
		}
		final String token = bearerToken(authorization);
		if (token == null) {
			refuse(requestContext, INVALID_REQUEST, "The access token must be sent as Bearer credentials");
			return;
		}
		// Looked up per request, since the injector only exists once the application runs. Without
		// a provider every token is refused.
		final IJwtProvider provider = findProvider();
		if (provider == null) {
			Logs.CONTROLLER.warn("REST API: no access token provider, request refused");
			refuse(requestContext, INVALID_TOKEN, "The access token cannot be verified");
			return;
		}
		final JwtClaims claims;
		try {
			// ExpiredJwtException is caught before the general case so that an expired token gets
			// its own description.
			claims = provider.parseJwt(token);
		} catch (final ExpiredJwtException e) {
			refuse(requestContext, INVALID_TOKEN, "The access token expired");
			return;
		} catch (final RuntimeException e) {
			// Logged at debug level only, so refused tokens do not fill the log at normal levels.
			if (Logs.CONTROLLER.isDebugEnabled()) {
				Logs.CONTROLLER.debug("REST API: access token refused: " + e.getMessage());
			}
			refuse(requestContext, INVALID_TOKEN, "The access token is not valid");
			return;
		}
		// A provider that returns null instead of throwing is treated like an invalid token.
		if (claims == null) {
			refuse(requestContext, INVALID_TOKEN, "The access token is not valid");
			return;
		}
		final AccessScope[] scopes = requiredScopes();
		if (!hasAnyScope(claims, scopes)) {
			final OAuthChallengeDto challenge = new OAuthChallengeDto(INSUFFICIENT_SCOPE,
					"The access token lacks the scope " + StringUtils.join(scopes, " or "), Response.Status.FORBIDDEN);
			// Built here, not through refuse, because refuse always answers 401.
			requestContext.abortWith(Response.status(Response.Status.FORBIDDEN)
					.header(HttpHeaders.WWW_AUTHENTICATE, challenge.getChallenge())
					.entity(challenge)
					.build());
			return;
		}
		// Set only after every check passed, so a resource reading the property sees accepted
		// claims only.
		requestContext.setProperty(CLAIMS_PROPERTY, claims);
	}

	/**
	 * @return the credentials of the request: the {@value ResponseFactory#AUTHORIZATION_HEADER} header,
	 *         else the Authorization header; null if there are none
	 */
	private static String findAuthorization(final ContainerRequestContext requestContext) {
		// The own header wins over Authorization even when both are sent.
		final String ownHeader = requestContext.getHeaderString(ResponseFactory.AUTHORIZATION_HEADER);
		if (StringUtils.isNotBlank(ownHeader)) {
			return ownHeader.trim();
		}
		final String authorization = requestContext.getHeaderString(HttpHeaders.AUTHORIZATION);
		return StringUtils.isNotBlank(authorization) ? authorization.trim() : null;
	}

	/**
	 * @param authorization credentials, e.g. "Bearer eyJ..."
	 * @return the token of Bearer credentials, null for other credentials
	 */
	static String bearerToken(final String authorization) {
		// The length test makes sure a character follows the scheme before charAt reads it. The
		// scheme matches ignoring case and must be followed by whitespace: "bearer abc" gives
		// "abc", while "Bearerabc" and "Bearer   " give null.
		if (authorization.length() <= BEARER.length() || !authorization.regionMatches(true, 0, BEARER, 0, BEARER.length())
				|| !Character.isWhitespace(authorization.charAt(BEARER.length()))) {
			return null;
		}
		final String token = authorization.substring(BEARER.length()).trim();
		return token.isEmpty() ? null : token;
	}

	private static IJwtProvider findProvider() {
		final Injector injector = ApplicationLifecycle.getInjector();
		if (injector == null) {
			return null;
		}
		try {
			return injector.getInstance(IJwtProvider.class);
		} catch (final RuntimeException e) {
			Logs.CONTROLLER.error("REST API: the access token provider cannot be created", e);
			return null;
		}
	}

	/**
	 * @return the scopes named on the matched method, else on its class; empty if neither names any
	 */
	private AccessScope[] requiredScopes() {
		// Without resource info no scope is required.
		if (resourceInfo == null) {
			return new AccessScope[0];
		}
		final Method method = resourceInfo.getResourceMethod();
		// A method annotation wins over the class one even when it names no scopes. The method
		// then accepts every valid token, although the class names scopes.
		if (method != null && method.isAnnotationPresent(AccessibleUsingOAuthAccessToken.class)) {
			return method.getAnnotation(AccessibleUsingOAuthAccessToken.class).scopes();
		}
		final Class<?> resourceClass = resourceInfo.getResourceClass();
		if (resourceClass != null && resourceClass.isAnnotationPresent(AccessibleUsingOAuthAccessToken.class)) {
			return resourceClass.getAnnotation(AccessibleUsingOAuthAccessToken.class).scopes();
		}
		return new AccessScope[0];
	}

	/**
	 * @return true if no scope is required, or the token carries one of the required scopes
	 */
	static boolean hasAnyScope(final JwtClaims claims, final AccessScope[] scopes) {
		// An empty list accepts any valid token; otherwise one matching scope is enough.
		if (scopes.length == 0) {
			return true;
		}
		for (final AccessScope scope : scopes) {
			if (claims.hasScope(scope.getValue())) {
				return true;
			}
		}
		return false;
	}

	private static void refuse(final ContainerRequestContext requestContext, final String error, final String description) {
		requestContext.abortWith(ResponseFactory.unauthorized(new OAuthChallengeDto(error, description),
				StandardCharsets.UTF_8.name()));
	}
}
