/*
 * Verifies, for each configured user and role base DN, that the attribute names from the LDAP
 * client configuration exist in the directory schema, and records each checked definition on a
 * timed log. checkAttributes binds once and sets the referral policy on that context. It then runs
 * checkUserSchema, which walks the user bases and then, when a role field is configured, the role
 * bases. A failure among the optional user properties only disables those properties and moves on
 * to the next base. A naming failure elsewhere is logged as a warning, and any other failure, or a
 * failed bind, is thrown as an LDAP error.
 */
package com.tormerel.core.data.query.ldap.check;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.appli.LDAP_USER_PROPERTIES_Config;
import com.tormerel.core.data.connect.ldap.LdapDirectory;
import com.tormerel.core.data.connect.ldap.LdapErrorBuilder;
import com.tormerel.core.data.query.ldap.LdapBaseQuery;
import com.tormerel.core.data.query.ldap.connect.LdapContextBuilder;
import com.tormerel.core.data.query.ldap2.LdapDn;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.util.List;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.apache.commons.lang3.StringUtils;

/**
 * Checks if all configured attributes are available in the directory.
 */
public class LdapSchemaChecker extends LdapBaseQuery {

	public LdapSchemaChecker( final LdapDirectory directory ) {
		super( directory );
	}

	/**
	 * Check the static configuration if all attributes are actually present in the directory.
	 * Fails if the bind fails.
	 */
	public void checkAttributes() {
		// Closed in the finally block, after the catch has recorded any failure on it.
		final TimedAction logger = new TimedAction( "Checking configured attributes of the LDAP client", Logs.LDAP );
		// Names the step in progress so the failure record can say which step failed; it is
		// assigned before the first call that can throw, so it is never null in the catch.
		String describe_action = null;
		InitialDirContext context = null;
		try {
			describe_action = "Connect (bind) to the directory";
			context = new LdapContextBuilder().setConnection( getConnection() ).setLogger( logger ).connect();
			// The referral setting is changed on the already bound context, so it applies to the
			// schema lookups that follow, not to the bind itself.
			applyReferralPolicy( logger, context );
			logger.record( describe_action );

			checkUserSchema( logger, context );
		} catch( Exception failure ) {
			// Any exception, including the LDAP error that checkUserSchema throws for unexpected
			// failures, is recorded at info level and then wrapped as an LDAP_NO_CONNECTION error.
			logFailure( logger, describe_action, failure );
			throw new LdapErrorBuilder().setCategory( CLIENT_ERROR_CODE.LDAP_NO_CONNECTION )
					.setMessage( "Failed to bind to the LDAP directory using application configuration." )
					.setCause( failure ).build();
		} finally {
			// The context is null when connecting threw; a failing close is ignored so it cannot
			// replace the original error or a successful result.
			if( context != null ) {
				try {
					context.close();
				} catch( NamingException ignored ) {
					// nothing more to do with a context that is being discarded
				}
			}
			logger.close();
		}
	}

	/**
	 * Chooses the referral mode from the user-base ignore-referrals flag of the configuration.
	 */
	private void applyReferralPolicy( final TimedAction logger, final InitialDirContext context ) throws NamingException {
		if( isUserReferralsIgnored() )
			ignoreReferrals( logger, context );
		else
			followReferrals( logger, context );
	}

	private static void ignoreReferrals( final TimedAction logger, final InitialDirContext context )
			throws NamingException {
		// Setting Context.REFERRAL to ignore makes JNDI skip referral entries instead of following
		// them to other servers.
		context.addToEnvironment( Context.REFERRAL, "ignore" );
		logger.record( "Ignoring the \"user\" referrals" );
	}

	private static void followReferrals( final TimedAction logger, final InitialDirContext context )
			throws NamingException {
		context.addToEnvironment( Context.REFERRAL, "follow" );
		logger.record( "Following the \"user\" referrals" );
	}

	private boolean isUserReferralsIgnored() {
		return getConfig().isLdap_Userbase_Ignore_Refls();
	}

	/**
	 * Holds the name of the field last attempted, so both catch blocks can report which field
	 * failed.
	 */
	private void checkUserSchema( final TimedAction logger, final InitialDirContext ctx ) {
		String field_description = null;
		try {
			for( LdapDn user_base : getConnection().getUserBases() ) {
				field_description = "user";
				// The user field is required for every base and is checked outside the inner try,
				// so its failure reaches the outer catch blocks and ends the whole check.
				checkField( logger, ctx, user_base, field_description, getConfig().getUser_Field() );

				// optional
				final LDAP_USER_PROPERTIES_Config cfg = getConfig().getLDAP_USER_PROPERTIES();
				// Without a user properties configuration, only the user field is checked for this
				// base.
				if( cfg == null ) continue;
				String user_field = null;
				// The optional properties are checked in a fixed order, and the first one that
				// throws skips the rest for this base. For example, if checking country throws,
				// city was already recorded, company through zip are not checked, and the warning
				// names country and its configured value.
				try {
					field_description = "city";
					user_field = cfg.getCity();
					checkField( logger, ctx, user_base, field_description, user_field );

					field_description = "country";
					user_field = cfg.getCountry();
					checkField( logger, ctx, user_base, field_description, user_field );

					field_description = "company";
					user_field = cfg.getCompany();
					checkField( logger, ctx, user_base, field_description, user_field );

					field_description = "department";
					user_field = cfg.getDepartment();
					checkField( logger, ctx, user_base, field_description, user_field );

					field_description = "division";
					user_field = cfg.getDivision();
					checkField( logger, ctx, user_base, field_description, user_field );

					field_description = "fax";
					user_field = cfg.getFax();
					checkField( logger, ctx, user_base, field_description, user_field );

					field_description = "firstname";
					user_field = cfg.getFirstname();
					checkField( logger, ctx, user_base, field_description, user_field );

					field_description = "mail";
					user_field = cfg.getMail();
					checkField( logger, ctx, user_base, field_description, user_field );

					field_description = "phone";
					user_field = cfg.getPhone();
					checkField( logger, ctx, user_base, field_description, user_field );

					field_description = "mobilephone";
					user_field = cfg.getMobilephone();
					checkField( logger, ctx, user_base, field_description, user_field );

					field_description = "street";
					user_field = cfg.getStreet();
					checkField( logger, ctx, user_base, field_description, user_field );

					field_description = "surname";
					user_field = cfg.getSurname();
					checkField( logger, ctx, user_base, field_description, user_field );

					field_description = "zip";
					user_field = cfg.getZip();
					checkField( logger, ctx, user_base, field_description, user_field );
				} catch( Throwable attr_notfound ) {
					// Throwable is caught here, so naming failures among the optional properties
					// never reach the outer NamingException handler. cfg.disable receives the
					// warning, the cause and the error code, and the text of the exception it
					// returns is recorded. The loop then continues with the next user base.
					final String warn_attr = field_description + " field not found in LDAP. Please check the configured field name '"
							+ user_field + "'.";
					final UncheckedException log_rec = cfg.disable( warn_attr, attr_notfound,
							LOG_ERROR_CODE.LDAP_USER_PROPERTIES_UNKNOWN );
					logger.record( warn_attr + " - " + log_rec.toString() );
				}
			}

			// Role and member fields are checked only when a non-blank role field is configured;
			// in that case both are checked in every role base.
			if( StringUtils.isNotBlank( getConfig().getRole_Field() )) {
				for( LdapDn role_base : getConnection().getRoleBases() ) {
					field_description = "role";
					checkField( logger, ctx, role_base, field_description, getConfig().getRole_Field() );

					field_description = "member";
					checkField( logger, ctx, role_base, field_description, getConfig().getUser_In_Role_Field() );
				}
			}
		} catch( NamingException e ) {
			// A NamingException from the user, role or member field ends the check with a warning
			// rather than an error, and lowers the timed log to info level.
			final UncheckedException warn = ThrowableUtil.logWarning( Logs.LDAP,
					"Failed to check the schema of " + toString(), e );
			logger.setInfoLevel();
			logger.record( field_description + " field could bot be checked: " + ThrowableUtil.describe( warn ) );
		} catch( Throwable runtime_error ) {
			// Any other failure, such as a runtime error from the configuration, aborts with an
			// invalid-search-configuration error, which checkAttributes then wraps again.
			throw new LdapErrorBuilder().setCategory( CLIENT_ERROR_CODE.LDAP_INVALID_SEARCH_CONFIGURATION )
					.setCause( runtime_error ).build();
		}
	}

	private static void checkField( final TimedAction logger, final InitialDirContext ctx, final LdapDn basedn,
			final String describe_field, final String field_value ) throws NamingException {
		// Fields whose configured name is void per Objects.isVoid are skipped without a directory
		// call.
		if( Objects.isVoid( field_value )) return;
		logger.record( new LogBuffer( "Check the '" + describe_field + "' field" ).append( "attributes",
				getAttributeDefinitions( ctx, basedn, field_value )).toString() );
	}

	private static List< ? extends Attribute > getAttributeDefinitions( final InitialDirContext ctx, final LdapDn basedn,
			final String field_value ) throws NamingException {
		// Reads the schema tree that applies to the base DN, then its AttributeDefinition branch.
		// Asking that branch for the configured name returns the attribute's definition, and a
		// failed lookup surfaces as a NamingException.
		final DirContext schema = ctx.getSchema( basedn.toString() );
		final DirContext attrib_def = ( DirContext ) schema.lookup( "AttributeDefinition" );
		final NamingEnumeration< ? extends Attribute > box = attrib_def.getAttributes( field_value ).getAll();
		// toList drains the enumeration so the definitions can be appended to the log buffer as a
		// list.
		return toList( box );
	}

	private static void logFailure( final TimedAction logger, final String describe_action, final Exception failure ) {
		// Info level is set before recording, so the failure line is logged at that level.
		logger.setInfoLevel();
		logger.record( describe_action + " ... failed: " + failure.getMessage() );
	}

}
