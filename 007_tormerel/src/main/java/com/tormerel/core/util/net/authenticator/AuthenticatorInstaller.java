/*
 * Keeps one shared SiteAuthenticator as the JVM-wide default java.net Authenticator, creating it
 * on first install; site actions accumulate on that single instance until uninstall.
 */
package com.tormerel.core.util.net.authenticator;

import java.net.Authenticator;

public final class AuthenticatorInstaller {
	private static SiteAuthenticator currentAuthenticator = null;

	private AuthenticatorInstaller() {}

	/**
	 * After clearing, the next install builds a new, empty authenticator, so earlier site actions
	 * are dropped.
	 */
	public static synchronized void uninstall() {
		if(currentAuthenticator != null) {
			currentAuthenticator = null;
			Authenticator.setDefault(null);
		} //if
	} //uninstall()

	static synchronized SiteAuthenticator ensureInstalled() {
		if(currentAuthenticator == null) {
			currentAuthenticator = new SiteAuthenticator();
			Authenticator.setDefault(currentAuthenticator);
		} //if
		return currentAuthenticator;
	} //ensureInstalled()

	public static void install(AuthSiteAction siteAction) {
		ensureInstalled().addSiteAction(siteAction);
	} //install()

}
