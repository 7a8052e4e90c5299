/*
 * Supplies proxy credentials to the JVM's authentication mechanism. addCredentials stores a
 * username and password under the resolved IP of a proxy address. getPasswordAuthentication
 * returns the entry whose host address string equals that of the requesting site, or null when
 * none matches.
 */
package com.tormerel.core.util.net.proxy;

import java.net.Authenticator;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.util.HashMap;
import java.util.Map;

public class ProxyAuthenticator extends Authenticator {
	private final Map<InetAddress, PasswordAuthentication> passwords;
	
	public ProxyAuthenticator() {
		passwords = new HashMap<InetAddress, PasswordAuthentication>();
	}
	
	public void addCredentials(final InetSocketAddress address, final String username, final String password) {
		passwords.put(address.getAddress(), new PasswordAuthentication(username, password.toCharArray()));
	}
	
	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		final InetAddress site = getRequestingSite();
		
		for (final InetAddress ad : passwords.keySet()) {
			// Matching compares textual IPs rather than using InetAddress equality. An unresolved
			// proxy address is stored under a null key, and that key is skipped here.
			if (ad != null && ad.getHostAddress().equals(site.getHostAddress())) return passwords.get(ad);
		}
		
		return null;
	}
	
}
