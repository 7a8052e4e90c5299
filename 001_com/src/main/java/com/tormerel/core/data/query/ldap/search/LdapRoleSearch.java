/*
 * Finds the directory entry of a logging-in user and returns the roles that user belongs to.
 * searchWithLogin finds the user through LdapUserSearch, trying the domain-qualified name before
 * the plain one. It then applies LdapLoginRoles to the user and authorization, and searches each
 * configured role base for entries whose user-in-role field holds the user's DN. The roles found
 * can grow with ancestor roles, found recursively through LdapRoleAncestorSearch, and with a
 * domain users role when the user's primaryGroupId is 513.
 */
package com.tormerel.core.data.query.ldap.search;

import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.data.connect.ldap.LdapDirectory;
import com.tormerel.core.data.query.ldap2.DomainUsersRole;
import com.tormerel.core.data.query.ldap2.LdapDn;
import com.tormerel.core.data.query.ldap2.LdapRole;
import com.tormerel.core.data.query.ldap2.LdapRoleSet;
import com.tormerel.core.data.query.ldap2.LdapUser;
import com.tormerel.core.ldap.LdapLoginRoles;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.util.List;
import java.util.Optional;

import javax.naming.InvalidNameException;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchResult;

public class LdapRoleSearch extends LdapSearch<LdapRoleSet>
{

	/**
	 * Id of the domain users groups for active directory users.
	 */
	private static final int DOMAIN_USERS_GROUP_ID = 513;

	/**
	 * When set, a failed search is reported to the client as a failed login.
	 */
	private boolean loginMode;

	public LdapRoleSearch( LdapDirectory connection )
	{
		super( connection );
	}

	/**
	 * Sets {@link #loginMode} to <code>true</code>
	 *
	 * @return The current instance
	 */
	public LdapRoleSearch forLogin()
	{
		loginMode = true;
		return this;
	}

	@Override
	public Optional<LdapRoleSet> searchWithLogin(
		InitialDirContext context, TimedAction logger, SessionAuthorization authorization )
		throws Throwable
	{
		// No user in any tried form gives an empty result rather than an error; only Exception
		// subclasses reach the catch below.
		try
		{
			LdapUser user = findUser( context, logger, authorization );
			if( user == null )
				return Optional.empty();

			// The user details are applied before the role query, so if LdapLoginRoles fails, no
			// roles are searched and the failure is wrapped below.
			applyPolicies( user, authorization );

			return Optional.of( findRolesForUser( context, logger, user ) );
		}
		catch( Exception x )
		{
			// After forLogin the wrapped error is flagged to the client as LOGIN_FAILED; otherwise
			// it carries no client error code.
			final CLIENT_ERROR_CODE errorCode = loginMode ? CLIENT_ERROR_CODE.LOGIN_FAILED : null;
			throw ThrowableUtil.create( "Roles search failed", x, errorCode );
		}
	}

	private LdapUser findUser( InitialDirContext context, TimedAction logger, SessionAuthorization authorization )
		throws NamingException
	{
		// The domain-qualified lookup runs first, and the first non-null user ends the search.
		LdapUser user = searchByDomainUsername( context, logger, authorization );
		if( null != user )
			return user;

		return searchByUsername( context, logger, authorization );
	}

	private LdapUser searchByDomainUsername( InitialDirContext context, TimedAction logger, SessionAuthorization authorization )
		throws NamingException
	{
		final String shortName = authorization.getShortLoginName();
		LdapUser user = null;
		// When getUsername3 equals the short login name there is no separate domain form to try,
		// so this returns null and findUser falls back to searchByUsername.
		if( !authorization.getUsername3().equals( shortName ) )
		{
			logger.log( "Having domain in the user name. Searching using both username and domain, with escaping" );
			// The full name is tried with escape true; only if that finds nothing is the short
			// name tried with escape false.
			user = searchUser( authorization.getUsername3(), context, logger, true );
			if( user == null )
			{
				logger.log( "Searching using the username only, without escaping" );
				user = searchUser( shortName, context, logger, false );
			}
		}
		return user;
	}

	private LdapUser searchByUsername( InitialDirContext context, TimedAction logger, SessionAuthorization authorization )
		throws NamingException
	{
		LdapUser user = searchEscapedUsername( context, logger, authorization );

		// Both attempts use the full name: escape true first, then escape false only when the
		// first finds nothing.
		if( user == null )
			user = searchUnescapedUsername( context, logger, authorization );

		return user;
	}

	private LdapUser searchEscapedUsername(
		InitialDirContext context, TimedAction logger, SessionAuthorization authorization )
		throws NamingException
	{
		logger.log( "Searching using the username only, with escaping" );
		return searchUser( authorization.getUsername3(), context, logger, true );
	}

	private LdapUser searchUnescapedUsername(
		InitialDirContext context, TimedAction logger, SessionAuthorization authorization )
		throws NamingException
	{
		logger.log( "Searching using the username only, without escaping" );
		return searchUser( authorization.getUsername3(), context, logger, false );
	}

	LdapUser searchUser(
		String username, InitialDirContext context, TimedAction logger, boolean escape )
		throws NamingException
	{
		// Each lookup goes through a new LdapUserSearch on the same connection, so the user bases,
		// fetched attributes and filter encoding are those of LdapUserSearch.
		final LdapUserSearch search = new LdapUserSearch( getConnection() );
		return search.searchUser( username, context, logger, escape );
	}

	private void applyPolicies( LdapUser user, SessionAuthorization authorization )
		throws Throwable
	{
		new LdapLoginRoles( getConnection() ).addUserDetails( user, authorization );
	}

	LdapRoleSet findRolesForUser( InitialDirContext context, TimedAction logger, LdapUser user )
		throws NamingException
	{
		final String query = buildRoleQuery( user );
		return collectRoles( context, logger, user, query );
	}

	private LdapRoleSet collectRoles(
		InitialDirContext context, TimedAction logger, LdapUser user, String query )
		throws NamingException
	{
		LdapRoleSet roles = new LdapRoleSet();
		// Role bases are tried in configured order; roles is empty at the start of each pass,
		// because the loop breaks at the first base that leaves it non-empty.
		for( LdapDn roleBase : getConnection().getRoleBases() )
		{
			logger.log( String.format( "Searching the roles (stored in the field %s) using query %s in dn %s",
										getConfig().getRole_Field(), query, roleBase.toString() ) );
			List<SearchResult> foundRoles = searchDirectory( context, roleBase, new String[]
													{ getConfig().getRole_Field() }, query, true, logger );
			for( SearchResult res : foundRoles )
			{
				logger.log( "Search result (role) found: '" + res.toString() + "'" );
				roles.add( new LdapRole().setDirectory( getConnection() ).setBaseDn( roleBase ).setSearchResult( res ) );
			}
			// Ancestor and primary-group roles are added before the emptiness check. So a base
			// with no direct roles still ends the loop when primaryGroupId is 513, because the
			// domain users role makes the set non-empty.
			if( shouldSearchAncestors() )
				addAncestorRoles( context, logger, roles );

			if( hasPrimaryGroupId( user, logger ) )
				addPrimaryGroupRole( logger, roles );

			// The first role base that yields roles ends the search
			if( !roles.isEmpty() )
				break;
		}
		return roles;
	}

	private String buildRoleQuery( LdapUser user )
		throws InvalidNameException
	{
		// For a user-in-role field F and user DN D, the query is F=D; the DN is inserted as
		// returned by getDn, and getDn may throw InvalidNameException.
		return getConfig().getUser_In_Role_Field() + "=" + user.getDn();
	}

	private boolean shouldSearchAncestors()
	{
		return getConfig().isLdap_Rolebase_Search_Ancestors();
	}

	private void addAncestorRoles(
		InitialDirContext context, TimedAction logger, LdapRoleSet roles )
	{
		// Ancestors gather in a separate set and are merged only after the stream over roles
		// finishes, so roles is not changed while it is being streamed.
		LdapRoleSet ancestorRoles = new LdapRoleSet();
		roles.stream().forEach( role -> addAncestorRolesRecursively( context, logger, role, ancestorRoles ) );
		ancestorRoles.stream().forEach( roles::add );
	}

	private void addAncestorRolesRecursively(
		InitialDirContext context, TimedAction logger, LdapRole role, LdapRoleSet roles )
	{
		// The same set is passed as the known roles to every deeper search. Each role found is
		// added and then searched for its own ancestors, so a branch ends when searchAncestors
		// returns empty or an empty set.
		final Optional<LdapRoleSet> searchResultRes = searchAncestors( context, logger, role, roles );

		if( !searchResultRes.isPresent() )
			return;

		searchResultRes.get().stream().forEach( roles::add );

		searchResultRes.get().stream().forEach( r -> addAncestorRolesRecursively( context, logger, r, roles ) );
	}

	public Optional<LdapRoleSet> searchAncestors(
		InitialDirContext context, TimedAction logger, LdapRole role, LdapRoleSet knownRoles )
	{
		try
		{
			return new LdapRoleAncestorSearch( getConnection() )
				.setUser( role )
				.setKnownRoles( knownRoles )
				.search( context, logger );
		}
		catch( Exception x )
		{
			// The wrapped error is thrown without a throws clause, so it passes out of the forEach
			// lambdas and aborts the whole ancestor walk.
			throw ThrowableUtil.create( "Role ancestors search failed", x );
		}
	}

	private static void addPrimaryGroupRole( TimedAction logger, LdapRoleSet roles )
	{
		roles.add( new DomainUsersRole() );
		logger.log( "The primary group with domain users added to the roles." );
	}

	private static boolean hasPrimaryGroupId( LdapUser user, TimedAction logger )
		throws NamingException
	{
		Optional<String> primaryGroupId = user.getPrimaryGroupId();
		if( !primaryGroupId.isPresent() )
		{
			return false;
		}
		logger.log( "User has 'primaryGroupId' attribute '" + primaryGroupId
			+ "'. Working with the AD" );
		// A non-numeric primaryGroupId throws NumberFormatException, which searchWithLogin catches
		// and wraps. Any numeric value other than 513 returns false, so no domain users role is
		// added.
		return Integer.parseInt( primaryGroupId.get() ) == DOMAIN_USERS_GROUP_ID;
	}

	@Override
	boolean ignoresReferrals()
	{
		// ContextCreator reads this to set the referral mode for role searches.
		return getConfig().isLdap_Rolebase_Ignore_Refls();
	}

	@Override
	Optional<LdapRoleSet> search( InitialDirContext context, TimedAction logger )
	{
		// Only searchWithLogin is supported here; this search always throws.
		throw UncheckedException.ns( "Method not suported here" );
	}
}
