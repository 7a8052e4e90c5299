package com.tormerel.core.data.query.ldap.connect;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.appli.JNDI_LDAP_Config;
import com.tormerel.core.data.connect.ldap.LdapContextFactory;
import com.tormerel.core.data.connect.ldap.LdapDirectory;
import com.tormerel.core.data.connect.ldap.LdapErrorBuilder;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.logging.tasks.TimedAction;

import javax.naming.directory.InitialDirContext;

import org.apache.commons.lang3.Validate;

/**
 * Mutable builder: set the directory before connect(), since getConfig() rejects a null directory;
 * logger and referral flag may stay unset.
 */
public class LdapContextBuilder {

	private LdapDirectory connection;
	private boolean ignoreReferrals;
	private TimedAction logger;

	public LdapContextBuilder setConnection( final LdapDirectory connection ) {
		this.connection = connection;
		return this;
	}

	/**
	 * @param referrals TRUE if ignored.
	 */
	public LdapContextBuilder setIgnoreReferrals( final boolean referrals ) {
		this.ignoreReferrals = referrals;
		return this;
	}

	public LdapContextBuilder setLogger( final TimedAction logger ) {
		this.logger = logger;
		return this;
	}

	/**
	 * Tries to establish a LDAP connection to the configured LDAP server using the configured bind credentials.
	 * @return the {@link InitialDirContext} authenticated by bind (invoked with username and password).
	 */
	public InitialDirContext connect() {
		try {
			// The bind credentials come from the directory's own configuration, so this always
			// binds as the configured account.
			return connectAs( getConfig().getUsername(), new Password( getConfig().getPwd() ));
		} catch( final Exception e ) {
			// Any failure, including a null directory, is rethrown as LDAP_NO_CONNECTION, which
			// the searches pass up instead of logging.
			throw new LdapErrorBuilder().setCategory( CLIENT_ERROR_CODE.LDAP_NO_CONNECTION )
					.setMessage( "Failed to connect to the LDAP directory " + getConnectionUrl() )
					.setCause( e ).build();
		}
	}

	private String getConnectionUrl() {
		// Keeps building the error message from failing when the configuration is null.
		if( getConfig() == null ) return "";
		return getConfig().getLdap_Connection_Url();
	}

	/**
	 * Binds to the directory using the given username and password.
	 *
	 * @return {@link InitialDirContext} authenticated by the given username and password.
	 */
	public InitialDirContext connectAs( final String username, final Password pwd ) {
		String msg = "Check the password of " + username;
		// The password is appended to the log text only in development builds.
		if( BuildInfo.isDevelopmentBuild() ) msg += ": " + pwd;

		try {
			final InitialDirContext try_flow = new LdapContextFactory()
					.withDirectory( connection ).withBindUser( username, pwd ).setRetryOnFailure( ignoreReferrals )
					.withLogger( logger ).createContext();
			log( msg );
			return try_flow;
		} catch( final Exception failure ) {
			// The failure is logged and then rethrown unchanged, so callers see the original
			// exception.
			log( msg + " ... failed" );
			throw failure;
		}
	}

	JNDI_LDAP_Config getConfig() {
		Validate.notNull( connection, "Directory must not be null!" );
		return connection.getConfig();
	}

	private void log( final String msg ) {
		// Without a logger, messages are dropped silently.
		if( logger == null ) return;
		logger.record( msg );
	}

}
