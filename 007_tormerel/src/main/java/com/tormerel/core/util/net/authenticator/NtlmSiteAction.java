/*
 * Answers authentication requests for one host under integrated windows authentication.
 * authenticate only handles requests whose host equals the stored URL's host, ignoring case, and
 * whose scheme is negotiate or ntlm. If the machine has signed into a domain, the system
 * credentials are reported to the listeners and no PasswordAuthentication is returned. Otherwise,
 * configured fallback credentials are reported and also returned. Equality depends on the URL
 * string alone.
 */
package com.tormerel.core.util.net.authenticator;

import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.core.auth.credentials.SimpleCredentials;
import com.tormerel.core.auth.credentials.secret.SystemSecret;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.net.PasswordAuthentication;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.BiConsumer;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.log4j.Level;

class NtlmSiteAction implements AuthSiteAction {
	private static final String USER_NAME_PROPERTY = "user.name";
	/** env-variable that is set on windows when computer has previously signed into a domain */
	public static final String USER_DNS_DOMAIN_ENV = "USERDNSDOMAIN";
	/**
	 * The trust is only stored and exposed through getTrust and toString; it plays no part in
	 * authentication or equality.
	 */
	private final ENtlmTrust trust;
	private final URL url;
	private final Optional<Credentials> fallbackCredentials;
	/**
	 * Each listener is called with the scheme and the chosen credentials on every IWA
	 * authentication, before the result is returned.
	 */
	private final List<BiConsumer<String, Credentials>> credentialsListeners;

	NtlmSiteAction(ENtlmTrust trust, URL url, Optional<Credentials> fallbackCredentials) {
		this.trust = trust;
		this.url = url;
		this.fallbackCredentials = fallbackCredentials;
		this.credentialsListeners = new ArrayList<>();
	} //constructor

	public ENtlmTrust getTrust() {
		return trust;
	} //getTrust()

	public URL getUrl() {
		return url;
	} //getUrl()

	@Override
	public synchronized void addCredentialsListener(BiConsumer<String, Credentials> listener) {
		this.credentialsListeners.add(listener);
	} //addCredentialsListener()

	@Override
	public boolean matchesHost(String host) {
		// A blank host never matches, so a request without a host gets no credentials from this
		// action.
		if(StringUtils.isBlank(host))
			return false;
		return StringUtils.equalsAnyIgnoreCase(url.getHost(), host);
	} //matchesHost()

	protected static Optional<Credentials> getSystemCredentials() {
		// A non-blank USERDNSDOMAIN counts as domain sign-in. The user then comes from the
		// user.name property and the secret from SystemSecret.
		if(StringUtils.isNotBlank(System.getenv(USER_DNS_DOMAIN_ENV)))
			return Optional.of(new SimpleCredentials(System.getProperty(USER_NAME_PROPERTY), SystemSecret.get()));

		return Optional.empty();
	} //getSystemCredentials()

	protected void warnIfPublisherMismatch(Credentials credentials) {
		// This check only warns. It is a case-insensitive suffix test: a configured user
		// "CORP\Alice" against user.name "alice" ends with "alice" and passes, while "bob" would
		// warn.
		if(!credentials.getUser().toLowerCase(Locale.ENGLISH).endsWith(System.getProperty(USER_NAME_PROPERTY).toLowerCase(Locale.ENGLISH)))
			ThrowableUtil.warn(Logs.AUTHORIZATION, "the configured PUBLISHER (" + credentials.getUser()
																   + ") will be ignored. this is because the ags-site meant to be authenticated (" + url
																   + ") has been evaluated to be running IWA (Integrated Windows Authentication) and Tomcat is running under a"
																   + " Domain-User Account (" + System.getProperty(USER_NAME_PROPERTY) + "). the ags-site will therefore give "
																   + "preference to the User running Tomcat and ignore the configured user.", null);
	} //warnIfPublisherMismatch()

	protected static Optional<PasswordAuthentication> warnUnhandledScheme(URL url, String scheme) {
		if(Logs.AUTHORIZATION.isEnabledFor(Level.WARN))
			ThrowableUtil.warn(Logs.AUTHORIZATION, "unhandled requesting scheme (url: " + url + ", scheme: " + scheme + ")", null);
		return Optional.empty();
	} //warnUnhandledScheme()

	@Override
	public Optional<PasswordAuthentication> authenticate(URL url, String scheme) {
		// The host check comes first, so requests for other hosts return empty without the scheme
		// being examined or logged.
		return matchesHost(url.getHost()) ? dispatchByScheme(url, scheme) : Optional.empty();
	} //authenticate()

	/**
	 * Depending on the negotiation scheme, handles authentication the correct
	 * way ...
	 */
	private Optional<PasswordAuthentication> dispatchByScheme(URL url, String scheme) {
		if(IwaSupport.isIwaScheme(scheme))
			return authenticateWithCredentials(scheme);
		else
			return warnUnhandledScheme(url, scheme);
	} //dispatchByScheme()

	/**
	 * we support integrated windows authentication here
	 */
	private Optional<PasswordAuthentication> authenticateWithCredentials(String scheme) {
		// System credentials take priority over fallback ones. Returning empty here leaves the
		// password to other site actions or the default behaviour, while the listeners still learn
		// which credentials apply.
		Optional<Credentials> systemAuth = getSystemCredentials();
		if(systemAuth.isPresent()) {
			fallbackCredentials.ifPresent(this::warnIfPublisherMismatch);
			credentialsListeners.forEach(listener -> listener.accept(scheme, systemAuth.get()));
			return Optional.empty();
		} //if

		if(fallbackCredentials.isPresent()) {
			credentialsListeners.forEach(listener -> listener.accept(scheme, fallbackCredentials.get()));
			// The JDK receives the fallback user and its secret's characters as the answer to this
			// negotiate or ntlm challenge.
			return Optional.of(new PasswordAuthentication(fallbackCredentials.get().getUser(), fallbackCredentials.get().getPassword().getChars()));
		} //if

		return Optional.empty();
	} //authenticateWithCredentials()

	@Override
	public int hashCode() {
		var builder = new HashCodeBuilder();
		// Trust and fallback credentials are left out, so two actions for the same URL but with
		// different trust are equal.
		builder.append(url.toString());
		return (builder.hashCode());
	} //hashCode()

	@Override
	public boolean equals(Object obj) {
		if((null == obj) || (getClass() != obj.getClass()))
			return false;
		else {
			var builder = new EqualsBuilder();
			var otherInstance = (NtlmSiteAction)obj;
			builder.append(this.url.toString(), otherInstance.url.toString());
			return builder.isEquals();
		} //if
	} //equals()

	@Override
	public String toString() {
		return String.format("%s [url: %s, trust: %s, fallback auth: %s]", getClass().getSimpleName(), url, trust,
									fallbackCredentials.map(Object::toString).orElseGet(() -> "NA"));
	} //toString()

}
