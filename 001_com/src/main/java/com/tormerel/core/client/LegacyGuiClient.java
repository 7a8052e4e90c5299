package com.tormerel.core.client;

import com.tormerel.core.util.SupportedLocale;

import java.util.List;

/**
 * A client of the legacy GUI, which runs in the Flash player and is not recognized as one of the
 * current GUI clients.
 */
public class LegacyGuiClient extends ClientInfo {

	private static final long serialVersionUID = 6634386018542383870L;

	/**
	 * Package-private, so it is created within this package, by ClientInfo.fromRequest for a Flash
	 * user agent.
	 */
	LegacyGuiClient(final String userAgent, final String ip, final String redirectUrl, final boolean strict,
			final List<SupportedLocale> supportedLocales) {
		super(userAgent, ip, redirectUrl, strict, supportedLocales);
	}
}
