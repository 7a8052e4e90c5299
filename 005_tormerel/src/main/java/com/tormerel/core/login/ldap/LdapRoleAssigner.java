package com.tormerel.core.login.ldap;

import com.tormerel.core.authorization.context.LoginContext;
import com.tormerel.core.authorization.role.NamedRole;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.authentication.lockout.Lockouts;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.ldap.LdapDirectory;
import com.tormerel.functions.impl.ldap.directory.access.readers.LdapRolesReader;
import com.tormerel.functions.impl.ldap.directory.access.readers.LdapUserReader;
import com.tormerel.functions.impl.ldap.directory.model.LdapRoles;
import com.tormerel.functions.impl.ldap.directory.model.LdapUser;

import java.util.Optional;

import javax.naming.NamingException;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads the roles and user properties from the LDAP directory settings and adds them to a login
 * context.
 */
public class LdapRoleAssigner {

  private final LdapDirectory ldapSettings;

  /**
   * Initializes fields with given LDAP settings.
   *
   * @param ldapSettings the LDAP settings
   */
  public LdapRoleAssigner(LdapDirectory ldapSettings) {
    this.ldapSettings = ldapSettings;
  }

  /**
   * Completes the login process with the internal user ldap group roles.
   *
   * @param loginContext the context for the login process
   */
  public void addRoles(LoginContext loginContext) {
    // Only the internal user's roles are read here. A missing result leaves the login untouched,
    // and the login is not completed.
    Optional<LdapRoles> roles = new LdapRolesReader(ldapSettings).internal().readRoles(loginContext);

    if (roles.isPresent()) {
      applyRoles(roles.get(), loginContext);
    }
  }

  // Add roles only if roles were found.
  // If the user management is connected, add only those roles which are defined in the user management.
  // (Only add ldap roles for which a WebOffice role exists.)
  // If the user management is NOT connected, WO works without user administration. Add all roles found in the user's ldap group.
  // If NO roles were found, the login is completed anyway.
  private static void applyRoles(LdapRoles ldapRoles, LoginContext loginContext) {
    // The login is completed before any role is added, so it is completed even when the role set
    // is empty.
    completeLogin(loginContext);
    addFoundRoles(ldapRoles, loginContext);
  }

  static void completeLogin(LoginContext loginContext) {
    loginContext.completeLogin();
  }

  private static void addFoundRoles(LdapRoles ldapRoles, LoginContext loginContext) {
    logDebug("Adding roles to login: " + (ldapRoles.isEmpty() ? "none found" : ldapRoles.toString()));
    // An empty role set still counts as a completed login; it just grants nothing.
    if (ldapRoles.isEmpty()) {
      return;
    }
    // With no user management instance, every LDAP group name becomes a role as it is. Otherwise
    // the LDAP groups only filter the managed role names.
    if (isWithoutUserManagement()) {
      addAllRoles(ldapRoles, loginContext);
    } else {
      addManagedRoles(ldapRoles, loginContext);
    }
  }

  private static boolean isWithoutUserManagement() {
    return UserManagementService.getInstance() == null;
  }

  private static void addAllRoles(LdapRoles ldapRoles, LoginContext loginContext) {
    logDebug("Working without user management. Adding all roles to login.");
    ldapRoles.getRoles()
            .forEach(role -> loginContext.addRole(new NamedRole(role.getName())));
  }

  private static void addManagedRoles(LdapRoles ldapRoles, LoginContext loginContext) {
    logDebug("Working with user management. Adding only roles defined in user management to login.");

    // The loop runs over the managed role names, not the LDAP roles. A role is added only if a
    // managed role with exactly that name is also among the LDAP roles.
    for (String role : UserManagementService.getInstance().getRoleNames()) {
      if (ldapRoles.contains(role)) {
        logDebug("Add role: " + role);
        loginContext.addRole(new NamedRole(role));
      }
    }
  }

  /**
   * Adds the LDAP roles to the login context.
   *
   * @param loginContext the context for the login process
   */
  public void addLdapRoles(LoginContext loginContext) {
    // Any failure, including an Error, is logged under the failover code and swallowed, so the
    // login goes on without LDAP roles.
    try {
      Optional<LdapRoles> roles = new LdapRolesReader(ldapSettings).readRoles(loginContext);
      if (roles.isPresent()) {
        applyRoles(roles.get(), loginContext);
      }
    } catch (Throwable throwable) {
      ThrowableUtil
        .wrap("Cannot get the LDAP roles. It might be missing in HTTP headers when requesting external applications", throwable,
            LOG_ERROR_CODE.FAILOVER).log();
    }
  }

  /**
   * Adds the LDAP user properties to the login context.
   *
   * @param loginContext the context for the login process
   */
  public void addUserProperties(LoginContext loginContext) {

    Optional<LdapUser> ldapUser = new LdapUserReader(ldapSettings).readUser(loginContext);
    Optional<LdapUser> validUser = ldapUser.filter(LdapUser::isValid);

    // A user that is missing or not valid counts as a failed login for lockout. Nothing is marked
    // valid and no properties are added.
    if (!validUser.isPresent()) {
      Lockouts.onFailedLogin(SubsessionManager.getCurrentSubsession(), loginContext.getUserName());
      return;
    }

    // The user is marked valid before the attributes are read, so a failure while reading
    // attributes below does not undo it.
    loginContext.markUserValid();

    try {
      addUserAttributes(validUser.get(), loginContext);
    } catch (Throwable throwable) {
      // ldapUser is present at this point because validUser was filtered from it.
      Logs.LDAP.error(String.format("Reading more properties of user %s failed: %s", ldapUser.get().toString(),
        throwable.toString()));
    }
  }

  public void addUserAttributes(LdapUser user, LoginContext loginContext) throws Throwable {
    addDisplayName(user, loginContext);
    addUserIdentifier(user, loginContext);
  }

  private void addDisplayName(LdapUser ldapUser, LoginContext loginContext) throws NamingException {
    // The display name is added only when a display name field is configured. The identifier is
    // always added after it.
    if (StringUtils.isNotBlank(ldapSettings.getConfig().getDisplay_Name_Field())) {
      loginContext.addUserProperty(ldapUser.getDisplayName());
    }
  }

  private static void addUserIdentifier(LdapUser ldapUser, LoginContext loginContext) throws NamingException {
    loginContext.addUserProperty(ldapUser.getUserIdentifier());
  }

  private static void logDebug(String message) {
    Logs.LDAP.debug(message);
  }
}
