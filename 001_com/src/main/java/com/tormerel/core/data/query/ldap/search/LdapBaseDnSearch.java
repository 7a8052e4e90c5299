/*
 * Lists the naming contexts the directory publishes on its root entry, as a set of DNs. An empty
 * result or any read failure gives an empty Optional, and referrals are always followed.
 */
package com.tormerel.core.data.query.ldap.search;

import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.data.connect.ldap.LdapDirectory;
import com.tormerel.core.data.query.ldap2.LdapDn;
import com.tormerel.core.data.query.ldap2.LdapDnSet;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.util.Optional;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

/**
 * A search to be executed against the Root-DSE interface of the directory.
 */
public class LdapBaseDnSearch extends LdapSearch< LdapDnSet > {

	public LdapBaseDnSearch( final LdapDirectory connection ) {
		super( connection );
	}

	@Override
	Optional< LdapDnSet > searchWithLogin( final InitialDirContext admin, final TimedAction logger,
			final SessionAuthorization login ) throws Throwable {
		// Only the search without a login is supported; findForLogin turns this exception into a
		// logged login failure and an empty result.
		throw UncheckedException.ns( "This method is not suported here" );
	}

	@Override
	Optional< LdapDnSet > search( final InitialDirContext admin, final TimedAction logger ) {
		try {
			return emptyToOptional( fetchBaseDns( admin ));
		} catch( RuntimeException | NamingException missing ) { // log and fallback
			// Failures are logged and answered with empty instead of being raised, which is the
			// same answer as finding no base DN.
			Logs.LDAP.error( String.format( "Base DNs cannot be found: %s", missing ));
		}
		return Optional.empty();
	}

	private static LdapDnSet fetchBaseDns( final InitialDirContext admin ) throws NamingException {
		// The empty name addresses the root entry. If it has no namingContexts attribute, get
		// returns null and the resulting NullPointerException ends up in the RuntimeException
		// handler.
		final NamingEnumeration< ? > contexts = admin.getAttributes( "", new String[] { "namingContexts" } )
				.get( "namingContexts" ).getAll();
		final LdapDnSet bases = new LdapDnSet();
		while( contexts.hasMore() ) {
			bases.add( new LdapDn(( String ) contexts.next() ));
		}
		return bases;
	}

	private static Optional< LdapDnSet > emptyToOptional( final LdapDnSet dns ) {
		if( dns.isEmpty() ) return Optional.empty(); // no base DN found
		return Optional.of( dns );
	}

	@Override
	boolean ignoresReferrals() {
		return false;
	}

}
