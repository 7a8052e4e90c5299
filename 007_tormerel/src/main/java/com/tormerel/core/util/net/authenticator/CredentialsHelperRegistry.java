/*
 * Hands out one SiteHelper per URL base. A lookup first reuses a kept helper whose matchPath
 * accepts the URL; otherwise it builds a new helper and keeps it. In both cases the helper then
 * checks the URL's path. Helpers are never removed, so the list grows with each distinct base.
 */
package com.tormerel.core.util.net.authenticator;

import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class CredentialsHelperRegistry {
	private final List<SiteHelper> helpers;

	public CredentialsHelperRegistry() {
		helpers = new ArrayList<>();
	} //constructor

	/**
	 * Synchronized so that two callers for the same base cannot both miss the lookup and create
	 * duplicate helpers.
	 */
	public synchronized SiteHelper findOrCreateHelper(String url, Optional<Credentials> credentials) {
		try (var log = new Log("iwa :: credentials-helper", Logs.AUTHORIZATION)) {
			log.trace("finding helper (url: " + url + ") ...");
			var helper = findExistingHelper(url, credentials, log).orElseGet(() -> createHelper(url, credentials, log));
			log.trace("got helper, checking url (url: " + url + ") ...");
			helper.checkSite(url, log);
			return helper;
		} //try
	} //findOrCreateHelper()

	/**
	 * Returns the first matching helper in creation order. The credentials passed in are not
	 * applied to it, so a helper keeps the fallback credentials it was created with.
	 */
	protected Optional<SiteHelper> findExistingHelper(String url, Optional<Credentials> credentials, Log log) {
		for(SiteHelper helper : helpers) {
			if(helper.matchPath(url).isPresent()) {
				log.trace("using existing (helper: " + helper + ") ...");
				if(!helper.getFallbackCredentials().isPresent() || !helper.getFallbackCredentials().equals(credentials))
					log.trace(
							 "ignoring iwa credentials due to conflicting credentials (url: " + url + ", original: " + helper.getFallbackCredentials() + ", ignored: " + credentials + ")");
				return Optional.of(helper);
			} //if
		} //for
		return Optional.empty();
	} //findExistingHelper()

	protected SiteHelper createHelper(String url, Optional<Credentials> credentials, Log log) {
		var helper = new SiteHelper(url, credentials, log);
		helpers.add(helper);
		log.trace("using created helper (helper: " + helper + ") ... ");
		return helper;
	} //createHelper()

}
