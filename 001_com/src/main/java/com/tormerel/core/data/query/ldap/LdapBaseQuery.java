package com.tormerel.core.data.query.ldap;

import com.tormerel.core.config.appli.JNDI_LDAP_Config;
import com.tormerel.core.data.connect.ldap.LdapDirectory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.naming.NamingEnumeration;

/**
 * Base class of the LDAP checks and searches.
 * The class provides a fixed {@link LdapDirectory} and its LDAP client configuration.
 */
public class LdapBaseQuery {

	private final LdapDirectory connection;

	public LdapBaseQuery( final LdapDirectory connection ) {
		this.connection = connection;
	}

	/**
	 * Return the directory to be used during this check/search.
	 */
	public LdapDirectory getConnection() {
		return connection;
	}

	/**
	 * Convenience method.
	 * @return {@link LdapDirectory#getConfig()}.
	 */
	public JNDI_LDAP_Config getConfig() {
		return connection.getConfig();
	}

	@SuppressWarnings({ "unchecked" })
	public static < T > List< T > toList( final NamingEnumeration< T > boxedList ) {
		// A null enumeration yields an immutable empty list, while a non-null one yields a new
		// mutable list, so callers must not add to the result.
		if( null == boxedList ) return Collections.emptyList();
		final List< T > unwrapped = new ArrayList<>();
		while( boxedList.hasMoreElements() ) unwrapped.add( boxedList.nextElement() );
		return unwrapped;
	}

}
