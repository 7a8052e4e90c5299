/*
 * Wraps an incoming servlet request as an outgoing redirect request that is sent through the proxy
 * connector with a long external timeout. The constructor does all setup once: it adds the content
 * type header, adds the referer header when one is present, and parses credentials from the auth
 * parameter into a field that getAuthentication and hasCredentials read from then on. The target
 * address is resolved each time it is asked for, from a request attribute first and the
 * redirect_url parameter second. getUrlWorker parses that same address.
 */
package com.tormerel.core.controller.redirect;

import com.tormerel.core.authorization.credentials.BasicAuthHeaderBuilder;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.controller.EInternalRequestAttribute;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.net.auth.AuthenticationType;
import com.tormerel.core.util.net.auth.BasicAuthentication;
import com.tormerel.core.util.net.auth.DigestAuthentication;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.http.HttpHeaderParameter;
import com.tormerel.core.util.net.parse.AbstractHttpRequest;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.core.util.url.CryptoUtil;
import com.tormerel.util.EHttpRequestHeader;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;

import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

class RedirectRequestContext extends AbstractHttpRequest implements RedirectRequest
{

	private final HttpServletRequest request;
	private final RequestMethod requestMethod;
	private Authentication<?> authentication;

	RedirectRequestContext(final HttpServletRequest request, final RequestMethod method)
	{
		super(null);
		this.request = request;
		this.requestMethod = method;
		this.addHttpHeaderParameterIgnoreIfExists(
				HttpHeaderParameter.create(EHttpRequestHeader.CONTENT_TYPE, this.getContentTypeWithCharset()));
		String referer = this.getReferer();
		if (StringUtils.isNotBlank(referer))
		{
			this.addHttpHeaderParameterIgnoreIfExists(HttpHeaderParameter.create(EHttpRequestHeader.REFERER_U, referer));
		}
		// Parsed once and cached; a malformed auth parameter leaves this null, so the request goes
		// out without credentials instead of failing here.
		this.authentication = parseAuthentication();
		// The guard skips building the log output when debug logging is off.
		if (Logs.CONTROLLER.isDebugEnabled())
		{
			logRequest();
		}
	}

	@Override
	public HttpServletRequest getServletRequest()
	{
		return request;
	}

	@Override
	public List<Parameter2> getRequestParameters()
	{
		// Always empty, so no request parameters are forwarded through this list.
		return Collections.emptyList();
	}

	@Override
	public Authentication<?> getAuthentication()
	{
		return this.authentication;
	}

	@Override
	public RequestMethod getRequestMethod()
	{
		return this.requestMethod;
	}

	@Override
	public boolean hasCredentials()
	{
		// True only when parseAuthentication produced an object: a well-formed BASIC or DIGEST
		// string gives true, while a missing, blank or malformed one gives false.
		return this.getAuthentication() != null;
	}

	@Override
	public ConnectionConfig getConnectionConfig()
	{
		// The same connector and timeout are used for every redirect, whatever the request
		// contains.
		return ConnectionConfig.of(ConnectorType.CONNECTOR_SOP_PROXY, ConnectionTimeout.EXTERNAL_LONG);
	}

	@Override
	public Url getUrlWorker()
	{

		return UrlFactory.INSTANCE.parseUrl(this.getRedirectUrl());
	}

	@Override
	public String getRedirectUrl()
	{
		IHttpRequestWrapper servletRequest = HttpRequestWrapper.fromRequest(this.request);
		// A server-side attribute takes precedence, so it overrides a redirect_url parameter sent
		// by the client; the parameter is read only when no attribute is set.
		String redirectUrl = servletRequest.<String>getAttributeValue(EInternalRequestAttribute.redirect_url);
		if (redirectUrl == null)
			redirectUrl = servletRequest.getParameterValue(PARAM.redirect_url);
		return redirectUrl;
	}

	private Authentication<?> parseAuthentication()
	{
		IHttpRequestWrapper servletRequest = HttpRequestWrapper.fromRequest(this.request);
		HttpParam paramAuth = servletRequest.getParameter(PARAM.auth);
		// A missing or blank auth parameter means no credentials, not an error.
		if ((paramAuth != null) && StringUtils.isNotBlank(paramAuth.getValue()))
		{
			// parts separated by "::", the first one being the authentication type
			String[] authParams = paramAuth.getValue().split("::");
			// A value without any "::" separator splits into one part, so it is logged and
			// ignored. Note that String.split drops trailing empty parts.
			if (authParams.length < 2)
			{
				Logs.NET.warn(String.format("At least %s parameters expected in authentication string :: found: %s", 2,
						authParams.length));
				return null;
			}
			AuthenticationType authenticationType = AuthenticationType.fromScheme(authParams[0]);
			switch (authenticationType)
			{
			case BASIC:
				// Only the second part is used; any further parts are ignored for BASIC.
				return new BasicAuthentication(authParams[1]);
			case DIGEST:
				// DIGEST needs exactly type, username, encrypted password and token. For example
				// "X::bob::::tok" splits into four parts with an empty password part.
				if (authParams.length != 4)
				{
					Logs.NET.warn(String.format("4 parameters expected in DIGEST authentication string :: found: %s",
							authParams.length));
					return null;
				}
				String username = authParams[1];
				// A blank password part, as in the example above, gives a null password instead of
				// a decryption attempt.
				String password = StringUtils.isNotBlank(authParams[2])
						? CryptoUtil.decrypt(authParams[2], ApplicationEnvironmentType.WEBOFFICE_USER) : null;
				String token = authParams[3];
				return new DigestAuthentication(new BasicAuthHeaderBuilder(username, new Password(password)), token);
			default:
				// Any type other than BASIC or DIGEST is logged and yields no credentials.
				Logs.NET.warn("Invalid authentication type received: " + authParams[0]);
				return null;
			}
		}
		return null;

	}

	@Override
	public String toString()
	{
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		// Only the superclass representation is included; this class's own fields are not
		// appended.
		builder.appendSuper(super.toString());
		return builder.toString();
	}

}
