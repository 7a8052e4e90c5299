/*
 * Runs a directory search over a freshly opened context. find and findForLogin each open a context
 * through ContextCreator, configured by this search, and hand it with a timed log to the
 * subclass's search or searchWithLogin. They close the context and the log whatever happens. A
 * failure tagged LDAP_NO_CONNECTION is rethrown, while every other failure is logged and gives an
 * empty Optional. searchDirectory is the shared helper subclasses call to run a subtree search
 * with optional escaping of the filter and base DN.
 */
package com.tormerel.core.data.query.ldap.search;

import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.data.connect.ldap.LdapDirectory;
import com.tormerel.core.data.connect.ldap.LdapErrorBuilder;
import com.tormerel.core.data.query.ldap.LdapBaseQuery;
import com.tormerel.core.data.query.ldap2.LdapDn;
import com.tormerel.core.data.query.ldap2.LdapEntity;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.util.List;
import java.util.Optional;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.tuple.Pair;

public abstract class LdapSearch< R extends LdapEntity > extends LdapBaseQuery {

	private static final String SEARCH_FAILED_MESSAGE = "Executing LDAP search, failed!";

	protected static final String PRIMARY_GROUP_ID = "primaryGroupId";

	LdapSearch( final LdapDirectory directory ) {
		super( directory );
	}

	abstract Optional< R > searchWithLogin( final InitialDirContext admin, final TimedAction logger,
			final SessionAuthorization login  ) throws Throwable;

	abstract Optional< R > search( final InitialDirContext admin, final TimedAction logger );

	/**
	 * @return TRUE if referrals are being ignored.
	 */
	abstract boolean ignoresReferrals();

	/**
	 * Searches the directory for the given login.
	 *
	 * @param login the login to search for.
	 * @return Empty if searching fails.
	 * @see #find()
	 */
	public Optional< R > findForLogin( final SessionAuthorization login ) {
		// Checked outside the try, so a null login throws to the caller instead of being logged as
		// a failed search.
		Validate.notNull( login, "Login must not be null!" );

		final TimedAction logger
				= new TimedAction( "Executing LDAP search with login...", Logs.LDAP );
		try {
			// Opening happens inside the outer try so a failed connection reaches the catch
			// blocks; the inner finally closes only a context that was actually opened.
			final InitialDirContext admin = openContext( logger );
			try {
				return searchWithLogin( admin, logger, login );
			} finally {
				closeContext( admin, logger );
			}
		} catch( final UncheckedException pass_errorcode_up ) {
			logger.record( SEARCH_FAILED_MESSAGE );
			// Only a connection failure is rethrown, so callers can tell an unreachable directory
			// from an empty search. The finally block still records completion and closes the log
			// before the exception propagates.
			if( pass_errorcode_up.isCode( CLIENT_ERROR_CODE.LDAP_NO_CONNECTION )) throw pass_errorcode_up;
			new LdapErrorBuilder().setCategory( CLIENT_ERROR_CODE.LOGIN_FAILED )
					.setMessage( String.format( "Executing LDAP search with login %s failed", login ))
					.setCause( pass_errorcode_up ).build().log();
		} catch( final Throwable whatever ) {
			// Reached for checked NamingExceptions and errors thrown by the subclass as well.
			logger.record( SEARCH_FAILED_MESSAGE );
			new LdapErrorBuilder().setCategory( CLIENT_ERROR_CODE.LOGIN_FAILED )
					.setMessage( String.format( "Executing LDAP search with login %s failed", login ))
					.setCause( whatever ).build().log();
		} finally {
			logger.record( "Executing LDAP search, done!" );
			logger.close();
		}
		// Reached only after a logged failure, though a subclass may also return empty on success.
		return Optional.empty();
	}

	/**
	 * Searches the directory.
	 *
	 * @return Empty if searching fails.
	 * @see #findForLogin(SessionAuthorization)
	 */
	public Optional< R > find() {
		final TimedAction logger = new TimedAction( "Executing LDAP search...", Logs.LDAP );
		try {
			final InitialDirContext admin = openContext( logger );
			try {
				return search( admin, logger );
			} finally {
				closeContext( admin, logger );
			}
		} catch( final UncheckedException pass_errorcode_up ) {
			logger.record( SEARCH_FAILED_MESSAGE );
			if( pass_errorcode_up.isCode( CLIENT_ERROR_CODE.LDAP_NO_CONNECTION )) throw pass_errorcode_up;
			// Same handling as findForLogin, but logged under LDAP_SEARCH_FAILED instead of
			// LOGIN_FAILED.
			new LdapErrorBuilder().setCategory( LOG_ERROR_CODE.LDAP_SEARCH_FAILED )
					.setMessage( SEARCH_FAILED_MESSAGE ).setCause( pass_errorcode_up ).build().log();
		} catch( final Throwable whatever ) {
			logger.record( SEARCH_FAILED_MESSAGE );
			new LdapErrorBuilder().setCategory( LOG_ERROR_CODE.LDAP_SEARCH_FAILED )
					.setMessage( SEARCH_FAILED_MESSAGE ).setCause( whatever ).build().log();
		} finally {
			logger.record( "Executing LDAP search, done!" );
			logger.close();
		}
		return Optional.empty(); // empty value indicates a failed search
	}

	private InitialDirContext openContext( final TimedAction logger ) throws NamingException {
		// The search itself is passed to ContextCreator as its configuration.
		return new ContextCreator().withSearchConfig( this ).withLogger( logger ).createContext();
	}

	private static void closeContext( final DirContext ctx, final TimedAction logger ) {
		try {
			ctx.close();
		} catch( final NamingException e ) {
			// A failed close is only recorded, so it does not replace the search result or error.
			logger.record( "Closing LDAP context failed!" );
		}
	}

	static List< SearchResult > searchDirectory( final DirContext ctx, final LdapDn base_dn, final String[] attributes,
			final String filter, final boolean escape_mutable, final TimedAction logger ) throws NamingException {
		// The pair holds the base DN and the filter after optional escaping. toList drains the
		// returned enumeration into a list, which is empty when nothing matches.
		final SearchControls controls = createControls( attributes );

		// "fix" the query
		final Pair< LdapDn, String > escaped = escapeQueryAndDn( base_dn, filter, escape_mutable, logger );

		// run the query
		return toList( ctx.search( escaped.getLeft().toString(), escaped.getRight(), controls ));
	}

	private static SearchControls createControls( final String[] filter_fields ) {
		final SearchControls result = new SearchControls();
		result.setReturningAttributes( filter_fields );
		// Subtree scope searches the base entry and every entry below it. Returned attributes are
		// limited to the given names, and a null array returns all of them per SearchControls.
		result.setSearchScope( SearchControls.SUBTREE_SCOPE );
		return result;
	}

	/**
	 * If either query or dn contain special characters, those will be replaced with their escape codes.
	 *
	 * @param escape if TRUE then special characters in the query or base-dn are being escaped.
	 * @param logger any replaced content will be notified to this log.
	 * @return the escaped base-dn and query
	 */
	private static Pair< LdapDn, String > escapeQueryAndDn( final LdapDn dn, final String query,
			final boolean escape, final TimedAction logger ) {
		String queryEscaped = query;
		// A copy of the DN is used when no escaping is requested.
		LdapDn dnEscaped = new LdapDn( dn );

		if( escape ) {
			queryEscaped = escapeFilter( query );
			// Changes are logged only when escaping altered the text and a log is present.
			if( !queryEscaped.equals( query ) && null != logger ) logger.record( String.format( "Query escaped: %s", queryEscaped ));

			dnEscaped = dn.escape();
			if( !dnEscaped.equals( dn ) && null != logger ) logger.record( String.format( "DN escaped: %s", dnEscaped ));
		}

		return Pair.of( dnEscaped,  queryEscaped );
	}

	private static String escapeFilter( final String filter ) {
		// Null and blank filters are returned unchanged.
		if( StringUtils.isBlank( filter )) return filter;

		// make backup copy
		final String filter_copy = new String( filter );

		// Backslashes are replaced first so the backslashes added by the later replacements are
		// not escaped again. For example, a*b becomes a\2ab and (x) becomes \28x\29; escaping the
		// backslash last would have turned \2a into \5c2a.
		return filter_copy.replaceAll( "\\\\", "\\\\5c" ) // this must be first
				.replaceAll( "\\*", "\\\\2a" )
				.replaceAll( "\\(", "\\\\28" )
				.replaceAll( "\\)", "\\\\29" )
				.replaceAll( "\\" + Character.toString( '\0' ), "\\\\00" );
	}

}
