/*
 * Acts as the JVM's password authenticator by delegating each request to registered site actions.
 * An action is asked if its host matches either the requesting site's host name or the requesting
 * URL's host. Actions are asked in registration order, and the first PasswordAuthentication
 * returned wins. If none answers, the base Authenticator behaviour applies, which returns null.
 */
package com.tormerel.core.util.net.authenticator;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.Log;

import java.net.Authenticator;
import java.net.InetAddress;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.log4j.Level;

class SiteAuthenticator extends Authenticator {
	private final List<AuthSiteAction> siteActions;

	SiteAuthenticator() {
		siteActions = new ArrayList<>();
	}

	public boolean hasSiteActions() {
		return !siteActions.isEmpty();
	}

	/**
	 * Locking on the list keeps additions from racing the filtering step in
	 * getPasswordAuthentication.
	 */
	void addSiteAction(AuthSiteAction siteAction) {
		synchronized (siteActions) {
			siteActions.add(siteAction);
		}
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		String requestingScheme = getRequestingScheme();
		URL requestingURL = getRequestingURL();
		InetAddress requestingSite = getRequestingSite();

		try (var log = new Log(String.format("handling password authentication request (site: %s, url: %s, scheme: %s)", requestingSite, requestingURL, requestingScheme),
									  Logs.AUTHORIZATION)) {
			log.trace("searching applicable site actions (" + siteActions + ") ...");
			List<AuthSiteAction> list;
			// Only the filtering runs under the lock. The actions are then called on the copied
			// list, so an action added meanwhile is not consulted for this request.
			synchronized (siteActions) {
				list =
						 siteActions.stream().filter(siteAction -> matchesSite(siteAction, requestingSite) || matchesUrl(siteAction, requestingURL)).collect(Collectors.toList());
			} //sync block

			log.trace("got applicable site actions (" + list + "), querying actions for password authentications ...");
			List<PasswordAuthentication> list1 = new ArrayList<>();
			// Every matching action is called, even after one has answered, so each action's
			// credentials listeners still fire.
			for(AuthSiteAction siteAction : list) {
				siteAction.authenticate(requestingURL, requestingScheme).ifPresent(list1::add);
			} //for
			log.trace("got password authentications (" + list1 + "), first element, if present, will be chosen ...");
			Optional<PasswordAuthentication> optional = list1.stream().findFirst();
			if(optional.isPresent()) {
				log.trace("got password authentication (" + optional.get() + ") ...");

				return optional.get();
			} //if
			log.trace("no password authentication available, continuing with default behaviour ...");
			return super.getPasswordAuthentication();
		} //try
	} //getPasswordAuthentication()

	private static boolean matchesSite(AuthSiteAction siteAction, InetAddress addr) {
		try {
			if(addr == null)
				return false;
			// getHostName may trigger a reverse name lookup. Any failure is logged at warn level
			// and treated as no match.
			return siteAction.matchesHost(addr.getHostName());
		} catch(Exception ex) {
			if(Logs.AUTHORIZATION.isEnabledFor(Level.WARN))
				ThrowableUtil.warn(Logs.AUTHORIZATION, "failed to check applicable state of requesting site", ex);
		} //try
		return false;
	} //matchesSite()

	private static boolean matchesUrl(AuthSiteAction siteAction, URL url) {
		if(url == null)
			return false;
		return siteAction.matchesHost(url.getHost());
	} //matchesUrl()
}
