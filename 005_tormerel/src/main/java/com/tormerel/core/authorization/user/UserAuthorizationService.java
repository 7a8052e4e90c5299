/*
 * Authenticates a login against the configured scheme and registers the resulting user in the
 * current session. authenticate first tests the login context for the SynAdmin and BatchAdmin
 * accounts, then dispatches on the authentication type held by UserManagementService to a per-type
 * method that builds a user through UserFactory or returns null. Several of these methods record
 * their outcome on the LoginContext (failed, wrong password, expired, authenticated, authorized),
 * which the caller can read after the call. NTLM, SSO and JNDI LDAP results may fall back to UM
 * login when their config enables it, and the LDAP checks retry on a second configured directory.
 */
package com.tormerel.core.authorization.user;

import at.co.synergis.usermgmt.itf.IUserLogin;

import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.login.ldap.LdapRoleAssigner;
import com.tormerel.core.authentication.lockout.Lockouts;
import com.tormerel.core.authentication.scheme.AuthenticationType;
import com.tormerel.core.authentication.secret.AdminAccount;
import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.authorization.login.AdminPermission;
import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.appli.BATCHADMIN_USER_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.management.ProjectManager;
import com.tormerel.core.reference.Reference;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Central service to perform authorization on a current session.
 * 
 */
public class UserAuthorizationService {

	private static final Logger logger = Logs.USER;

	private UserAuthorizationService() {
		//
	}

	/**
	 * The order matters: an admin login is recognised before the configured scheme is consulted,
	 * so SynAdmin and BatchAdmin work whatever the type. A null result from any branch passes
	 * through registerUser, which returns null without storing anything.
	 */
	public static AuthorizedUser authenticate(String projectName, LoginContext a_dContext) {
		
		if (AdminPermission.isSynAdmin().test(a_dContext)) {
			return SessionUserResolver.registerUser(authorizeSynAdmin(a_dContext));	// 'SynAdmin' user
		}

		if (AdminPermission.isBatchAdmin().test(a_dContext)) {
			return SessionUserResolver.registerUser(authorizeBatchAdmin(a_dContext));	// 'BatchAdmin' user
		}
		
		return SessionUserResolver.registerUser(authenticateByType(projectName, a_dContext));	// other user
	}
	
	private static AuthorizedUser authenticateByType(String projectName, LoginContext a_dContext) {
		
		final UserManagementService userManagement = UserManagementService.getInstance();
		final AuthenticationType type = userManagement.getAuthenticationType();

		try {
			// Returns null when no type is configured, or when an anonymous login is requested
			// under any type other than NONE or OAUTH2; the null check also keeps the switch below
			// from receiving null.
			if (type == null || (type != AuthenticationType.NONE && type != AuthenticationType.OAUTH2) && a_dContext.isAnonymousRequested()) {
				return null;
			}
			// Only a warning is logged here; login continues with the configured type.
			if (type != AuthenticationType.UM && (userManagement.hasPasswordExpiry())) {
				logger.warn("Password expiration is configured in the application, but this works only with UM authentication type. This is not the case, hence the functionality is ignored");
			}

			switch (type) {
			case NONE:
			case OAUTH2:
				return authorizeAnonymous(projectName, a_dContext);
			case HTTP:
				return authorizeHttp(a_dContext);
			case UM:
				return authorizeUm(a_dContext);
			case BASIC:
				return authorizeBasic(a_dContext);
			case DIGEST:
				return authorizeDigest(a_dContext);
			case NTLM:
				// For these three types a null user triggers the UM fallback when it is enabled;
				// the other types return their result as is.
				return authenticateWithFallback(authorizeNtlm(a_dContext), a_dContext);
			case SSO:
				return authenticateWithFallback(authorizeSso(a_dContext), a_dContext);
			case JNDI_LDAP:
				return authenticateWithFallback(authorizeJndiLdap(a_dContext), a_dContext);
			case PVP_HTTP:
				return authorizePvp(a_dContext);
			default:
				logger.error("Unknown authentication type configured '" + type + "'. User could not be authorized");
			}
		} catch (Exception ex) {
			// Checked exceptions from the LDAP path are rethrown unchecked, so callers need no
			// throws clause.
			throw ThrowableUtil.toUnchecked(ex);
		}
		// Reached only for an unknown type, after the error has been logged.
		return null;
	}

	private static AuthorizedUser authenticateWithFallback(AuthorizedUser a_User, LoginContext a_dContext) {

		// Example: NTLM is configured, the NTLM user comes back null and
		// Use_As_Fallback_Authentication_Um is set; lockout failures would be cleared only under
		// JNDI LDAP, then the login is tried against UM with the same context.
		if (null == a_User && isFallbackEnabled()) {
			registerLdapUser(a_dContext);
			return authorizeUm(a_dContext);
		}
		return a_User;
	}

	private static void registerLdapUser(LoginContext a_dContext) {
		if (AuthenticationType.JNDI_LDAP == UserManagementService.getInstance().getAuthenticationType()) {
			Lockouts.clearFailures(SubsessionManager.getCurrentSubsession(), a_dContext.getLoginId());
		}
	}

	/**
	 * Reads the fallback flag from the config section matching the current type; every other type
	 * has no fallback.
	 */
	private static boolean isFallbackEnabled() {
		switch (UserManagementService.getInstance().getAuthenticationType()) {
		case NTLM:
			return UserManagementService.getInstance().getConfig().getAUTHENTICATION_NTLM().isUse_As_Fallback_Authentication_Um();
	
		case SSO:
			return UserManagementService.getInstance().getConfig().getAUTHENTICATION_SSO().isUse_As_Fallback_Authentication_Um();
	
		case JNDI_LDAP:
			return UserManagementService.getInstance().getConfig().getAUTHENTICATION_JNDI_LDAP().isUse_As_Fallback_Authentication_Um();
			
		default:
			break;
		}
		return false;
	}

	/**
	 * NTLM, Digest, Basic, HTTP and PVP differ only in which config section's Use_Only_Roles flag
	 * selects a roles-only user over a full user.
	 */
	private static AuthorizedUser authorizeNtlm(LoginContext a_dContext) {
		return UserManagementService.getInstance().getConfig().getAUTHENTICATION_NTLM().isUse_Only_Roles() ? UserFactory.createRolesOnlyUser(a_dContext) : UserFactory.createUser(a_dContext);
	}

	private static AuthorizedUser authorizeDigest(LoginContext a_dContext) {
		return UserManagementService.getInstance().getConfig().getAUTHENTICATION_DIGEST().isUse_Only_Roles() ? UserFactory.createRolesOnlyUser(a_dContext) : UserFactory.createUser(a_dContext);
	}

	private static AuthorizedUser authorizeBasic(LoginContext a_dContext) {
		return UserManagementService.getInstance().getConfig().getAUTHENTICATION_BASIC().isUse_Only_Roles() ? UserFactory.createRolesOnlyUser(a_dContext) : UserFactory.createUser(a_dContext);
	}

	private static AuthorizedUser authorizeHttp(LoginContext a_dContext) {
		return UserManagementService.getInstance().getConfig().getAUTHENTICATION_HTTP().isUse_Only_Roles() ? UserFactory.createRolesOnlyUser(a_dContext) : UserFactory.createUser(a_dContext);
	}

	private static AuthorizedUser authorizeUm(LoginContext a_dContext) {
		return authorizeUmUser(a_dContext);
	}

	private static AuthorizedUser authorizeSso(LoginContext a_dContext) {

		// Roles are added to the context before the user is built; an exception here is not caught
		// below and propagates, while one from createRolesOnlyUser is logged at info and becomes
		// null, letting the fallback run.
		checkRolesInLdap(UserManagementService.getInstance(), a_dContext);

		try {
			return UserFactory.createRolesOnlyUser(a_dContext);
		} catch (UncheckedException e) {
			if (Logs.AUTHORIZATION.isInfoEnabled()) {
				Logs.AUTHORIZATION.info(e);
			}
			return null;
		}
	}

	private static AuthorizedUser authorizeJndiLdap(LoginContext a_dContext) throws Exception {

		final boolean useOnlyRoles = UserManagementService.getInstance().getConfig().getAUTHENTICATION_JNDI_LDAP().isUse_Only_Roles();

		// The directory check may leave the context invalid; an invalid context yields null, so
		// the fallback can still run.
		checkUserInLdap(UserManagementService.getInstance(), useOnlyRoles, a_dContext);

		if (!a_dContext.isValid()) {
			return null;
		}

		return useOnlyRoles ? UserFactory.createRolesOnlyUser(a_dContext) : UserFactory.createUser(a_dContext);
	}

	private static AuthorizedUser authorizePvp(LoginContext a_dContext) {
		return UserManagementService.getInstance().getConfig().getAUTHENTICATION_PVP().isUse_Only_Roles() ? UserFactory.createRolesOnlyUser(a_dContext) : UserFactory.createUser(a_dContext);
	}

	private static AuthorizedUser authorizeUmUser(LoginContext a_dContext) {
		final IUserLogin iUserLogin = loginUmUser(a_dContext);

		// A null login means UM rejected the credentials or threw; the context is marked failed.
		if (iUserLogin == null) {
			logger.warn("Authenticating / Authorizing 'UM 'user '" + a_dContext.getLoginId() + "' failed");
			a_dContext.markFailed();
			return null;
		}

		final float daysToExpire = UserManagementService.getInstance().passwordExpiryDays(iUserLogin);
		// A positive value is read as days since expiry: the login is refused and flagged as
		// password-expired rather than marked failed.
		if (daysToExpire > 0) {
			logger.warn("Authenticating the 'UM 'user '" + a_dContext.getLoginId() + "' failed. Password expired " + daysToExpire + " days before and must be changed!");
			a_dContext.setPasswordExpired(true);
			return null;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("'UM' user '" + a_dContext.getLoginId() + "' successfully authenticated / authorized using 'non-trusted' mode");
		}

		a_dContext.markAuthenticated();

		// false is passed as the first argument, matching the non-trusted mode named in the debug
		// log above.
		return UserFactory.createUmUser(false, iUserLogin, a_dContext);
	}

	private static IUserLogin loginUmUser(LoginContext a_dContext) {
		IUserLogin iUserLogin = null;
		// Any exception from UM is logged and turns into null, so authorizeUmUser treats it like
		// rejected credentials.
		try {
			iUserLogin = UserManagementService.getInstance().authenticate(a_dContext.getLoginId(), a_dContext.getSecret());

		} catch (Exception e) {
			logger.error(e);
		}

		return iUserLogin;
	}

	private static User authorizeAnonymous(String projectName, LoginContext a_dContext) {
		LoginContext projectContext = null;

		// A blank project name or an unknown project leaves projectContext null, and the anonymous
		// user is granted.
		if (!StringUtils.isBlank(projectName)) {
			Reference pref = ProjectManager.getInstance().findProject(projectName);
			if (pref != null) {
				projectContext = Project.getAuthorization((ProjectConfigFile) pref.getResource());
			}
		}

		// When the project defines its own authorization context and it differs from the one
		// given, anonymous login is refused.
		if (projectContext != null && !projectContext.equals(a_dContext)) {
			a_dContext.markFailed();
			return null;
		}

		final AnonymousUser anonymous = UserFactory.createAnonymousUser();
		a_dContext.markAuthenticated();
		a_dContext.markAuthorized();

		return anonymous;
	}

	private static void checkRolesInLdap(UserManagementService a_um, LoginContext a_dContext) {

		try {
			requireLdapDirectories(a_um);
			// Directory 0 is tried first; on any exception, including the empty-directory check,
			// directory 1 is used when it exists, otherwise the original exception is rethrown. An
			// exception from directory 1 propagates.
			new LdapRoleAssigner(a_um.getDirectories().get(0)).addRoles(a_dContext);
		} catch (Exception e) {
			if (a_um.getDirectories().size() > 1) {
				logger.warn("Checking roles in the LDAP directory not successful: '" + e.getMessage() + "' Trying to use the second configured instance");
				new LdapRoleAssigner(a_um.getDirectories().get(1)).addRoles(a_dContext);
			} else {
				throw e;
			}
		}
	}

	/**
	 * Checks the user (and its roles) in the first configured LDAP directory, using
	 * the second one if the first check fails
	 * 
	 * @param a_um
	 * @param ao_bUseOnlyRoles
	 * @param a_dContext
	 */
	private static void checkUserInLdap(UserManagementService a_um, boolean ao_bUseOnlyRoles, LoginContext a_dContext) throws Exception {

		try {
			requireLdapDirectories(a_um);
			checkUserInDirectory(a_um, 0, ao_bUseOnlyRoles, a_dContext);
		} catch (Exception e) {

			// Same retry rule as checkRolesInLdap, but running the full user check against
			// directory 1.
			if (a_um.getDirectories().size() > 1) {
				logger.warn("Checking user (and optionally the roles) in the LDAP directory not successful: '" + e.getMessage() + "' Trying to use the second configured instance");
				checkUserInDirectory(a_um, 1, ao_bUseOnlyRoles, a_dContext);
			} else {
				throw e;
			}
		}
	}

	private static void requireLdapDirectories(UserManagementService a_um) {

		if (CollectionUtils.isEmpty(a_um.getDirectories())) {
			throw new IllegalStateException("No LDAP directories found!");
		}
	}

	/**
	 * Loads the user using the given LDAP instance among all configured instances
	 * 
	 * @param a_um
	 * @param a_nLdap Index of LDAP instance among all configured LDAP instances
	 */
	private static void checkUserInDirectory(UserManagementService a_um, int a_nLdap, boolean ao_bUseOnlyRoles, LoginContext a_dContext) {

		// User properties are loaded first; if that leaves the context invalid, no roles are
		// added. The flag then chooses between addRoles and addLdapRoles on the same directory.
		new LdapRoleAssigner(a_um.getDirectories().get(a_nLdap)).addUserProperties(a_dContext);

		if (!a_dContext.isValid()) {
			return;
		}

		if (ao_bUseOnlyRoles) {
			new LdapRoleAssigner(a_um.getDirectories().get(a_nLdap)).addRoles(a_dContext);
		} else {
			new LdapRoleAssigner(a_um.getDirectories().get(a_nLdap)).addLdapRoles(a_dContext);
		}
	}

	/**
	 * If the 'BatchAdmin' user is configured (and the provided password does match)
	 * this method returns the 'BatchAdmin' user
	 * 
	 * @param a_dContext
	 * @return The 'BatchAdmin' user or -- if something went wrong -- null
	 */
	public static User authorizeBatchAdmin(LoginContext a_dContext) {

		// Without a BatchAdmin config section the account does not exist, and every login to it
		// fails.
		final BATCHADMIN_USER_Config batchAdminConfig = ApplicationManager.getInstance().getOptionalConfig(BATCHADMIN_USER_Config.class);

		if (null == batchAdminConfig) {
			a_dContext.markFailed();
			return null;
		}

		// Compare passwords

		final Secret a_sPwd = a_dContext.getSecret();
		final Secret a_sAccountPwd = new Secret(batchAdminConfig.getPwd());

		// Example: an empty password given while one is configured leads to failed without the
		// wrong-password flag; a non-empty mismatch sets both wrong password and failed.
		if (a_sPwd.isEmpty() && !a_sAccountPwd.isEmpty()) {
			a_dContext.markFailed();
			return null;
		}

		if (!a_sPwd.equals(a_sAccountPwd)) {
			a_dContext.markWrongPassword();
			a_dContext.markFailed();
			return null;
		}

		// Even with a matching password, the context must still be valid before the user is
		// created.
		if (!a_dContext.isValid()) {
			a_dContext.markFailed();
			return null;
		}

		final BatchAdminUser batchAdminUser = UserFactory.createBatchAdminUser();
		a_dContext.markAuthenticated();
		a_dContext.markAuthorized();

		return batchAdminUser;
	}

	/**
	 * If the given password matches the 'SynAdmin' password, the 'SynAdmin' user
	 * will be returned
	 * 
	 * @param a_dContext
	 * @return The 'SynAdmin' user or null
	 */
	private static User authorizeSynAdmin(LoginContext a_dContext) {

		final Secret a_sPwd = a_dContext.getSecret();

		// An empty password is refused before AdminAccount is asked, so the admin password is
		// never compared against empty input.
		if (a_sPwd.isEmpty() || !(AdminAccount.getInstance().checkPassword(a_sPwd))) {
			a_dContext.markFailed();
			return null;
		}

		final SynAdminUser synAdminUser = UserFactory.createSynAdminUser();
		a_dContext.markAuthenticated();
		a_dContext.markAuthorized();

		logger.debug("'Synadmin' user was successfully authenticated (password does match)");

		return synAdminUser;
	}
}
