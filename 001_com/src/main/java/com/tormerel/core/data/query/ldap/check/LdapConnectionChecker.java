package com.tormerel.core.data.query.ldap.check;

import com.tormerel.core.data.connect.ldap.LdapDirectory;
import com.tormerel.core.data.query.ldap.LdapBaseQuery;
import com.tormerel.core.data.query.ldap.connect.LdapContextBuilder;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

/**
 * Tests if the given LDAP directory is accepting connections.
 * The check tries to {@link LdapContextBuilder#connect()} the LDAP directory.
 */
public class LdapConnectionChecker extends LdapBaseQuery {

	public LdapConnectionChecker( final LdapDirectory directory ) {
		super( directory );
	}

	/**
	 * Tries to connect to the LDAP directory.
	 * Fails when the connection could not be established.
	 */
	public void checkConnection() {
		// try-with-resources closes the logger; a failed connect throws LDAP_NO_CONNECTION to the
		// caller.
		try( TimedAction logger = new TimedAction( "Checking connection to LDAP directory", Logs.LDAP )) {
			new LdapContextBuilder().setConnection( getConnection() ).setLogger( logger ).connect();
		}
	}

}
