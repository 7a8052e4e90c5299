/*
 * Opens a JNDI directory context for an LdapSearch and sets its referral handling from that
 * search. Callers pass the search to withSearchConfig, may pass a logger to withLogger, then call
 * createContext. The connection comes from the search's getConnection and is opened by
 * LdapContextBuilder.
 */
package com.tormerel.core.data.query.ldap.search;

import com.tormerel.core.data.query.ldap.connect.LdapContextBuilder;
import com.tormerel.core.data.query.ldap2.LdapEntity;
import com.tormerel.core.util.logging.tasks.TimedAction;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

import org.apache.commons.lang3.Validate;

class ContextCreator
{

	private LdapSearch<? extends LdapEntity> searchConfig;
	private TimedAction logger;

	public ContextCreator withSearchConfig( LdapSearch<? extends LdapEntity> searchConfig )
	{
		this.searchConfig = searchConfig;
		return this;
	}

	public ContextCreator withLogger( TimedAction logger )
	{
		this.logger = logger;
		return this;
	}

	InitialDirContext createContext()
		throws NamingException
	{
		// createContext fails here, before any connection attempt, if withSearchConfig was never
		// called or was given null.
		Validate.notNull( searchConfig, "Request property must not be null!" );
		log( "Creating (binding to) the JNDI context of the root entry..." );
		final LdapContextBuilder contextBuilder = new LdapContextBuilder()
			.setConnection( searchConfig.getConnection() )
			.setLogger( logger );
		final InitialDirContext context = contextBuilder.connect();

		configureReferrals( context );

		return context;
	}

	private void log( String message )
	{
		// The logger is optional, so without one these messages are skipped.
		if( logger == null )
			return;
		logger.log( message );
	}

	private void configureReferrals( InitialDirContext context )
		throws NamingException
	{
		// The referral mode is added to the environment of the context after it has connected, so
		// it governs the operations run on that context afterwards.
		if( searchConfig.ignoresReferrals() )
			ignoreReferrals( context );
		else
			followReferrals( context );
	}

	private void ignoreReferrals( InitialDirContext context )
		throws NamingException
	{
		context.addToEnvironment( Context.REFERRAL, "ignore" );
		log( "Ignoring the referrals" );
	}

	private void followReferrals( InitialDirContext context )
		throws NamingException
	{
		context.addToEnvironment( Context.REFERRAL, "follow" );
		log( "Following the referrals" );
	}
}
