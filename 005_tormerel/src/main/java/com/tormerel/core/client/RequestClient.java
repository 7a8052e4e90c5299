/*
 * Keeps the IP address, user agent and language list taken from a request, deriving the browser
 * type from the agent on each call. The IP may be replaced later through setIpAddress, after which
 * isIpAddressChanged reports true.
 */
package com.tormerel.core.client;

import com.tormerel.core.useragent.BrowserType;
import com.tormerel.core.util.Language;
import com.tormerel.core.util.logging.Logs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Describes a client of a server application
 */
public class RequestClient implements Client, Serializable {
	private static final long serialVersionUID = 1220512103990592639L;

	/** source IP address */
	private String ipAddress;
	/**
	 * False from construction until the first setIpAddress call, and true from then on.
	 */
	private boolean ipAddressChanged;

	/** client's UserAgent from HTTP header */
	private final String userAgent;

	/** supported languages */
	private final List<Language> languages;

	RequestClient(String ipAddress, String userAgent, List<Language> languages) {
		this.ipAddress = ipAddress;
		this.ipAddressChanged = false;
		this.userAgent = userAgent;
		// Copies the list, so later changes to the caller's list do not reach this client; the
		// argument must not be null.
		this.languages = new ArrayList<>(languages);
	}

	@Override
	public BrowserType getBrowserType() {
		return BrowserType.fromUserAgent(userAgent);
	}

	@Override
	public String getUserAgent() {
		return userAgent;
	}

	@Override
	public String getIpAddress() {
		return ipAddress;
	}

	@Override
	public boolean isIpAddressChanged() {return ipAddressChanged;}

	@Override
	public void setIpAddress(String ipAddress) {
		// The flag is set before the comparison, so passing the same address again still marks it
		// changed; only the debug log is skipped. The argument must not be null, since equals is
		// called on it.
		this.ipAddressChanged = true;
		if (!ipAddress.equals(this.ipAddress)) {
			Logs.CONTROLLER.debug("Change the IP address of the current session: " + ipAddress + " instead of " + this.ipAddress);
		}
		this.ipAddress = ipAddress;
	}

	@Override
	public List<Language> getLanguages() {
		// Returns the internal list itself, so callers that modify it change this client's
		// languages.
		return languages;
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("agent", getAgentDescription(getBrowserType())).
				append("IP", ipAddress).
				append("languages", languages);
		return builder.toString();
	}

	private Object getAgentDescription(BrowserType browserType) {
		// Falls back to the raw agent string when no token matches, e.g. "curl/7.0" prints as
		// agent=curl/7.0 while a Firefox agent prints as agent=FF.
		return browserType != BrowserType.UNKNOWN ? browserType : userAgent;
	}
}
