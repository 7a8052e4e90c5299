package com.tormerel.functions.geoserver.agsrest.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommMapServer;
import com.tormerel.comm.IToken;
import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.comm.Type_Request_Base;
import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.maps.Type_Response_Mapserver;
import com.tormerel.comm.beans.tokn.Type_Response_Token;
import com.tormerel.comm.endpoint.EndpointServiceUrl;
import com.tormerel.comm.endpoint.EndpointToken;
import com.tormerel.comm.tokens.CommToken;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.json.JsonResponse;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.serverinfo.ServerInfo;
import com.tormerel.functions.geoserver.agsrest.token.ExpiringToken;

import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Access to one ArcGIS server REST resource given by its URL (a service, e.g.
 * "https://host/arcgis/rest/services/Folder/Name/MapServer", or the services directory of a host),
 * optionally as a user: with credentials, a token is requested from the token service that the
 * server's info names, once, and sent with every request.
 */
public class ArcGisServiceClient {

	private static final String REST_SERVICES = "/rest/services";
	private static final String GENERATE_TOKEN = "generateToken";
	/**
	 * Used only when the token answer has no numeric expiry: 10 * 60 * 1000 = 600000 ms, ten
	 * minutes from when the answer is read.
	 */
	private static final long DEFAULT_TOKEN_LIFETIME_MS = 10 * 60 * 1000L;

	private final String url;
	private final Optional<Authentication> credentials;

	/**
	 * Tells "not asked yet" apart from a resolved null token (no credentials or no token
	 * security). This way the server info is fetched at most once.
	 */
	private boolean tokenResolved;
	private IToken token;

	public ArcGisServiceClient(final String url, final Optional<Authentication> credentials) {
		// One trailing slash is dropped, so that the endsWith check in getServicePath and url +
		// "/" + path see no "//".
		this.url = StringUtils.removeEnd(url, "/");
		// A null Optional counts as no credentials.
		this.credentials = credentials != null ? credentials : Optional.<Authentication>empty();
	}

	public String getUrl() {
		return url;
	}

	public Optional<Authentication> getCredentials() {
		return credentials;
	}

	/**
	 * The server's base URL, the part of the URL before "/rest/services" (or "/rest"), e.g.
	 * "https://host/arcgis"; the whole URL if it has neither.
	 */
	public String getServerUrl() {
		int end = url.indexOf(REST_SERVICES);
		if (end < 0) {
			end = url.indexOf("/rest");
		}
		return end < 0 ? url : url.substring(0, end);
	}

	/**
	 * The service's name with its folder, the part of the URL between "/rest/services/" and the
	 * server type, e.g. "Folder/Name" for ".../rest/services/Folder/Name/MapServer".
	 */
	public String getServicePath(final Enum_Server serverType) {
		final int start = url.indexOf(REST_SERVICES + "/");
		final String suffix = "/" + serverType.value();
		// Rejects a URL without /rest/services/, without the type at its end, or with nothing
		// between them, e.g. ".../rest/services/MapServer".
		if (start < 0 || !url.endsWith(suffix) || url.length() - suffix.length() <= start + REST_SERVICES.length() + 1) {
			throw ThrowableUtil.create("not the URL of a " + serverType.value() + " (.../rest/services/[folder/]name/" + serverType.value() + "): " + url, null);
		}
		return url.substring(start + REST_SERVICES.length() + 1, url.length() - suffix.length());
	}

	/**
	 * A client for another resource of the same server, as the same user; it uses this client's
	 * token, so no second token is requested.
	 */
	public ArcGisServiceClient resolve(final String otherUrl) {
		final ArcGisServiceClient other = new ArcGisServiceClient(otherUrl, credentials);
		// Resolves this client's token now if it was not asked yet. otherUrl must be on the same
		// server, since the token and its referer belong to this server.
		other.token = getToken();
		// Keeps the copy from asking the server again when the shared token is null.
		other.tokenResolved = true;
		return other;
	}

	/**
	 * The token for the requests: null without credentials or when the server does not use token
	 * based security.
	 */
	public synchronized IToken getToken() {
		// Synchronized, so concurrent first calls fetch the server info and token once. After that
		// the result, null included, is never asked for again here.
		if (!tokenResolved) {
			token = credentials.map(this::createToken).orElse(null);
			tokenResolved = true;
		}
		return token;
	}

	private IToken createToken(final Authentication authentication) {
		// The token service is named by the server's info at the base URL, not at the service URL.
		final ServerInfo info = new ServerInfo(getServerUrl());
		info.execute();
		// Without token security or a token service URL, requests go anonymous even with
		// credentials.
		if (!info.isTokenBasedSecurity() || StringUtils.isBlank(info.getTokenServicesUrl())) {
			return null;
		}
		// The token is issued for the server's base URL as referer. JsonServiceRequest sends the
		// same referer with it.
		final String referer = getServerUrl();
		final CommToken commToken = new CommToken(RestContext.getInstance(), new TokenServiceEndpoint(info.getTokenServicesUrl()),
				authentication.getUserName(), authentication.getPassword() != null ? authentication.getPassword().toString() : "", referer);
		// A failed token request throws before tokenResolved is set, so the next getToken tries
		// again.
		final Type_Response_Token response = send(commToken, RestOperationKind.TokenInfo).getResponseREST();
		long expires;
		try {
			// The expiry is read as milliseconds, like the fallback. A missing value also throws
			// NumberFormatException and gets now plus ten minutes.
			expires = Long.parseLong(response.getExpires());
		} catch (final NumberFormatException e) {
			expires = System.currentTimeMillis() + DEFAULT_TOKEN_LIFETIME_MS;
		}
		return new ExpiringToken(response.getToken(), referer, expires);
	}

	/**
	 * Sends the prepared request; a failed request or an error answer throws an
	 * {@link com.tormerel.core.util.UncheckedException}.
	 */
	public <C extends ACommREST<? extends Type_Request_Base, ? extends Type_Response_Base, ?>> C send(final C rest, final RestOperationKind kind) {
		// The operation leaves the bound response in rest, so the same object is returned for the
		// caller to read.
		new CommRequest<C>(rest, kind).execute();
		return rest;
	}

	/**
	 * The description of the resource at the URL, bound with the map service description.
	 */
	public Type_Response_Mapserver fetchServiceInfo(final Enum_Server serverType, final RestOperationKind kind) {
		// Feature services are read through this map service binding too.
		return send(new CommMapServer(RestContext.getInstance(), new EndpointServiceUrl(url, serverType), getToken()), kind).getResponseREST();
	}

	/**
	 * The JSON form of the resource at the URL, or of a resource below it (path null for the URL
	 * itself); an error answer throws.
	 */
	public JsonObject fetchJson(final String path) {
		final String resourceUrl = path == null ? url : url + "/" + path;
		final AUrlResponse response = new JsonServiceRequest(resourceUrl, getToken()).execute();
		// Anything other than a JSON response, e.g. an HTML error page, is rejected with its
		// response code.
		if (!(response instanceof JsonResponse)) {
			throw ThrowableUtil.create("no JSON answer from " + resourceUrl + " (" + response.getResponseCode() + ")", null);
		}
		final JsonElement json;
		try {
			json = JsonParser.parseString(new String(((JsonResponse) response).getContent().getBytes(), StandardCharsets.UTF_8));
		} catch (final JsonParseException e) {
			throw ThrowableUtil.create("invalid JSON answer from " + resourceUrl, e);
		}
		if (!json.isJsonObject()) {
			throw ThrowableUtil.create("unexpected answer from " + resourceUrl, null);
		}
		final JsonObject object = json.getAsJsonObject();
		// An error object in an otherwise valid JSON answer becomes an exception. A missing code
		// or message shows as empty text.
		if (object.has("error") && object.get("error").isJsonObject()) {
			final JsonObject error = object.getAsJsonObject("error");
			throw ThrowableUtil.create(String.format("failed to read %s (code: %s, message: %s)", resourceUrl,
					error.has("code") ? error.get("code").getAsString() : "", error.has("message") ? error.get("message").getAsString() : ""), null);
		}
		return object;
	}

	@Override
	public String toString() {
		return url;
	}

	/**
	 * The token service as the server's info names it, e.g. "https://host/arcgis/tokens/" or a
	 * portal's ".../sharing/rest/generateToken".
	 */
	private static final class TokenServiceEndpoint extends EndpointToken {

		private final String tokenServiceUrl;

		TokenServiceEndpoint(final String tokenServiceUrl) {
			super(tokenServiceUrl);
			// Only one trailing slash is dropped, so an appended operation gets a single slash.
			this.tokenServiceUrl = StringUtils.removeEnd(tokenServiceUrl, "/");
		}

		@Override
		public String getOperationURL(final String operation) {
			// A URL already ending in generateToken, as a portal's does, is used as it is.
			// Otherwise, e.g., ".../tokens" with generateToken gives ".../tokens/generateToken".
			if (operation == null || tokenServiceUrl.endsWith("/" + GENERATE_TOKEN)) {
				return tokenServiceUrl;
			}
			return tokenServiceUrl + "/" + operation;
		}
	}
}
