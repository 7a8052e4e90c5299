/*
 * Probes one URL base for integrated windows authentication. Construction registers the base as
 * trusted with IwaSupport; if that creates a new site action, the action is installed in the
 * shared authenticator and its reports flow into recordCredentials. checkSite issues a GET to the
 * base plus the URL's path, once per path, so any challenge during it can reach the action.
 */
package com.tormerel.core.util.net.authenticator;

import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.core.util.logging.scope.Log;
import com.tormerel.core.util.net.connection.ConnectionConfig;
import com.tormerel.core.util.net.connection.ConnectionTimeout;
import com.tormerel.core.util.net.connection.ConnectorType;
import com.tormerel.core.util.net.connection.UrlParts;
import com.tormerel.core.util.net.request.UrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Collects the credentials that the IWA site action reports for one host.
 */
public class SiteHelper implements CredentialsSupplier {
	private final String host;
	private final Set<String> checkedPaths;
	private final Optional<Credentials> fallbackCredentials;
	private final Map<String, Credentials> credentialsByScheme;
	/**
	 * The log is set only while a check runs, so credential reports during that request are traced
	 * to the caller's log; later reports are stored without tracing.
	 */
	private Log log;

	SiteHelper(String url, Optional<Credentials> credentials, Log log) {
		this.host = UrlParts.getBase(url);
		this.checkedPaths = new HashSet<>();
		this.fallbackCredentials = credentials;
		this.credentialsByScheme = new HashMap<>();
		// If the base was already registered, no action is returned and this helper receives no
		// credential reports.
		IwaSupport.registerSite(ENtlmTrust.TRUSTED, host, credentials, log).ifPresent(this::registerSiteAction);
	} //constructor

	public Optional<String> matchPath(String subject) {
		// Bases are compared ignoring case. On a match, the subject's path is returned for
		// performCheck to append to the host.
		return UrlParts.getBase(subject).equalsIgnoreCase(host) ? Optional.of(UrlParts.getPath(subject)) : Optional.empty();
	} //matchPath

	Optional<Credentials> getFallbackCredentials() {
		return fallbackCredentials;
	} //getFallbackCredentials()

	protected void checkSite(String subject, Log log) {
		matchPath(subject).ifPresent(matched -> performCheck(matched, log));
	} //checkSite()

	protected void performCheck(String areaPath, Log log) {
		this.log = log;
		String url = String.format("%s%s", host, areaPath);
		if(!checkedPaths.contains(url)) {
			// The path is recorded before the request, so a request that throws is not retried for
			// the same URL.
			checkedPaths.add(url);

			log.trace("before checking (helper: " + this + ", url: " + url + ") ... ");
			try {
				new UrlRequest(url, AUrlResponse.RESPONSE_TYPE.ANY) {

					@Override
					public ConnectionConfig getConnectionConfig() {
						return ConnectionConfig.of(ConnectorType.CONNECTOR_GET, ConnectionTimeout.EXTERNAL_SHORT);
					}
				}.execute();
			} catch(Exception ex) {
				log.trace("failed to check (message: " + ex.getMessage() + " ... ");
				log.flush();
			} //try

			log.trace("after checking (helper: " + this + ") ... ");
		} else {
			log.trace("skipping redundant check (url: " + url + ") ... ");
		} //if
		this.log = null;
	} //performCheck()

	protected void recordCredentials(String scheme, Credentials auth) {
		credentialsByScheme.put(scheme, auth);
		if(log != null)
			log.trace("credentials callback (scheme: " + scheme + ", credentials: " + auth + ") ... ");
	} //recordCredentials()

	@Override
	public Optional<Credentials> getCredentials() {
		// Entries under other schemes are skipped. With several IWA entries, which one comes first
		// follows HashMap iteration order.
		return credentialsByScheme.keySet().stream().filter(IwaSupport::isIwaScheme).map(credentialsByScheme::get).findFirst();
	} //getCredentials()

	protected void registerSiteAction(NtlmSiteAction siteAction) {
		AuthenticatorInstaller.install(siteAction);
		siteAction.addCredentialsListener(this::recordCredentials);
	} //registerSiteAction()

	@Override
	public String toString() {
		return String.format("%s [host: %s, credentialsByScheme: %s, checkedPaths: %s]", getClass().getSimpleName(), host, credentialsByScheme, checkedPaths);
	} //toString()

}
