/*
 * Describes how outbound URLs reach the network: either directly, or through one HTTP proxy built
 * from the configuration. That proxy can carry an optional URL exclusion list and credentials
 * registered with a process-wide Authenticator. create chooses direct settings when the
 * configuration is absent or disabled, and configure also falls back to direct when the address is
 * blank. Instances built from a configuration keep an error cache keyed by request URL;
 * recordError fills it, and checkUrlError consults it to refuse URLs whose cached error is not
 * recoverable. testConnection probes the proxy port with a plain socket.
 */
package com.tormerel.core.util.net.proxy;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.config.appli.HTTP_PROXY_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.Cache;
import com.tormerel.core.util.L;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.UrlCommunicatorException;
import com.tormerel.core.util.net.UrlPatternMatcher;

import java.io.IOException;
import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class ProxySettings {
	
	/**
	 * Accepts the schemes http, https, ftp, ftps, notes and socket. shouldProxy still rejects
	 * socket explicitly, and the same expression is handed to UrlPatternMatcher.
	 */
	private static final String EXCLUSION_REGEX = "((ht|f)tp(s?))|notes|socket";
	private static final Pattern SCHEME_PATTERN = Pattern.compile(EXCLUSION_REGEX);
	private static final int CONNECT_TIMEOUT_MS = 5000;
	private Proxy proxy;
	private UrlPatternMatcher exclusions;
	private String description;
	private final Cache<String, UrlCommunicatorException> errorCache;
	private ProxyAuthenticator authenticator;
	private HTTP_PROXY_Config config;
	
	/**
	 * Used only by direct(). Because the error cache is null, checkUrlError and recordError return
	 * at once.
	 */
	private ProxySettings() {
		config = null;
		errorCache = null;
	}
	
	private ProxySettings(final HTTP_PROXY_Config config) {
		this.config = config;
		errorCache = new Cache<String, UrlCommunicatorException>("URL in error", UrlCommunicatorException.class);
		configure(config);
	}
	
	public static ProxySettings direct() {
		final ProxySettings ret = new ProxySettings();
		ret.resetToDirect();
		
		return ret;
	}
	
	private void resetToDirect() {
		proxy = Proxy.NO_PROXY;
		description = Proxy.NO_PROXY.toString();
	
		if (Logs.NET.isDebugEnabled()) Logs.NET.debug("Proxy configuration: " + description);
	
		exclusions = null;
		authenticator = null;
	}
	
	public static ProxySettings create(final HTTP_PROXY_Config conf) {
		if (isDisabled(conf)) {
			return direct();
		} else return new ProxySettings(conf);
	}
	
	private static boolean isDisabled(final HTTP_PROXY_Config conf) {
		return (conf == null) || (!conf.isUse());
	}
	
	private void configure(final HTTP_PROXY_Config conf) {
		final String address = conf.getAddress();
		// A blank address falls back to direct settings (NO_PROXY), so hasProxy reports false for
		// this instance.
		if (StringUtils.isBlank(address)) {
			ThrowableUtil.logWarning(Logs.CONFIG, "a proxy configuration was discovered, but it did not contain a valid address, proxy will not be used",
					null);
			resetToDirect();
		} else {
			applyProxy(conf, address);
		}
	}
	
	private void applyProxy(final HTTP_PROXY_Config conf, final String host) {
		final int port = conf.getPort();
		// InetSocketAddress attempts to resolve the host here, and the same address object keys
		// the credentials in the authenticator.
		final InetSocketAddress proxyAddress = new InetSocketAddress(host, port);
		proxy = new Proxy(Proxy.Type.HTTP, proxyAddress);
		
		final StringBuilder sb = new StringBuilder(ApplicationLifecycle.getInstance().getDisplayName());
		sb.append(" proxy @ ").append(host).append(":").append(port);
	
		if (StringUtils.isNotBlank(conf.getExceptions())) {
			exclusions = new UrlPatternMatcher(conf.getExceptions(), EXCLUSION_REGEX);
			sb.append(", exclusions: " + exclusions.toString() + ", ");
		} else {
			exclusions = null;
			sb.append(", no exclusions, ");
		}
	
		authenticator = new ProxyAuthenticator();
		// Replaces the default Authenticator for the whole process, so the most recently
		// configured settings win. The authenticator is installed even when no credentials follow,
		// and in that case it answers null.
		Authenticator.setDefault(null);
		Authenticator.setDefault(authenticator);
	
		// Credentials are registered only when both username and password are non-blank; a value
		// given alone is reported and ignored. The password itself is masked in the description.
		if (StringUtils.isNotBlank(conf.getUsername()) && StringUtils.isNotBlank(conf.getPwd())) {
			sb.append(" using proxy credentials, username :").append(conf.getUsername()).append(", password: ").append("***");
			authenticator.addCredentials(proxyAddress, conf.getUsername(), conf.getPwd());
		} else {
			if (StringUtils.isNotBlank(conf.getUsername())) {
				ThrowableUtil.logWarning(Logs.CONFIG, "found username in proxy configuration, but no password, ignoring proxy authentication", null);
			}
			if (StringUtils.isNotBlank(conf.getPwd())) {
				ThrowableUtil.logWarning(Logs.CONFIG, "found password in proxy configuration, but no username, ignoring proxy authentication", null);
			}
			sb.append(" anonymous proxy access (no credentials)");
		}
	
		description = sb.toString();
	
		if (Logs.NET.isDebugEnabled()) Logs.NET.debug("Proxy configuration: " + description);
	
	}
	
	public void checkUrlError(final URL url) throws UrlCommunicatorException {
		if (errorCache == null) return;
		final String key = url.toExternalForm();
		try {
			synchronized (errorCache) {
				// The else binds to the inner if. A cached recoverable error is removed so the URL
				// can be tried again, and a non-recoverable one is rethrown as the checked
				// exception.
				if (errorCache.containsKey(key)) if (errorCache.get(key).isRecoverable()) errorCache.remove(key);
				else throw errorCache.get(key);
			}
		} catch (final UncheckedException cause) {
			// When the cache reports OBJECT_NO_MORE_IN_CACHE, the error is logged as a failover
			// and the caller proceeds. Any other unchecked error propagates.
			if (cause.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE)) ThrowableUtil.create("URL " + key + " was in error but can be checked now", cause,
					LOG_ERROR_CODE.FAILOVER).log();
			else throw cause;
		}
	}
	
	void recordError(final UrlCommunicatorException urleError) {
		if (errorCache == null) return;
		synchronized (errorCache) {
			errorCache.put(urleError.getRequestUrl(), urleError);
		}
	}
	
	public Proxy getProxy() {
		return proxy;
	}	
	
	boolean shouldProxy(final URI uri) {
		final String scheme = uri.getScheme();
		if ((!"socket".equals(scheme)) && (SCHEME_PATTERN.matcher(scheme).matches())) {
			try {
				return isAllowed(uri.toURL().toString());
			} catch (final MalformedURLException mue) {
				// A URI that cannot be turned into a URL is logged and is not proxied.
				ThrowableUtil.create("The proxy can not accept a malformed URL", mue, LOG_ERROR_CODE.FAILOVER).log();
			}
		}
		return false;
	}
	
	public boolean isAllowed(final String url) {
		// With no exclusion list, every URL goes through the proxy. Otherwise any URL the
		// exclusions match bypasses it.
		if (exclusions == null) return true;
		return !exclusions.matches2(url);
	}
	
	public HTTP_PROXY_Config getConfig() {
		return config;
	}
	
	public final boolean hasProxy() {
		// Identity comparison works because resetToDirect assigns the shared NO_PROXY constant.
		return proxy != Proxy.NO_PROXY;
	}
	
	public final boolean testConnection() {
		if (!hasProxy()) return false;
		final Socket socket = new Socket();
		try {
			// Success only means a TCP connection to the proxy port opened within 5000 ms; no
			// request is sent through it.
			socket.connect(proxy.address(), CONNECT_TIMEOUT_MS);
			return true;
	
		} catch (final IOException ioe) {
			L.handleThrowable(ioe);
			ThrowableUtil.logWarning(Logs.CONFIG, "a proxy configuration was discovered, but the proxy server could not be reached, in " + CONNECT_TIMEOUT_MS
					+ " ms", null);
			return false;
		
		} finally {
			if (!socket.isClosed()) try {
				socket.close();
			} catch (final IOException e) {
				L.handleThrowable(e);
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public String toString() {
		return description;
	}
}
