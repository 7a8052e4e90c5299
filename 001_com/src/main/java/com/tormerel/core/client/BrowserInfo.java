package com.tormerel.core.client;

import org.apache.commons.lang3.StringUtils;

/**
 * The browser family of the client of the current session, as far as the GUI builders must tell
 * browsers apart (old Internet Explorers lay out indented entries differently).
 */
public enum BrowserInfo {

	/** Internet Explorer 6. */
	IE6("MSIE 6."),
	/** Internet Explorer 7. */
	IE7("MSIE 7."),
	/** Internet Explorer 8. */
	IE8("MSIE 8."),
	/** Any other Internet Explorer. */
	IE("MSIE", "Trident/"),
	/** Every other browser, and the case that no client is known. */
	OTHER();

	private final String[] agentTokens;

	BrowserInfo(final String... agentTokens) {
		this.agentTokens = agentTokens;
	}

	/**
	 * The browser of the client of the current session, read from its User-Agent header; OTHER
	 * outside of a session. The first family (in declaration order) whose token the user agent
	 * contains wins.
	 */
	public static BrowserInfo getBrowser() {
		final Client client = Client.getCurrent();
		return client != null ? fromUserAgent(client.getUserAgent()) : OTHER;
	}

	/** The browser family of the given User-Agent header; OTHER for a blank one. */
	public static BrowserInfo fromUserAgent(final String userAgent) {
		if (StringUtils.isBlank(userAgent)) {
			return OTHER;
		}
		// Declaration order decides. The versioned IE entries must stay before IE, because its
		// bare "MSIE" token matches them too. OTHER has no tokens and is never matched in this
		// loop.
		for (final BrowserInfo browser : values()) {
			for (final String token : browser.agentTokens) {
				// The comparison is case-sensitive, so a lower-case "msie" matches nothing.
				if (userAgent.contains(token)) {
					return browser;
				}
			}
		}
		return OTHER;
	}
}
