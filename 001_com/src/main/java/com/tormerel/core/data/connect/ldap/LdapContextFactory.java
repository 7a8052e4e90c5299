/*
 * Builds a JNDI LDAP directory context from settings supplied through fluent setters.
 * withDirectory must be called before createContext, because the provider URL comes from the
 * directory's config and getLdapConfig rejects a null directory. createContext fills a new
 * environment table in a fixed order: TLS, context factory, provider URL, then bind credentials.
 * It then opens an InitialLdapContext, trying a second time on failure if retryOnFailure is set.
 * The logger is optional, and messages are dropped when none is set.
 */
package com.tormerel.core.data.connect.ldap;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.appli.JNDI_LDAP_Config;
import com.tormerel.core.config.appli.TRUSTSTORE_Config;
import com.tormerel.core.util.GarbageCollector;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.directory.InitialDirContext;
import javax.naming.ldap.InitialLdapContext;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class LdapContextFactory {

	private LdapDirectory directory;
	private String bindUser;
	private Password password;
	/**
	 * Defaults to false, which means a single attempt.
	 */
	private boolean retryOnFailure;

	private TimedAction logger;

	public LdapContextFactory withDirectory(final LdapDirectory directory) {
		this.directory = directory;
		return this;
	}

	public LdapContextFactory withBindUser(final String bindUser, final Password password) {
		this.bindUser = bindUser;
		this.password = password;
		return this;
	}

	public LdapContextFactory setRetryOnFailure(final boolean retryOnFailure) {
		this.retryOnFailure = retryOnFailure;
		return this;
	}

	public LdapContextFactory withLogger(final TimedAction logger) {
		this.logger = logger;
		return this;
	}

	/**
	 * A new environment is built on each call. configureTls runs before URL validation, so the
	 * trust store settings are already written even when the URL or directory check then throws.
	 */
	public InitialDirContext createContext() {
		final Hashtable<String, String> props = new Hashtable<>();
		configureTls(props);
		putInitialContextFactory(props);
		putProviderUrl(props);
		configureAuthentication(props);
		return createLdapContext(props);
	}

	private void configureTls(final Hashtable<String, String> props) {
		final TRUSTSTORE_Config trustConfig = ApplicationContext2.getInstance().getConfigParameter(TRUSTSTORE_Config.class);
		// A blank trust store path leaves SECURITY_PROTOCOL unset, giving a plain connection;
		// otherwise "ssl" is set and the path and password are passed to
		// GarbageCollector.setProperty, outside the returned environment.
		if (StringUtils.isNotBlank(trustConfig.getPath())) {
			putTrustStore(props, trustConfig);
			logMessage("initializing SSL-connection to LDAP-server, trustStore=" + trustConfig.getPath());
		} else {
			logMessage("initializing connection to LDAP-server without SSL");
		}
	}

	private void logMessage(final String message) {
		if (logger == null) {
			return;
		}
		logger.record(message);
	}

	private static void putTrustStore(final Hashtable<String, String> props, final TRUSTSTORE_Config trustConfig) {
		props.put(Context.SECURITY_PROTOCOL, "ssl");
		GarbageCollector.setProperty(GarbageCollector.SslProperty.SSL_TRUSTSTORE, trustConfig.getPath());
		GarbageCollector.setProperty(GarbageCollector.SslProperty.SSL_TRUSTSTORE_PWD, trustConfig.getPwd());
	}

	private void configureAuthentication(final Hashtable<String, String> props) {
		// With a blank bind user, no principal, credentials or authentication type are put into
		// the environment.
		if (StringUtils.isNotBlank(bindUser)) {
			putBindCredentials(props);
		}
	}

	private void putBindCredentials(final Hashtable<String, String> props) {
		// A bind user with an empty password is rejected before any connection is tried, with
		// error code LDAP_UNAUTHENTICATED_BIND_NOT_SUPPORTED.
		if (password.isEmpty()) {
			throw new UncheckedException(
					"Unauthenticated bind (the username is given: '" + bindUser + "', but the password is empty) not supported",
					null, LOG_ERROR_CODE.LDAP_UNAUTHENTICATED_BIND_NOT_SUPPORTED);
		}
		props.put(Context.SECURITY_PRINCIPAL, bindUser);
		props.put(Context.SECURITY_CREDENTIALS, password.toString());
		// "simple" sends the principal and password as given, so the principal must be in a form
		// the server accepts for simple bind.
		props.put(Context.SECURITY_AUTHENTICATION, "simple");
	}

	private static void putInitialContextFactory(final Hashtable<String, String> props) {
		props.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
	}

	private void putProviderUrl(final Hashtable<String, String> props) {
		final String ldapConnectionUrl = getLdapConfig().getLdap_Connection_Url();
		// Validate.notBlank throws NullPointerException for null and IllegalArgumentException for
		// an empty or whitespace URL.
		Validate.notBlank(ldapConnectionUrl, "LDAP Connection Url must not be empty!");
		props.put(Context.PROVIDER_URL, ldapConnectionUrl);
	}

	/**
	 * May retry if failed and {@link #retryOnFailure} is true
	 */
	private InitialDirContext createLdapContext(final Hashtable<String, String> props) {
		InitialLdapContext ldapContext = null;
		try {
			// Throwable is caught, so Errors also take the retry path. The second attempt follows
			// immediately, with no delay, after the first failure is logged at WARN.
			ldapContext = new InitialLdapContext(props, null);
		} catch (final Throwable t1) {
			if (retryOnFailure) {
				// retry
				ThrowableUtil.logAt(Logs.LDAP, "Failed to create LDAP context. Second attempt...", t1, ELogLevel.WARN);
				try {
					ldapContext = new InitialLdapContext(props, null);
				} catch (Throwable t2) {
					// The builder's category is never set here, so a null ErrorCode is passed on;
					// the URL is added to the message.
					throw new LdapErrorBuilder().setMessage("Failed to create LDAP context after second attempt " + getLdapConfig().getLdap_Connection_Url()).setCause(t2).build();
				}
			} else {
				throw new LdapErrorBuilder().setMessage("Failed to create LDAP context " + getLdapConfig().getLdap_Connection_Url()).setCause(t1).build();
			}
		}
		return ldapContext;
	}

	JNDI_LDAP_Config getLdapConfig() {
		// Package-visible and shared by createContext and the error messages; it throws as soon as
		// the directory is missing.
		Validate.notNull(directory, "Directory property must not be null!");
		return directory.getConfig();
	}

}
