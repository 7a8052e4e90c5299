/*
 * Registers URL bases for integrated windows authentication with the JDK's NTLM authentication
 * callback. A single static NtlmTrustCallback is created on the first registration and installed
 * in the JDK. Each base then gets at most one NtlmSiteAction carrying a trust level; a later
 * registration asking for another trust keeps the first one and only warns. resetCallback drops
 * the callback, so the next registration starts with a fresh one.
 */
package com.tormerel.core.util.net.authenticator;

import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.Log;
import com.tormerel.core.util.net.connection.UrlParts;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

import sun.net.www.protocol.http.ntlm.NTLMAuthenticationCallback;

public final class IwaSupport {
	public static final String NEGOTIATE_SCHEME = "negotiate";
	public static final String NTLM_SCHEME = "ntlm";
	private static NtlmTrustCallback callback;

	private IwaSupport() {
	}

	public static ENtlmTrust getCallbackTrust() {
		return callback != null ? callback.getTrust() : null;
	}

	/**
	 * Matching ignores case, and null or empty schemes give false. So "NTLM" and "Negotiate"
	 * count, while "Basic" does not.
	 */
	public static boolean isIwaScheme(String scheme) {
		return StringUtils.isNotEmpty(scheme) && (scheme.equalsIgnoreCase(NEGOTIATE_SCHEME) || scheme.equalsIgnoreCase(NTLM_SCHEME));
	} //isIwaScheme()

	public static List<String> getHostsForTrust(ENtlmTrust trust) {
		return callback != null ? callback.getHosts(trust) : Collections.emptyList();
	} //getHostsForTrust()

	/**
	 * Registers the given URL for integrated windows authentication with the requested NTLM trust.
	 */
	public static ENtlmTrust configureTrust(boolean sslTrust, String url, Optional<Credentials> credentials) {
		// The returned trust is always the requested one, even when an existing registration for
		// the same base keeps a different trust.
		var trust = sslTrust ? ENtlmTrust.TRUSTED : ENtlmTrust.UNTRUSTED;
		try (var log = new Log("iwa :: ntlm-trust", Logs.AUTHORIZATION)) {
			registerSite(trust, url, credentials, log);

			return trust;
		} //try
	} //configureTrust()

	static Optional<NtlmSiteAction> registerSite(ENtlmTrust trust, String url, Optional<Credentials> fallbackCredentials, Log log) {
		try {
			if(callback == null) {
				callback = new NtlmTrustCallback();
				NTLMAuthenticationCallback.setNTLMAuthenticationCallback(callback);
			} //if

			// Trust is looked up by base URL, so all paths on one base share one registration. A
			// malformed base makes new URL throw, which ends in the warning below.
			URL u = new URL(UrlParts.getBase(url));
			var existingTrust = callback.findTrust(u);
			if(!existingTrust.isPresent()) {
				log.trace("setting up iwa site-action (url: " + u + ", requested-trust: " + trust + ", fallback-auth: " + fallbackCredentials + ")");

				var siteAction = new NtlmSiteAction(trust, u, fallbackCredentials);
				callback.addSiteAction(siteAction);
				return Optional.of(siteAction);
			} //if

			log.trace("found existing trust state (url: " + u + ", trust: " + existingTrust.get() + ")");

			//as we have overriden the standard-trust behavior, we have to deal with conflicts manually as well
			if(existingTrust.get() != trust)
				ThrowableUtil.warn(Logs.AUTHORIZATION, "conflicting ntlm trust settings found for url (url: " + url + "), ignoring requested trust (" + trust + ") in favor of exiting trust ("
													   + existingTrust.get() + ")", null);
		} catch(Exception ex) {
			ThrowableUtil.warn(Logs.AUTHORIZATION, "failed to create site-action (" + url + ")", ex);
		} //try
		// The result is empty both when the base was already registered and when registration
		// failed.
		return Optional.empty();
	} //registerSite()

	static synchronized void addSiteAction(NtlmSiteAction siteAction) {
		callback.addSiteAction(siteAction);
	} //addSiteAction()

	public static synchronized void resetCallback() {
		// This also uninstalls the callback from the JDK; site actions held by the old callback
		// are not carried over.
		callback = null;
		NTLMAuthenticationCallback.setNTLMAuthenticationCallback(callback);
	} //resetCallback()

}
