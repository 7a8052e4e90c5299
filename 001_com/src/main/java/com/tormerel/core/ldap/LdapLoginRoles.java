package com.tormerel.core.ldap;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.roles.UnrestrictedRole;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.data.connect.ldap.LdapDirectory;
import com.tormerel.core.data.query.ldap.search.LdapRoleSearch;
import com.tormerel.core.data.query.ldap.search.LdapUserSearch;
import com.tormerel.core.data.query.ldap2.LdapRoleSet;
import com.tormerel.core.data.query.ldap2.LdapUser;
import com.tormerel.core.lockout.LockoutTracker;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.util.Optional;

import javax.naming.NamingException;

import org.apache.commons.lang3.StringUtils;

/**
 * This Class adds roles from LDAP to Login
 */
public class LdapLoginRoles {

	private final LdapDirectory	connection;

	public LdapLoginRoles(final LdapDirectory connection) {
		this.connection = connection;
	}

	/**
	 * Find the roles the given user is assigned to and add them to the login
	 */
	public void addRoles(final SessionAuthorization authentication) {
		// Only the login variant of the role search is used here, and no exception is caught. An
		// empty Optional leaves the existing entries untouched.
		final Optional<LdapRoleSet> roles = new LdapRoleSearch(connection).forLogin().findForLogin(authentication);
		if (roles.isPresent()) {
			applyRoles(roles.get(), authentication);
		}
	}

	private static void applyRoles(final LdapRoleSet roles, final SessionAuthorization authentication) {
		// Existing entries are cleared before any roles are added, so a found but empty role set
		// still leaves the login with no roles.
		prepareLogin(authentication);
		addMatchedRoles(roles, authentication);
	}

	static void prepareLogin(final SessionAuthorization authentication) {
		authentication.clearEntries();
	}

	/**
	 * Add matched roles for matching roles in UM or simply add all found roles, if UM is not present.
	 */
	private static void addMatchedRoles(final LdapRoleSet roles, final SessionAuthorization authentication) {
		// This is logged before the empty check, so a login that has no roles still leaves a trace
		// in the debug log.
		logDebug("Adding roles to login: " + (roles.isEmpty() ? "none found" : roles.toString()));

		if (roles.isEmpty()) {
			return;
		}

		// When UserManager.getInstance() returns null, every role from LDAP is granted
		// unrestricted. Otherwise only the names that also exist as groups in the user management
		// are granted.
		if (isWithoutUserManagement()) {
			addAllRoles(roles, authentication);
		} else {
			addManagedRoles(roles, authentication);
		}
	}

	private static boolean isWithoutUserManagement() {
		return UserManager.getInstance() == null;
	}

	private static void addAllRoles(final LdapRoleSet roles, final SessionAuthorization authentication) {
		logDebug("Working without user management. Adding all roles to login.");

		roles.stream().//
				forEach(role -> authentication.addEntry(new UnrestrictedRole(role.getName())));
	}

	private static void addManagedRoles(final LdapRoleSet roles, final SessionAuthorization authentication) {
		logDebug("Working with user management. Adding only roles defined in user management to login.");

		// Add only the roles, which are responding to the roles in the management
		for (final String roleName : UserManager.getInstance().getGroupNames()) {
			if (roles.containsName(roleName)) {
				logDebug("Add role: " + roleName);
				authentication.addEntry(new UnrestrictedRole(roleName));
			}
		}
	}

	/**
	 * Find the roles the given user is assigned to. No exceptions are thrown when the roles are not found. This might be the case of SSO with
	 * external applications.
	 */
	public void tryAddRoles(final SessionAuthorization auth) {

		// avoid throwing an error if the roles are not found. That might be the case with SSO
		try {
			// This uses the plain search rather than forLogin(). Any Throwable, including an
			// Error, is logged as a failover and never reaches the caller.
			final Optional<LdapRoleSet> roles = new LdapRoleSearch(connection).findForLogin(auth);
			if (roles.isPresent()) {
				applyRoles(roles.get(), auth);
			}
		} catch (final Throwable t) {
			ThrowableUtil.create("Cannot get the LDAP roles. It might be missing in HTTP headers when requesting external applications", t,
					LOG_ERROR_CODE.FAILOVER).//
			log();
		}
	}

	/**
	 * Find more user properties using the credentials.
	 */
	public void loadUserProperties(final SessionAuthorization authentication) {
		// search for user based on user input user name
		final Optional<LdapUser> user = new LdapUserSearch(connection).findForLogin(authentication);
		// Only a user for whom isDirty() is true counts as found. Any other user is handled like a
		// missing one.
		final Optional<LdapUser> userFound = user.filter(LdapUser::isDirty);

		// no user found -> record a failed attempt
		if (!userFound.isPresent()) {
			// if not found, it might be just a wrong password,
			// but needs to be recorded as a possible intrusion attack
			LockoutTracker.recordFailure(Subsessions.getCurrentSession(), authentication.getUsername());
			// Returning here leaves the flag unset and adds no details to the session.
			return;
		}

		// mark as succeeded
		authentication.setFlag(true);

		// log in user
		try {
			// add detailed user properties to the session
			addUserDetails(userFound.get(), authentication);

		} catch (final Throwable t) {
			Logs.LDAP.error(String.format("Reading more properties of user %s failed: %s", user.get().toString(), t.toString()));
		}
	}

	public void addUserDetails(final LdapUser user, final SessionAuthorization authentication) throws Throwable {
		addDisplayName(user, authentication);
		addUserAttributes(user, authentication);
	}

	private void addDisplayName(final LdapUser user, final SessionAuthorization authentication) throws NamingException {
		// The display name is copied only when a display name field is configured and not blank.
		if (StringUtils.isNotBlank(connection.getConfig().getDisplay_Name_Field())) {
			authentication.setDetail(user.getDisplayName());
		}
	}

	private static void addUserAttributes(final LdapUser user, final SessionAuthorization authentication) throws NamingException {
		authentication.setProperties(user.getExtendedProperties());
	}

	private static void logDebug(final String message) {
		Logs.LDAP.debug(message);
	}
}
