/*
 * Turns an incoming client JS request into an authenticated user. It first reads JWT claims from
 * the parameters, then resolves a sub-session from the token or a sessionId parameter, and then a
 * web session from live bindings, a jsessionid parameter or the JSESSIONID cookie. With both
 * sessions found, it wraps the request, installs it on the session manager, runs implicit
 * authentication and records the call with SessionTracker. Missing either session ends the call
 * with an E403 OperationFailedException whose message includes a request description.
 */
package com.tormerel.rest.api.clientjs.session;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.tormerel.core.authorization.user.User;
import com.tormerel.core.authorization.user.UserContext;
import com.tormerel.core.sessionmanagement.SessionBinding;
import com.tormerel.core.sessionmanagement.SubSession;
import com.tormerel.core.sessionmanagement.WebSession;
import com.tormerel.core.sessionmanagement.subsession.SubSessionFactory;
import com.tormerel.core.sessionmanagement.tracking.SessionTracker;
import com.tormerel.core.sessionmanagement.websession.WebSessionFactory;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.rest.aaa.jwt.IJwtProvider;
import com.tormerel.rest.api.clientjs.dto.EFaultCode;
import com.tormerel.rest.api.clientjs.dto.ESeverity;
import com.tormerel.rest.api.clientjs.exception.OperationFailedException;

import io.jsonwebtoken.Claims;

import jakarta.ws.rs.core.MultivaluedMap;

import java.util.List;
import java.util.Optional;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

@Singleton
public class ClientJsRestSessionBinderImpl implements IClientJsRestSessionBinder {

	/**
	 * Serves both as the name getJSessionIdParamName reports and as the prefix the cookie regex
	 * matches.
	 */
	private static final String jSessionIdCookieName = "JSESSIONID";
	private final WebSessionManager sessionManager;
	private final IJwtProvider jwtProvider;

	@Inject
	public ClientJsRestSessionBinderImpl(IJwtProvider iJwtProvider, WebSessionManager sessionManager) {
		super();
		jwtProvider = iJwtProvider;
		this.sessionManager = sessionManager;
	}

	@Override
	public User bindSessionOrThrowException(EndpointHttpContext context, MultivaluedMap<String, String> parameters) throws OperationFailedException {
		// Claims are read before anything else because the sub-session lookup and the tracking
		// subject both rely on them.
		Optional<Claims> claims = claimsFromToken(parameters);

		Optional<SubSession> resolvedSubSession = resolveSubSession(claims, parameters);

		if (!resolvedSubSession.isPresent()) {
			throw new OperationFailedException(ESeverity.DEBUG, EFaultCode.E403,
					"weboffice session required :: request infos:\n" + describeRequest(context, parameters));
		}

		Optional<WebSession> resolvedWebsession = findWebSession(parameters, resolvedSubSession.get(), context);

		if (!resolvedWebsession.isPresent()) {
			throw new OperationFailedException(ESeverity.DEBUG, EFaultCode.E403,
					"websession required :: request infos:\n" + describeRequest(context, parameters));
		}

		// The request is wrapped with the resolved web session and set as the current request
		// before authentication, which receives the same wrapper.
		RestEndpointHttpRequest sessionAwareRequest = new RestEndpointHttpRequest(resolvedWebsession.get(), context.getRequest());
		sessionManager.setCurrentRequest(sessionAwareRequest);

		try {
			sessionManager.getAuthenticator().conductImplicitAuthenticationInCurrentSession(sessionAwareRequest, resolvedSubSession.get());
		} finally {
			// Runs in finally, so the call is tracked even when authentication throws; the subject
			// is null when no token was sent.
			SessionTracker.track(sessionAwareRequest, getClaimsSubject(claims), context.getRequest().getRemoteAddr());
		}

		// The user is read from UserContext after authentication has run for this request.
		return UserContext.getAuthenticatedUser();
	}

	/**
	 * A subsessionId claim takes precedence; only when there is no token, or the token lacks that
	 * claim, does the sessionId parameter decide. A non-string claim is turned into text first, so
	 * a numeric claim 42 becomes the id "42".
	 */
	private static Optional<SubSession> resolveSubSession(Optional<Claims> claims, MultivaluedMap<String, String> parameters) {
		if (claims.isPresent()) {
			Object sessionIdFromToken = claims.get().get("subsessionId");
			if (sessionIdFromToken != null) {
				return Optional.ofNullable(String.valueOf(sessionIdFromToken))
						.map(SubSessionFactory::fromId);
			}
		}

		return findSessionByParam(parameters);

	}

	/**
	 * Tries three sources in order and stops at the first hit: the first session binding whose
	 * sub-session equals the given one, then the jsessionid parameter, then the JSESSIONID cookie.
	 * A matching binding whose web session is null yields empty, and the other sources are not
	 * tried.
	 */
	Optional<WebSession> findWebSession(MultivaluedMap<String, String> parameters, SubSession subSession,
			EndpointHttpContext clientCallInformation) {
		Optional<SessionBinding> foundSessionWithOnlineClient = sessionManager.getSessionBindings().stream()
				.filter(binding -> binding.getSubSession().equals(subSession))
				.findFirst();

		if (foundSessionWithOnlineClient.isPresent()) {
			return Optional.ofNullable(foundSessionWithOnlineClient.get().getWebSession());
		}

		Optional<WebSession> webSession = findJSessionByParam(parameters);
		if (webSession.isPresent()) {
			return webSession;
		}

		return findSessionFromHeaders(clientCallInformation);
	}

	/**
	 * The token parameter wins; access_token is read only when token is null, empty or whitespace.
	 * With neither present the result is empty and the caller falls back to parameters.
	 */
	private Optional<Claims> claimsFromToken(MultivaluedMap<String, String> parameters) {
		String jwtToken = parameters.getFirst("token");
		if (StringUtils.isBlank(jwtToken)) {
			jwtToken = parameters.getFirst("access_token"); // compatibility with OAuth2 api
		}

		if (StringUtils.isNotBlank(jwtToken)) {
			return Optional.of((Claims) jwtProvider.parseJwt(jwtToken).getBody());
		}

		return Optional.empty();
	}

	@Override
	public String getSessionIdParamName() {
		return "sessionId";
	}

	@Override
	public String getJSessionIdParamName() {
		return jSessionIdCookieName;
	}

	/**
	 * A null map, an empty map and a blank sessionId value all give empty; only the first value of
	 * a repeated sessionId parameter is used.
	 */
	static Optional<SubSession> findSessionByParam(MultivaluedMap<String, String> parameters) {
		if (parameters == null) {
			return Optional.empty();
		} else if (parameters.isEmpty()) {
			return Optional.empty();
		} else if (StringUtils.isBlank(parameters.getFirst("sessionId"))) {
			return Optional.empty();
		}

		return Optional.ofNullable(parameters.getFirst("sessionId"))
				.map(SubSessionFactory::fromId);
	}

	/**
	 * Follows the same rules as findSessionByParam, but reads the jsessionid parameter and builds
	 * a web session.
	 */
	static Optional<WebSession> findJSessionByParam(MultivaluedMap<String, String> parameters) {
		if (parameters == null) {
			return Optional.empty();
		} else if (parameters.isEmpty()) {
			return Optional.empty();
		} else if (StringUtils.isBlank(parameters.getFirst("jsessionid"))) {
			return Optional.empty();
		}

		return Optional.ofNullable(parameters.getFirst("jsessionid")).map(WebSessionFactory::fromId);
	}

	/**
	 * A null context or null headers give empty, so callers without HTTP headers just get no
	 * cookie session.
	 */
	private static Optional<WebSession> findSessionFromHeaders(EndpointHttpContext clientCallInformation) {
		if (clientCallInformation == null || clientCallInformation.getHeaders() == null) {
			return Optional.empty();
		}

		List<String> cookieHeadersList = clientCallInformation.getHeaders()
				.getRequestHeaders()
				.get("cookie");

		return findSessionInCookies(cookieHeadersList);
	}

	/**
	 * Only the first cookie header is inspected. Each of ';' and ' ' splits it, and empty pieces
	 * are dropped, so "a=1; JSESSIONID=Ab12" gives "a=1" and "JSESSIONID=Ab12", and the id is
	 * "Ab12". The whole piece must match, so a value holding characters outside letters and
	 * digits, such as a dot, is skipped and the scan goes on.
	 */
	static Optional<WebSession> findSessionInCookies(List<String> listOfCookieHeaders) {
		if (CollectionUtils.isEmpty(listOfCookieHeaders)) {
			return Optional.empty();
		}

		String[] cookieStrings = StringUtils.split(listOfCookieHeaders.get(0), "; ");
		for (String singleCookie : cookieStrings) {
			Matcher jSessionIdMatcher = Pattern.compile(jSessionIdCookieName + "=([0-9a-zA-Z]+)").matcher(singleCookie);
			if (jSessionIdMatcher.matches()) {
				return Optional.of(WebSessionFactory.fromId(jSessionIdMatcher.group(1)));
			}
		}

		return Optional.empty();
	}

	private static String getClaimsSubject(Optional<Claims> claims) {
		if (claims.isPresent()) {
			return claims.get().getSubject();
		}

		return null;
	}

	/**
	 * Returns an empty string when the context, its request or the parameters are null, so the
	 * fault message then ends right after its header line. Otherwise it lists the URI, the
	 * parameters and the cookie, Referer and User-Agent headers, noting any that are absent.
	 */
	private static String describeRequest(EndpointHttpContext clientCallInformation, MultivaluedMap<String, String> parameters) {
		if (clientCallInformation == null || clientCallInformation.getRequest() == null || parameters == null) {
			return StringUtils.EMPTY;
		}

		StringJoiner description = new StringJoiner("\n");
		description.add("User Session Binding:");
		description.add("Request Context :: URI: " + clientCallInformation.getRequest().getRequestURI());
		description.add("Request Context :: Operation Parameters :: " + parameters);
		if (clientCallInformation.getHeaders() != null) {
			MultivaluedMap<String, String> requestHeaders = clientCallInformation.getHeaders().getRequestHeaders();
			List<String> cookiesList = requestHeaders.get("cookie");
			if (cookiesList != null) {
				description.add("Request Context :: Header - cookie: " + cookiesList);
			} else {
				description.add("Request Context :: Header - cookie not found.");
			}

			List<String> referer = requestHeaders.get("Referer");
			if (referer != null) {
				description.add("Request Context :: Header - referer: " + referer);
			} else {
				description.add("Request Context :: Header - referer not found.");
			}

			List<String> userAgent = requestHeaders.get("User-Agent");
			if (userAgent != null) {
				description.add("Request Context :: Header - user agent: " + userAgent);
			} else {
				description.add("Request Context :: Header - user agent not found.");
			}
		}
		return description.toString();
	}
}
