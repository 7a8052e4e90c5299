/*
 * Base for HTTP requests that keep their headers and parameters in maps and run them with
 * HttpURLConnection. process opens the connection to getEndpoint and sets the method, the stored
 * headers and a Cookie header built from the per-host cookie cache. It then writes the getContent
 * bytes if there are any and connects. Every Set-Cookie cookie in the reply is stored under the
 * host for later requests, and the whole body is returned as an HTTPResponse.
 */
package com.tormerel.util;

import com.tormerel.handler.IContext;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public abstract class AHTTPRequest extends ARequest {

	/**
	 * Keyed by header constant, so setting the same header again replaces its value. Null values
	 * are kept in the map but not sent.
	 */
	private final Map<EHttpRequestHeader, Object> requestHeaders;
	/**
	 * One value per parameter name; setParameter overwrites any earlier value for that name.
	 */
	private final Map<String, String> parameters;

	public AHTTPRequest(final String requestURL) {
		super(requestURL);
		requestHeaders = new HashMap<EHttpRequestHeader, Object>();
		parameters = new HashMap<String, String>();
	}

	public abstract EHTTPMethod getMethod();

	public void setRequestHeader(final EHttpRequestHeader requestHeader, final Object value) {
		requestHeaders.put(requestHeader, value);
	}

	public void setParameter(final String parameter, final String value) {
		parameters.put(parameter, value);
	}

	public Map<EHttpRequestHeader, Object> getHeaders() {
		return requestHeaders;
	}

	public Map<String, String> getParameters() {
		return parameters;
	}

	/**
	 * Values are URL encoded (UTF-8), as a query or a form body carries them; a null value yields "name=". Order follows HashMap
	 * iteration, so it is not stable.
	 */
	protected String getQueryString() {
		final StringBuilder sb = new StringBuilder();
		String chainer = "";
		String value = null;
		for (final String parameterName : parameters.keySet()) {
			sb.append(chainer);
			sb.append(parameterName).append("=");
			value = parameters.get(parameterName);
			if (value != null) {
				sb.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
			}
			// Every pair after the first is prefixed with &, and names are written as given. For
			// example, a=1 and b=x y give a=1&b=x+y, in either order.
			chainer = "&";
		}
		return sb.toString();
	}

	@Override
	public HTTPResponse process(final IContext context) throws IOException {
		final URL httpEndpoint = new URL(this.getEndpoint());
		final HttpURLConnection httpURLConnection = (HttpURLConnection) httpEndpoint.openConnection();
		if (httpURLConnection instanceof HttpsURLConnection) {
		}
		httpURLConnection.setDoInput(true);
		httpURLConnection.setRequestMethod(this.getMethod().toString());
		Object value;
		for (final EHttpRequestHeader requestHeader : this.getHeaders().keySet()) {
			value = this.getHeaders().get(requestHeader);
			if (value != null) {
				httpURLConnection.setRequestProperty(requestHeader.getFieldName(), value.toString());
			}
		}
		final Set<HTTPCookie> cookies = HTTPCookieUtil.get(httpEndpoint.getHost());
		if (!cookies.isEmpty()) {
			// The cached cookies for the host are joined as name=value pairs with ;, for example
			// a=1;b=2.
			final StringBuilder sb = new StringBuilder();
			String chainer = "";
			for (final HTTPCookie cookie : cookies) {
				sb.append(chainer);
				sb.append(cookie.getCookie());
				chainer = ";";
			}
			httpURLConnection.setRequestProperty(EHttpRequestHeader.COOKIE.getFieldName(), sb.toString());
		}
		// Getting the output stream connects, so this must come after all request properties are
		// set. A null payload sends no body.
		final byte[] rawPayload = this.getContent(context);
		if (rawPayload != null) {
			httpURLConnection.setDoOutput(true);
			httpURLConnection.getOutputStream().write(rawPayload);
		}
		httpURLConnection.connect();

		/** collect cookies returned per host, to be included with successive requests */
		for (final Map.Entry<String, List<String>> header : httpURLConnection.getHeaderFields().entrySet()) {
			// The status line comes back under a null key, which equalsIgnoreCase rejects, so only
			// Set-Cookie entries that have values go on.
			if (!EHttpResponseHeader.SET_COOKIE.getFieldName().equalsIgnoreCase(header.getKey()) || header.getValue() == null) {
				continue;
			}
			for (final String cookieHeader : header.getValue()) {
				if (cookieHeader != null && !cookieHeader.trim().isEmpty()) {
					final HTTPCookie cookie = HTTPCookie.get(cookieHeader);
					if (cookie != null) {
						HTTPCookieUtil.add(httpEndpoint.getHost(), cookie);
					}
				}
			}
		}

		// For an error status, HttpURLConnection throws an IOException here instead of returning
		// the body.
		final byte[] rawResponse = ARequest.getResponseBytes(httpURLConnection.getInputStream());
		return new HTTPResponse(rawResponse);
	}

}
