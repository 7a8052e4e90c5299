package com.tormerel.core.client;

import com.tormerel.core.util.SupportedLocale;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The client as described by the first request of its web session.
 */
public class ClientInfo implements Client, Serializable {

	private static final long serialVersionUID = -3207771565062717440L;

	/** Set by proxies and load balancers in front of the server. */
	private static final String FORWARDED_FOR = "X-Forwarded-For";
	private static final String USER_AGENT = "User-Agent";
	/** Part of the user agent of the Flash player that runs the legacy GUI. */
	private static final String FLASH_AGENT = "Shockwave Flash";

	private final String userAgent;
	private final String ip;
	private final String redirectUrl;
	private final boolean strict;
	private final List<SupportedLocale> supportedLocales;

	protected ClientInfo(final String userAgent, final String ip, final String redirectUrl, final boolean strict,
			final List<SupportedLocale> supportedLocales) {
		this.userAgent = userAgent;
		this.ip = ip;
		this.redirectUrl = redirectUrl;
		this.strict = strict;
		// The locales are copied and wrapped. Later changes to the passed list do not reach the
		// client, and getSupportedLocales cannot be modified. A null list throws a
		// NullPointerException.
		this.supportedLocales = Collections.unmodifiableList(new ArrayList<>(supportedLocales));
	}

	/** Describes the client of the request; the legacy (Flash) GUI gets a LegacyGuiClient. */
	public static ClientInfo fromRequest(final IHttpRequestWrapper request) {
		// A missing User-Agent header becomes "", so the Flash check below and BrowserInfo never
		// see null.
		final String userAgent = StringUtils.defaultString(request.getHeaderValue(USER_AGENT));
		final String ip = request.getIpAddress();
		// Strict only when no X-Forwarded-For header is present. A request that passed a proxy may
		// arrive from changing addresses, so the IP check is dropped for it.
		final boolean strict = StringUtils.isBlank(request.getHeaderValue(FORWARDED_FOR));
		// The program's own requests (the subindex manager's, the project autostart's) have no servlet
		// request, so no path or query.
		final boolean servlet = request.getServletRequest() != null;
		final String query = servlet ? request.getQueryString() : null;
		// Example: base URL B, servlet path "/syngui" and query "a=1" give "B/syngui?a=1". Without
		// a servlet request only the base URL remains.
		final String redirectUrl = request.getBaseUrl() + (servlet ? StringUtils.defaultString(request.getServletPath()) : "")
				+ (StringUtils.isBlank(query) ? "" : "?" + query);
		// Only locales that SupportedLocale knows are kept, each once, in the order the request
		// lists them.
		final List<SupportedLocale> locales = new ArrayList<>();
		if (request.getLocales() != null) {
			for (Locale locale : request.getLocales()) {
				final SupportedLocale supported = SupportedLocale.fromLocale(locale);
				if (supported != null && !locales.contains(supported)) {
					locales.add(supported);
				}
			}
		}
		// The Flash player's user agent selects the LegacyGuiClient subclass. The match is
		// case-sensitive.
		if (userAgent.contains(FLASH_AGENT)) {
			return new LegacyGuiClient(userAgent, ip, redirectUrl, strict, locales);
		}
		return new ClientInfo(userAgent, ip, redirectUrl, strict, locales);
	}

	@Override
	public List<SupportedLocale> getSupportedLocales() {
		return supportedLocales;
	}

	@Override
	public String getRedirectUrl() {
		return redirectUrl;
	}

	@Override
	public String getUserAgent() {
		return userAgent;
	}

	@Override
	public String getIp() {
		return ip;
	}

	@Override
	public boolean isStrict() {
		return strict;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append("ip", ip).append("userAgent", userAgent)
				.append("locales", supportedLocales).toString();
	}
}
