/*
 * Compares the IP address that a session was opened from with the IP address of each incoming
 * request, when session-spoofing checks are switched on in the configuration. A mismatch is
 * ignored if either address matches the configured whitelist. Otherwise strict clients get an
 * UncheckedException with SESSION_SPOOFING, and other clients only get a trace line on the
 * CONTROLLER logger.
 */
package com.tormerel.core.util.url;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.appli.SECURITY_Config;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.UrlPatternMatcher;

public class SessionSpoofingGuard {

	private final boolean checkSpoofing;
	private final UrlPatternMatcher whitelist;

	public SessionSpoofingGuard(SECURITY_Config config) {
		checkSpoofing = config.isCheck_Session_Spoofing();

		// The matcher is built only when checking is on and a whitelist is configured; otherwise
		// the field is null.
		if (checkSpoofing && !Objects.isVoid(config.getSpoofing_Whitelist())) {
			whitelist = new UrlPatternMatcher(config.getSpoofing_Whitelist(), null);
		} else {
			whitelist = null;
		}
	}

	public void verifyOrigin(SessionRegistry sessionRegistry, String incomingIp) {
		// With checking off, the registry is not read at all.
		if (checkSpoofing == false)
			return;

		String originalIp = sessionRegistry.getClient().getIp();
		// Equals is called on the stored IP, so a null incoming IP counts as a mismatch.
		if (!originalIp.equals(incomingIp)) {
			if (isWhitelisted(originalIp) || isWhitelisted(incomingIp))
				return;

			String msg = "Incoming Request from IP " + incomingIp + " with jessionid " + sessionRegistry.getState()
					+ ". Original IP is " + originalIp;
			// strict mode rejects the request, otherwise the mismatch is only traced
			if (sessionRegistry.getClient().isStrict()) {
				throw new UncheckedException(msg, null, LOG_ERROR_CODE.SESSION_SPOOFING);
			}

			if (Logs.CONTROLLER.isTraceEnabled()) {
				Logs.CONTROLLER.trace(msg);
			}
		}
	}

	private boolean isWhitelisted(String ip) {
		// Delegates to UrlPatternMatcher.matches2 when the constructor built a matcher.
		return Objects.isVoid(whitelist) ? false : whitelist.matches2(ip);
	}

}
