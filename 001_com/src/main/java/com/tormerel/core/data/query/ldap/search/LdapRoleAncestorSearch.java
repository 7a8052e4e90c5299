/*
 * Finds the roles whose member field holds the DN of a given user, searching the configured role
 * bases in order and keeping only the results of the first base that returns any. The user itself
 * and the known roles are dropped from the result. search stores the open context and the logger
 * in fields for its helpers, and each search overwrites them.
 */
package com.tormerel.core.data.query.ldap.search;

import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.data.connect.ldap.LdapDirectory;
import com.tormerel.core.data.query.ldap2.LdapDn;
import com.tormerel.core.data.query.ldap2.LdapRole;
import com.tormerel.core.data.query.ldap2.LdapRoleSet;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.util.List;
import java.util.Optional;

import javax.naming.InvalidNameException;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchResult;

public class LdapRoleAncestorSearch extends LdapSearch< LdapRoleSet > {

	private LdapRole user;
	/**
	 * Starts empty, so nothing but the user is excluded until setKnownRoles is called; a null set
	 * would fail once a result is checked and end the search with an empty result.
	 */
	private LdapRoleSet knownRoles = new LdapRoleSet();
	private InitialDirContext admin;
	private TimedAction logger;

	public LdapRoleAncestorSearch( final LdapDirectory directory ) {
		super( directory );
	}

	/**
	 * Any known roles are excluded from the result.
	 * Never gets the user itself into the resulting set of roles.
	 *
	 * @param knownRoles any of these roles are excluded.
	 */
	public LdapRoleAncestorSearch setKnownRoles( final LdapRoleSet knownRoles ) {
		this.knownRoles = knownRoles;
		return this;
	}

	/**
	 * @param user the ancestors of this user.
	 */
	public LdapRoleAncestorSearch setUser( final LdapRole user ) {
		this.user = user;
		return this;
	}

	@Override
	Optional< LdapRoleSet > search( final InitialDirContext admin, final TimedAction logger ) {
		try {
			this.admin = admin;
			this.logger = logger;
			return searchAncestors();
		} catch( NamingException | RuntimeException e ) {
			Logs.LDAP.error(String.format(
					"Role ancestors search failed: %s", e ));
		}
		return Optional.empty();
	}

	private Optional<LdapRoleSet> searchAncestors() throws NamingException {
		// Without a user, no query is built and the result is empty.
		if( null == user ) return Optional.empty();
		return searchRoleBases(buildFilter());
	}

	private Optional<LdapRoleSet> searchRoleBases( final String query ) throws NamingException {
		// Bases are tried in order, and the first base with any hit is returned even if every hit
		// there is excluded. For bases A and B, roles found in A mean B is never searched.
		for( final LdapDn baseDn : getConnection().getRoleBases() ) {
			logStep( String.format( "Searching the role ancestors using query: %s in dn %s", query, baseDn.toString() ));

			final List<SearchResult> roles = searchDirectory( admin, baseDn,
					new String[]{getConfig().getRole_Field()}, query, true, logger );
			if( !roles.isEmpty() ) {
				return collectRoles( roles, baseDn );
			}
		}
		logStep( "  Search result (role ancestors) found: none" );
		return Optional.empty();
	}

	private String buildFilter() throws InvalidNameException {
		// Builds a bare equality filter without parentheses. With a member field named member and
		// a user DN of cn=ann,dc=example, the filter reads member=cn=ann,dc=example.
		return getConfig().getUser_In_Role_Field() + '=' + user.getDn();
	}

	private Optional< LdapRoleSet > collectRoles( final List<SearchResult> roles, final LdapDn baseDn ) {
		final LdapRoleSet parents = new LdapRoleSet();
		for( final SearchResult role : roles ) {
			logStep( String.format(  "  Search result (role ancestor) found: '%s'", role ));

			final LdapRole parent = toEntry( role, baseDn );
			if( isExcluded( parent )) continue; // ignore circular links too (user himself/herself)
			parents.add( parent );
		}

		// Empty when every hit was excluded.
		if( parents.isEmpty() ) return Optional.empty();
		return Optional.of( parents );
	}

	private LdapRole toEntry( final SearchResult result, final LdapDn baseDn ) {
		return new LdapRole()
				.setDirectory( getConnection() )
				.setBaseDn( baseDn ).setSearchResult( result );
	}

	private boolean isExcluded( final LdapRole parent ) {
		if( isUser( parent )) return true;
		return isKnownRole( parent );
	}

	private boolean isKnownRole( final LdapRole parent ) {
		if( knownRoles.isEmpty() ) return false;
		return knownRoles.stream().anyMatch( parent::equals );
	}

	private boolean isUser( final LdapRole parent ) {
		return parent.equals( user );
	}

	@Override
	boolean ignoresReferrals() {
		// Taken from the role-base ignore-referrals flag, unlike the base DN search, which never
		// ignores referrals.
		return getConfig().isLdap_Rolebase_Ignore_Refls();
	}

	@Override
	Optional< LdapRoleSet > searchWithLogin( final InitialDirContext ctx, final TimedAction logger, final SessionAuthorization login)
			throws Throwable {
		throw UncheckedException.ns( "Method not suported here" );
	}

	private void logStep( final String msg ) {
		if( null == logger ) return;
		logger.record( msg );
	}

}
