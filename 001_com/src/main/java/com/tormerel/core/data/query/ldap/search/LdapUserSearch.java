/*
 * Looks up a user entry in the configured user bases and, for a login, checks the password by
 * binding as that user. searchWithLogin tries the plain username first, then the domain-qualified
 * forms, and verifyPassword checks the first entry found. Each lookup builds the list of
 * attributes to fetch and a "userField=value" filter, then scans the user bases in order and
 * returns the first non-null result as an LdapUser. LdapRoleSearch calls searchUser directly,
 * without any password check.
 */
package com.tormerel.core.data.query.ldap.search;

import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.config.appli.LDAP_USER_PROPERTIES_Config;
import com.tormerel.core.data.connect.ldap.LdapDirectory;
import com.tormerel.core.data.query.ldap.connect.LdapContextBuilder;
import com.tormerel.core.data.query.ldap2.LdapDn;
import com.tormerel.core.data.query.ldap2.LdapUser;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import javax.naming.InvalidNameException;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchResult;

public class LdapUserSearch extends LdapSearch<LdapUser>
{

	public LdapUserSearch( LdapDirectory connection )
	{
		super( connection );
	}

	@Override
	Optional<LdapUser> searchWithLogin(
		InitialDirContext context, TimedAction logger, SessionAuthorization authorization )
		throws Throwable
	{
		// A wrong password makes verifyPassword throw; it does not give an empty result, which
		// only means no entry was found.
		LdapUser user = searchUserEntry( context, logger, authorization );
		if( user == null )
			return Optional.empty();

		verifyPassword( logger, user, authorization );
		return Optional.of( user );
	}

	private LdapUser searchUserEntry(
		InitialDirContext context, TimedAction logger, SessionAuthorization authorization )
		throws NamingException
	{

		LdapUser user = searchByUsername( context, logger, authorization );

		if( user == null )
			user = searchByDomainUsername( context, logger, authorization );

		return user;
	}

	private LdapUser searchByUsername(
		InitialDirContext context, TimedAction logger, SessionAuthorization authorization )
		throws NamingException
	{
		// This first attempt uses escape false, so special filter characters in the name are
		// hex-encoded by encodeFilterValue.
		return searchUser( authorization.getUsername3(), context, logger, false );
	}

	private LdapUser searchByDomainUsername(
		InitialDirContext context, TimedAction logger, SessionAuthorization authorization )
		throws NamingException
	{
		final String shortName = authorization.getShortLoginName();
		// Without a separate domain form there is nothing more to try, so a missing user ends as
		// null here.
		if( authorization.getUsername3().equals( shortName ) )
			return null;

		LdapUser user = searchEscapedUsername( context, logger, authorization );
		if( user == null )
			return searchUser( shortName, context, logger, false );

		return user;
	}

	private LdapUser searchEscapedUsername(
		InitialDirContext context, TimedAction logger, SessionAuthorization authorization )
		throws NamingException
	{
		return searchUser( authorization.getUsername3(), context, logger, true );
	}

	LdapUser searchUser(
		String userName, InitialDirContext context, TimedAction logger, boolean escape )
		throws NamingException
	{
		List<String> attributes = openContext( logger );
		// Encoding applies only when escape is false. With escape true the raw name goes into the
		// filter and the flag is passed on to searchDirectory. Example: escape false and name
		// a*b(c) give the filter value a\2ab\28c\29.
		String filterExpr = escapeFilter( escape ? userName : encodeFilterValue( userName ) );
		return searchUserWithAttributes( context, logger, escape, attributes, filterExpr );
	}

	/**
	 * This search should return DN of the user and all the attributes of user
	 * which are mapped to the user properties like mail, phone, etc.
	 */
	private LdapUser searchUserWithAttributes(
		InitialDirContext context, TimedAction logger, boolean escape,
		List<String> attributes, String query )
		throws NamingException
	{
		for( LdapDn userBase : getConnection().getUserBases() )
		{
			// The same attribute array and filter are used for every base; the loop returns at the
			// first base that yields a user.
			List<SearchResult> users = searchDirectory( context, userBase, attributes.toArray( new String[ attributes.size() ] ), query, escape, logger );

			final String queryDesc = String.format( "Searching user using query %s in dn %s", query, userBase.toString() );
			if( users.isEmpty() )
			{
				logger.log( queryDesc + " ... none found" );
				continue;
			}

			// If LDAP query returns more than one user, we take the first one.
			Optional<SearchResult> res = findFirstResult( users );
			// findFirstResult skips null elements, so a list holding only nulls is logged as none
			// found and the next base is tried.
			logger.log( queryDesc + (!res.isPresent() ? " ... none found" : "") );
			if( res.isPresent() )
				return new LdapUser().setDirectory( getConnection() ).setDn( userBase ).setSearchResult( res.get() );
		}
		return null;
	}

	private List<String> openContext( TimedAction logger )
	{
		List<String> attributes = new ArrayList<>();
		// user attribute
		attributes.add( getConfig().getUser_Field() );
		// Display name
		attributes.add( getConfig().getDisplay_Name_Field() );
		// user primary group
		attributes.add( "primaryGroupId" );

		final LDAP_USER_PROPERTIES_Config userProperties = getConfig().getLDAP_USER_PROPERTIES();
		// With no user properties config, or with it disabled, only the three fixed attributes are
		// requested and nothing is logged.
		if( userProperties == null || userProperties.isDisabled() )
			return attributes;

		{
			attributes.add( userProperties.getCity() );
			attributes.add( userProperties.getCompany() );
			attributes.add( userProperties.getCountry() );
			attributes.add( userProperties.getDepartment() );
			attributes.add( userProperties.getDivision() );
			attributes.add( userProperties.getFax() );
			attributes.add( userProperties.getFirstname() );
			attributes.add( userProperties.getMail() );
			attributes.add( userProperties.getPhone() );
			attributes.add( userProperties.getMobilephone() );
			attributes.add( userProperties.getStreet() );
			attributes.add( userProperties.getSurname() );
			attributes.add( userProperties.getZip() );

			// unmapped properties are not requested
			for( Iterator<String> iter = attributes.iterator(); iter.hasNext(); )
			{
				if( iter.next() == null )
					iter.remove();
			}

			logger.log( "User properties: " + attributes.toString() );
		}
		return attributes;
	}

	private String escapeFilter( String userName )
	{
		return getConfig().getUser_Field() + "=" + userName;
	}

	private static String encodeFilterValue( String value )
	{
		StringBuilder sb = new StringBuilder();
		// Only backslash, asterisk, both parentheses and NUL become a backslash plus two hex
		// digits; every other character is copied. Because the backslash itself is encoded, an
		// already encoded \2a becomes \5c2a.
		for( char c : value.toCharArray() )
		{
			switch( c )
			{
				case '\\': sb.append( "\\5c" ); break;
				case '*': sb.append( "\\2a" ); break;
				case '(': sb.append( "\\28" ); break;
				case ')': sb.append( "\\29" ); break;
				case '\0': sb.append( "\\00" ); break;
				default: sb.append( c );
			}
		}
		return sb.toString();
	}

	private static Optional<SearchResult> findFirstResult( List<SearchResult> users )
	{
		return users.stream().filter( result -> null != result ).findFirst();
	}

	/**
	 * Verifies the password by binding to the directory as the found user.
	 */
	private void verifyPassword( TimedAction logger, LdapUser user, SessionAuthorization authorization )
		throws NamingException
	{
		InitialDirContext context = null;
		try
		{
			// connecting with the ldap directly with the password of the
			// authorising user.
			context = new LdapContextBuilder()
				.setConnection( getConnection() )
				.setLogger( logger )
				.connectAs( user.getDn(), authorization.getPassword() );

			// The user is marked dirty only after the bind as that user succeeds.
			user.markDirty();
		}
		catch( Exception x )
		{
			// A non-ASCII password turns the failure into a LOGIN_FAILED error that wraps the
			// cause; otherwise the original exception is rethrown unchanged.
			rejectNonAsciiPassword( user, authorization, x );

			throw x;
		}
		finally
		{
			// The context is only needed to prove the credentials, so it is closed on success and
			// on failure; it stays null when connectAs threw.
			if( context != null )
				context.close();
		}
	}

	private static void rejectNonAsciiPassword(
		LdapUser user, SessionAuthorization authorization, Exception x )
		throws InvalidNameException
	{
		if( TextUtil.containsUnicodeCharacters( authorization.getPassword().toString() ) )
			throw ThrowableUtil.create( "The password contains non ASCII characters. User DN: " + user.getDn(), x,
				CLIENT_ERROR_CODE.LOGIN_FAILED );
	}

	@Override
	boolean ignoresReferrals()
	{
		// ContextCreator reads this to set the referral mode for user searches.
		return getConfig().isLdap_Userbase_Ignore_Refls();
	}

	@Override
	Optional<LdapUser> search( InitialDirContext context, TimedAction logger )
	{
		// Only searchWithLogin and searchUser are usable; this search always throws.
		throw UncheckedException.ns( "Method not suported here" );
	}
}
