/*
 * Wraps an LdapDirectory built from the JNDI LDAP configuration. A construction failure is kept
 * rather than thrown; checkConfig reports it later and testConnection rethrows it.
 */
package com.tormerel.core.data.connect.provider;

import com.tormerel.core.config.appli.JNDI_LDAP_Config;
import com.tormerel.core.data.connect.ldap.LdapDirectory;
import com.tormerel.core.util.UncheckedException;

/**
 * Instantiates an LDAP connection.
 */
public class LdapConnectionProvider extends AbstractConnectionProvider<JNDI_LDAP_Config> {

	private LdapDirectory ldapConnection;

	private UncheckedException initError;

	public LdapConnectionProvider(JNDI_LDAP_Config config) {
		super(config);
		try {
			// A failure here leaves ldapConnection null, but testConnection throws initError
			// before it reaches the null directory.
			ldapConnection = new LdapDirectory(config);
		} catch (UncheckedException e) {
			initError = e;
		}
	}

	@Override
	public String getUrl() {
		return getConfig( ).getLdap_Connection_Url( );
	}

	@Override
	public String getUser() {
		return getConfig( ).getUsername( );
	}

	@Override
	public final String getSchema() {
		return null;
	}

	@Override
	public String getPassword() {
		return getConfig( ).getPwd( );
	}

	@Override
	public String getProtocol() {
		return "LDAP";
	}

	@Override
	public String getVendor() {
		return "LDAP";
	}

	@Override
	public void testConnection() throws UncheckedException {
		if (initError != null) {
			throw initError;
		}
		if (ldapConnection != null) {
			// Each test reloads the directory, so every getLdapConnection call reloads it too.
			ldapConnection.reload( );
		}
	}

	public LdapDirectory getLdapConnection() {
		testConnection( );
		return ldapConnection;
	}

	@Override
	public UncheckedException checkConfig() {
		// Null when the directory was built without error.
		return initError;
	}

	@Override
	public String getIdentifier() {
		return "LDAP connection to " + getUrl( );
	}

	@Override
	public String toString() {
		return "LDAP connection to " + getUrl( );
	}
}
