package com.tormerel.core.client;

import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.batch.BatchRequest;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.RequestRoute;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.controller.synadmin.SynAdminBatchController;
import com.tormerel.core.login.authentication.LoginBuilder;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.sessionmanagement.subsession.SubsessionIds;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.language.Language;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * What a request tells about its client: the GUI it comes from, its languages, its web session and
 * subsession.
 */
public final class HttpClientUtil {

	/** Marks the id of the web session in a URL, for clients without cookies. */
	private static final String SESSION_ID_PATH_PARAMETER = ";jsessionid=";
	/** The pages of the administration application lie under this folder. */
	private static final String ADMIN_FOLDER = "/synadmin/";

	private HttpClientUtil() {
		// only static methods
	}

	/**
	 * The login of the request's session: built by {@link LoginBuilder} with the login strategy that
	 * the request and the configuration select (user/password parameters, HTTP, SSO, NTLM, PVP, ...);
	 * the user and password parameters are removed from the call parameters.
	 */
	public static SessionAuthorization getLogin(final IHttpRequestWrapper request, final CallParameters parameters) {
		return new LoginBuilder().setRequest(request).setConnection(parameters).build();
	}

	/** Whether the request is one that starts the GUI (syngui), i.e. that initializes a client. */
	public static boolean isInit(final IHttpRequestWrapper request) {
		return RequestRoute.syngui.matchesServletPath(request);
	}

	/** Whether the request is one of the administration application (synadmin). */
	public static boolean isAdmin(final IHttpRequestWrapper request) {
		// Either the synadmin route or a servlet path containing "/synadmin/" marks the request.
		// StringUtils.contains is null-safe, so a null servlet path relies on the route alone.
		return RequestRoute.synadmin.matchesServletPath(request) || StringUtils.contains(request.getServletPath(), ADMIN_FOLDER);
	}

	/**
	 * Whether the request comes from the administration application: its web session runs, or its
	 * subsession belongs to a logged in administrator (see
	 * {@link IHttpRequestWrapper#checkForValidAdminSessionOrThrowException()}).
	 */
	public static boolean isCalledFromSynAdmin(final IHttpRequestWrapper request) {
		try {
			// The check reports failure by throwing. Any UncheckedException means no valid admin
			// session; other runtime exceptions propagate.
			request.checkForValidAdminSessionOrThrowException();
			return true;
		} catch (UncheckedException e) {
			return false;
		}
	}

	/**
	 * Whether the request is a batch request of the administration application that brings its own
	 * credentials (user, password or roles with a salted timestamp: GET_AUTHORIZED_PROJECTS,
	 * GET_PROJECT_CONFIGURATION, GET_PROJECT_CONFIGURATIONS) and so runs without an administration
	 * login; every other batch request ({@link SynAdminBatchController#isPlainBatchRequest}) needs the
	 * login of the synadmin or batch admin user.
	 */
	public static boolean isAnonymousAdminBatch(final IHttpRequestWrapper request) {
		// Checked first, so that only administration requests are parsed as batch requests.
		if (!isAdmin(request)) {
			return false;
		}
		final BatchRequest batchRequest = BatchRequest.parse(request);
		// A request that does not parse as a batch request (null) is not anonymous.
		return batchRequest != null && !SynAdminBatchController.isPlainBatchRequest(batchRequest);
	}

	/**
	 * Whether a Flex (Flash) client opens the synadmin project configuration with a shared secret
	 * that lets it skip the administration login. The configuration of this version names no such
	 * secret, so no request carries the correct one and the administration login stays required.
	 */
	public static boolean isFlexFlashWithCorrectSecret(final IHttpRequestWrapper request) {
		return false;
	}

	/** Whether the request is for the page of the mobile GUI. */
	public static boolean isMobile(final HttpServletRequest request) {
		return isClient(HttpRequestWrapper.fromRequest(request), GuiClient.mobile);
	}

	/** Whether the request is for the page of the core GUI. */
	public static boolean isCore(final HttpServletRequest request) {
		return isClient(HttpRequestWrapper.fromRequest(request), GuiClient.core);
	}

	/** Whether the request is for the page of the FlexJS GUI. */
	public static boolean isFlexJs(final HttpServletRequest request) {
		return isClient(HttpRequestWrapper.fromRequest(request), GuiClient.flexjs);
	}

	/** Whether the request is for the page of the Flex (Flash) GUI. */
	public static boolean isFlexFlash(final IHttpRequestWrapper request) {
		return isClient(request, GuiClient.flexflash);
	}

	/** Whether the request is for the page of the Flex (Flash) GUI. */
	public static boolean isFlexFlash(final HttpServletRequest request) {
		return isFlexFlash(HttpRequestWrapper.fromRequest(request));
	}

	private static boolean isClient(final IHttpRequestWrapper request, final GuiClient client) {
		final EJsp jsp = EJsp.fromRequest(request);
		// A request whose JSP cannot be determined belongs to no GUI client.
		return jsp != null && ClientFacade.fromJsp(jsp) == client;
	}

	/** The web session of the request, created if it has none yet. */
	public static SessionRegistry createOrGetWebsession(final IHttpRequestWrapper request, final HttpResponseOperations response) {
		return Websessions.getOrCreateSession(request);
	}

	/**
	 * The subsession of the request: the current one, else the one of its web session that the
	 * request names (parameter synergis_session).
	 *
	 * @return the subsession, or null if the request has none
	 */
	public static Session getSubsession(final IHttpRequestWrapper request) {
		// A session already set takes precedence; the synergis_session parameter is not read then.
		if (Subsessions.isSessionSet()) {
			return Subsessions.getCurrentSession();
		}
		final Optional<SessionRegistry> websession = Websessions.findSession(request);
		final String subsessionId = request.getParameterValue(PARAM.synergis_session);
		// No web session, or a missing or blank subsession id, gives null.
		if (!websession.isPresent() || StringUtils.isBlank(subsessionId)) {
			return null;
		}
		return websession.get().get(SubsessionIds.fromIdentifier(subsessionId));
	}

	/** The supported languages the client accepts, in its order of preference. */
	public static List<Language> getLanguages(final IHttpRequestWrapper request) {
		final List<Language> result = new ArrayList<>();
		if (request.getLocales() != null) {
			for (Locale locale : request.getLocales()) {
				// Only the language code is used, so "de-AT" and "de-DE" give one entry. Languages
				// that fromCode does not know (null) are dropped.
				final Language language = Language.fromCode(locale.getLanguage());
				if (language != null && !result.contains(language)) {
					result.add(language);
				}
			}
		}
		return result;
	}

	/** Appends the id of the web session to a URL path, for clients without cookies. */
	public static void appendWebsessionId(final StringBuilder url, final SessionState websession) {
		// A null session or a blank id leaves the URL unchanged. Otherwise "/app/page" becomes
		// "/app/page;jsessionid=ID".
		if (websession != null && StringUtils.isNotBlank(websession.getIdentifier())) {
			url.append(SESSION_ID_PATH_PARAMETER).append(websession.getIdentifier());
		}
	}

	/**
	 * The parameters as a query string, e.g. "a=1&b=x%20y"; null values are left out.
	 *
	 * @param encoding the charset of the encoded values, UTF-8 if blank or no charset
	 */
	public static String format(final Map<Object, Object> parameters, final String encoding) {
		// An unsupported or illegal charset name falls back to UTF-8, so encode does not fail on
		// it.
		final String charset = isCharset(encoding) ? encoding : StandardCharsets.UTF_8.name();
		final StringBuilder sb = new StringBuilder();
		for (Map.Entry<Object, Object> entry : parameters.entrySet()) {
			// Entries with a null key are left out as well as those with a null value. The
			// parameters follow the map's iteration order.
			if (entry.getKey() == null || entry.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			// URLEncoder writes a space as "+", so b = "x y" gives "b=x+y".
			sb.append(encode(entry.getKey().toString(), charset)).append('=').append(encode(entry.getValue().toString(), charset));
		}
		return sb.toString();
	}

	/**
	 * The query string of the request without the excluded parameters: of the given parameters,
	 * or of those of the request where none are given.
	 */
	public static String getModifiedQueryString(final HttpServletRequest request, final List<Parameter2> parameters,
			final PARAM[] excluded) {
		final Set<String> excludedNames = new HashSet<>();
		for (PARAM param : excluded == null ? new PARAM[0] : excluded) {
			// Names are compared in lower case on both sides, so excluding a PARAM drops the
			// parameter whatever the case of its name.
			excludedNames.add(param.name().toLowerCase(Locale.ROOT));
		}
		// This charset is not checked as in format. An encoding the platform does not support
		// makes encode throw.
		final String charset = StringUtils.defaultIfBlank(request.getCharacterEncoding(), StandardCharsets.UTF_8.name());
		final StringBuilder sb = new StringBuilder();
		// A given list replaces the request's parameters even when it is empty; an empty list
		// gives "".
		if (parameters != null) {
			for (Parameter2 parameter : parameters) {
				appendParameter(sb, excludedNames, parameter.getName(), parameter.getValue(), charset);
			}
		} else {
			for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
				// A parameter with several values is written once per value, e.g. "a=1&a=2".
				for (String value : entry.getValue()) {
					appendParameter(sb, excludedNames, entry.getKey(), value, charset);
				}
			}
		}
		return sb.toString();
	}

	private static void appendParameter(final StringBuilder sb, final Set<String> excludedNames, final String name, final String value,
			final String charset) {
		// A null name is skipped. A null value writes the name alone, without "=".
		if (name == null || excludedNames.contains(name.toLowerCase(Locale.ROOT))) {
			return;
		}
		if (sb.length() > 0) {
			sb.append('&');
		}
		sb.append(encode(name, charset));
		if (value != null) {
			sb.append('=').append(encode(value, charset));
		}
	}

	private static boolean isCharset(final String name) {
		try {
			// Charset.isSupported throws an IllegalCharsetNameException, an
			// IllegalArgumentException, for an illegal name; that counts as no charset.
			return StringUtils.isNotBlank(name) && Charset.isSupported(name);
		} catch (final IllegalArgumentException e) {
			return false;
		}
	}

	private static String encode(final String value, final String charset) {
		try {
			return URLEncoder.encode(value, charset);
		} catch (final UnsupportedEncodingException e) {
			// The checked exception is rethrown unchecked, so callers need no throws clause.
			throw ThrowableUtil.create("Unsupported encoding " + charset, e);
		}
	}

	/** The body of a POST request as text. */
	public static String getPostBody(final HttpServletRequest request) {
		final StringBuilder body = new StringBuilder();
		// Reading consumes the body, so it cannot be read again from this request. getReader fails
		// if getInputStream was used before.
		try (BufferedReader reader = request.getReader()) {
			final char[] buffer = new char[4096];
			int read;
			// read may return fewer characters than the buffer holds, so only the count read is
			// appended. At the end of the stream it returns -1.
			while ((read = reader.read(buffer)) != -1) {
				body.append(buffer, 0, read);
			}
		} catch (final IOException e) {
			throw ThrowableUtil.create("Failed to read the body of the request", e);
		}
		return body.toString();
	}
}
