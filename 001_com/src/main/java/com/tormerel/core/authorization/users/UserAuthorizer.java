/*
 * Decides how a login request becomes a user and places that user in the session. authenticate
 * first checks the two built-in admin identities by password; otherwise it dispatches on the
 * authentication type configured in the user manager to anonymous, user-management, role-based,
 * SSO, LDAP or PVP handling, most of which delegate to InternalUserFactory.loginUser. A null
 * result means the login failed; NTLM, SSO and JNDI LDAP failures can fall back to a
 * user-management password check when configured. The anonymous, admin and user-management paths
 * set the authorization flag themselves, while loginUser requires it already set.
 */
package com.tormerel.core.authorization.users;

import at.co.synergis.usermgmt.itf.IUserLogin;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.Project;
import com.tormerel.core.application.ProjectManager;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.credentials.AdminCredentials;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.authorization.session.UserPredicates;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.appli.BATCHADMIN_USER_Config;
import com.tormerel.core.lockout.LockoutTracker;
import com.tormerel.core.login.authentication.AuthenticationType;
import com.tormerel.core.ldap.LdapLoginRoles;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Authorizes users depending on configuration
 */
public class UserAuthorizer
{
	/**
	 * Messages of this class go to the user log; SSO login errors go to the authorization log
	 * instead.
	 */
	private static final Logger logger = Logs.USER;

	private UserAuthorizer() 
	{
		//not callable
	}

	public static User authenticate(String projectName, SessionAuthorization auhtorization)
	{
		// The admin identities are tested before the configured type, so they can log in whatever
		// authentication type is configured.
		if (UserPredicates.isSynAdmin().test(auhtorization))
			return addUserToSession(authorizeSynAdmin(auhtorization));
		else if (UserPredicates.isBatchAdmin().test(auhtorization))
			return addUserToSession(authorizeBatchAdmin(auhtorization));
		else
			return addUserToSession(authorizeByConfiguredType(projectName, auhtorization));
	}

	/**
	 * Authorize user based on configuration.
	 * @param auhtorization login arguments submitted by user
	 * @return matching user
	 */
	private static User authorizeByConfiguredType(String projectName, SessionAuthorization auhtorization) 
	{
		AuthenticationType authenticationType = UserManager.getInstance().getAuthorizationProvider();

		try 
		{
			// Since && binds tighter than ||, this reads: no type configured, or a
			// credential-based type with an empty authorization; both give null. NONE and OAUTH2
			// pass even with an empty authorization.
			if (authenticationType == null 
					|| 
					authenticationType != AuthenticationType.NONE && authenticationType != AuthenticationType.OAUTH2 && auhtorization.isEmpty())
				return null;

			// Only a warning; the expiry check in authorizeUmUser still runs whenever a path
			// reaches user management.
			if (authenticationType != AuthenticationType.UM && UserManager.getInstance().isPasswordExpiryEnabled())
				logger.warn("Password expiration is configured in the application, but this works only with UM authentication type. "
						+ "This is not the case, hence the functionality is ignored");
			
			switch (authenticationType) 
			{
			case NONE : 
			case OAUTH2 :
				return authorizeAnonymous(projectName, auhtorization);
			case HTTP :
				return authorizeHttpRoles(auhtorization);
			case UM : 
				return authorizeUm(auhtorization);
			case BASIC : 
				return authorizeBasicRoles(auhtorization);
			case DIGEST : 
				return authorizeDigestRoles(auhtorization);
			// Only these three types are wrapped in applyFallback, so only their null results can
			// retry through user management.
			case NTLM : 
				return applyFallback(authorizeNtlmRoles(auhtorization), auhtorization);
			case SSO : 
				return applyFallback(authorizeSso(auhtorization), auhtorization);
			case JNDI_LDAP :
				return applyFallback(authorizeJndiLdap(auhtorization), auhtorization);
			case PVP_HTTP : 
				return authorizePvp(auhtorization);
			// An unknown type is logged and falls through to the null return after the try block.
			default : 
				logger.error("Unknown authentication type configured '" + authenticationType + "'. User could not be authorized"); 
				break;
			}

		} catch (Exception ex) {
			// Any checked or unchecked failure from the handlers, including LDAP errors, is
			// rethrown wrapped, so it does not become a null result or trigger a fallback.
			throw ThrowableUtil.create(ex);
		}
		return null;
	}

	private static User applyFallback(User authorizedUser, SessionAuthorization auhtorization) 
	{
		// The fallback runs only for a null result and only when the flag for the current provider
		// is set in its own configuration section.
		if (null == authorizedUser && isFallbackEnabled())
		{
			// For JNDI LDAP the lockout failures recorded for this username are relaxed before the
			// password is checked again against user management.
			prepareJndiLogin(auhtorization);
			return authorizeUm(auhtorization);
		}
		else
			return authorizedUser;
	}

	private static void prepareJndiLogin(SessionAuthorization auhtorization) 
	{
		if (AuthenticationType.JNDI_LDAP == UserManager.getInstance().getAuthorizationProvider())
			LockoutTracker.relaxFailures(Subsessions.getCurrentSession(), auhtorization.getUsername());
	}

	private static boolean isFallbackEnabled() 
	{
		// Types other than NTLM, SSO and JNDI LDAP never fall back.
		switch (UserManager.getInstance().getAuthorizationProvider()) 
		{
		case NTLM:
			return UserManager.getInstance().getConfig().getAUTHENTICATION_NTLM().isUse_As_Fallback_Authentication_Um();
		case SSO:
			return UserManager.getInstance().getConfig().getAUTHENTICATION_SSO().isUse_As_Fallback_Authentication_Um();
		case JNDI_LDAP:
			return UserManager.getInstance().getConfig().getAUTHENTICATION_JNDI_LDAP().isUse_As_Fallback_Authentication_Um();
		default:
			return false;
		}
	}

	private static User authorizeNtlmRoles(SessionAuthorization auhtorization) 
	{
		return InternalUserFactory.loginUser(UserManager.getInstance().getConfig().getAUTHENTICATION_NTLM().isUse_Only_Roles(), auhtorization);
	}

	private static User authorizeDigestRoles(SessionAuthorization auhtorization) 
	{
		return InternalUserFactory.loginUser(UserManager.getInstance().getConfig().getAUTHENTICATION_DIGEST().isUse_Only_Roles(), auhtorization);
	}

	private static User authorizeBasicRoles(SessionAuthorization auhtorization) 
	{
		return InternalUserFactory.loginUser(UserManager.getInstance().getConfig().getAUTHENTICATION_BASIC().isUse_Only_Roles(), auhtorization);
	}
	
	private static User authorizeHttpRoles(SessionAuthorization auhtorization) 
	{
		return InternalUserFactory.loginUser(UserManager.getInstance().getConfig().getAUTHENTICATION_HTTP().isUse_Only_Roles(), auhtorization);
	}

	private static User authorizeUm(SessionAuthorization auhtorization)
	{
		return authorizeUmUser(auhtorization);
	}

	private static User authorizeSso(SessionAuthorization auhtorization) throws Exception
	{
		checkLdapRoles(UserManager.getInstance(), auhtorization);
		
		try 
		{
			// Roles only: the LDAP roles added just above must name user-management groups.
			return InternalUserFactory.loginUser(true, auhtorization);
		}
		catch (UncheckedException uex)
		{
			 // An unchecked login failure is logged and turned into null so applyFallback can try
			 // user management; failures from the role check still propagate.
			 Logs.AUTHORIZATION.error(uex);
		}
		
		return null;
	}

	private static User authorizeJndiLdap(SessionAuthorization auhtorization) throws Exception
	{
		boolean onlyRoles = UserManager.getInstance().getConfig().getAUTHENTICATION_JNDI_LDAP().isUse_Only_Roles();
		checkLdapUser(UserManager.getInstance(), onlyRoles, auhtorization);

		// loadUserProperties in checkLdapInstance is what sets the flag; without it the user is
		// not found or not authenticated in LDAP, and null allows the fallback.
		if (!auhtorization.isFlag())
			return null;

		return InternalUserFactory.loginUser(onlyRoles, auhtorization);
	}

	private static User authorizePvp(SessionAuthorization auhtorization) 
	{
		return InternalUserFactory.loginUser(UserManager.getInstance().getConfig().getAUTHENTICATION_PVP().isUse_Only_Roles(), auhtorization);
	}

	/**
	 * Adds the created user to current session
	 */
	private static User addUserToSession(User loggedInUser) 
	{
		if (loggedInUser != null)
		{
			// Anonymous and the two admin users are put into the current session, every other user
			// into the current web session; a null user is returned unchanged.
			if (loggedInUser instanceof AnonymousUser || loggedInUser instanceof SynAdminUser || loggedInUser instanceof BatchAdminUser)
				loggedInUser.addToCurrentSession();
			else
				loggedInUser.addToCurrentWebSession();
		}
		
		return loggedInUser;
	}

	private static User authorizeUmUser(SessionAuthorization auhtorization) 
	{
		IUserLogin login = lookupUmLogin(auhtorization);

		// A failed or erroring lookup logs the authorization out so it does not stay half logged
		// in.
		if (login == null)
		{
			logger.warn("Authenticating / Authorizing 'UM 'user '" + auhtorization.getUsername() + "' failed");

			auhtorization.logout();

			return null;
		}

		float days = UserManager.getInstance().getDaysUntilPasswordExpiry(login);

		// Any positive value from getDaysUntilPasswordExpiry is treated as expired: the login is
		// refused and the authorization is marked as an SSO session.
		if (days > 0)
		{
			logger.warn("Authenticating the 'UM 'user '" + auhtorization.getUsername() + "' failed. Password expired "+ days +" days before and must be changed!");
			auhtorization.setSsoSession(true);
			return null;
		}

		if (logger.isDebugEnabled())
			logger.debug("'UM' user '" + auhtorization.getUsername() + "' successfully authenticated / authorized using 'non-trusted' mode");

		// The flag must be set before loadUserFromLogin, which logs the authorization in and
		// builds or reuses the user.
		auhtorization.setFlag(true); 

		return InternalUserFactory.loadUserFromLogin(login, auhtorization);
	}

	private static IUserLogin lookupUmLogin(SessionAuthorization auhtorization)
	{
		try 
		{
			return UserManager.getInstance().authenticate(auhtorization.getUsername(), auhtorization.getPassword());
		} 
		catch (Exception ex) 
		{
			// Every exception from user-management authentication is logged and reported as no
			// login.
			logger.error(ex);
			return null;
		}
	}
	
	private static User authorizeAnonymous(String projectName, SessionAuthorization auhtorization) 
	{
		SessionAuthorization reference = null;

		// With a blank project name or a project that does not load, there is no reference and the
		// anonymous user is granted unconditionally.
		if (!StringUtils.isBlank(projectName)) 
		{
			ApplicationHandle<ProjectConfigFile> handle = ProjectManager.getInstance().loadProject(projectName);
			if (handle != null) 
			{
				reference = Project.createSessionAuthorization(handle.getApplication());
			}
		}

		// When the project defines its own authorization, the submitted one must equal it; a
		// mismatch logs out and returns null.
		if (reference != null && !reference.equals(auhtorization)) 
		{
			auhtorization.logout();
			
			return null;
		}

		final AnonymousUser anonymousUser = InternalUserFactory.getAnonymousUser();
		
		auhtorization.setFlag(true);
		auhtorization.login();

		return anonymousUser;
	}

	private static void checkLdapRoles(UserManager userManager, SessionAuthorization authorization) throws Exception 
	{
		try 
		{
			requireLdapDirectory(userManager);

			new LdapLoginRoles(userManager.getLdapDirectorys().get(0)).addRoles(authorization);

		} 
		catch (Exception ex)
		{
			// The second directory is tried only when more than one is configured; entries after
			// the second are never consulted.
			if (userManager.getLdapDirectorys().size() <= 1)
				throw ex;

			logger.warn("Checking roles in the LDAP directory not successful: '" + ex.getMessage() + "' Trying to use the second configured instance");

			new LdapLoginRoles(userManager.getLdapDirectorys().get(1)).addRoles(authorization);
		}
	}

	private static void checkLdapUser(UserManager userManager, boolean onlyRoles, SessionAuthorization authorization) throws Exception 
	{
		try 
		{
			requireLdapDirectory(userManager);
			checkLdapInstance(userManager, 0, onlyRoles, authorization);
		} 
		catch (Exception ex) 
		{
			if (userManager.getLdapDirectorys().size() <= 1)
				throw ex;

			logger.warn("Checking user (and optionally the roles) in the LDAP directory not successful: '" + ex.getMessage() + "' Trying to use the second configured instance");
			checkLdapInstance(userManager, 1, onlyRoles, authorization);
		}
	}

	/**
	 * Fails fast when no directory is configured, so index 0 is not read from an empty list.
	 */
	private static void requireLdapDirectory(UserManager userManager) 
	{
		if (CollectionUtils.isEmpty(userManager.getLdapDirectorys()))
			throw new IllegalStateException("No LDAP directories found!");
	}

	private static void checkLdapInstance(UserManager userManager, int i, boolean onlyRoles, SessionAuthorization authorization) 
	{
		new LdapLoginRoles(userManager.getLdapDirectorys().get(i)).loadUserProperties(authorization);
		
		// When loading the user properties leaves the flag unset, roles are not loaded at all.
		if (!authorization.isFlag()) 
			return;

		// Roles-only logins use addRoles, full logins use tryAddRoles, each on the same directory
		// index.
		if (onlyRoles)
			new LdapLoginRoles(userManager.getLdapDirectorys().get(i)).addRoles(authorization);
		else
			new LdapLoginRoles(userManager.getLdapDirectorys().get(i)).tryAddRoles(authorization);
	}

	private static User authorizeBatchAdmin(SessionAuthorization authorization)
	{
		// check if 'batchadmin' entry exist in configXml
		BATCHADMIN_USER_Config batchAdminConfig = ApplicationContext2.getInstance().getConfigParameter(BATCHADMIN_USER_Config.class);

		// Without a batch admin section in the application config this login is always refused.
		if (batchAdminConfig == null)
		{
			logger.debug("'batchadmin' user is not configured in the application config (element BATCHADMIN_USER is missing)");
			authorization.logout();
			return null;
		}

		// Check password
		Password password = authorization.getPassword();

		// An empty password is refused even when the configured password would compare equal to
		// it.
		if (password.isEmpty() || !password.equals(new Password(batchAdminConfig.getPwd())))
		{
			logger.debug("the password provided for 'batchadmin'user does not match the one configured in the application config");
			authorization.logout();
			return null;
		}

		final BatchAdminUser batchAdminUser = InternalUserFactory.getBatchAdminUser();
		
		authorization.setFlag(true);
		authorization.login();
		
		logger.debug("'batchadmin' user was successfully authenticated (password does match)");

		return batchAdminUser;
	}

	private static User authorizeSynAdmin(SessionAuthorization authorization) 
	{
		// Check password
		Password password = authorization.getPassword();

		// The password is checked against the admin credentials; an empty one is refused before
		// that check.
		if (password.isEmpty()  || !AdminCredentials.getInstance().checkPassword(password))
		{
			authorization.logout();
			return null;
		}

		final SynAdminUser synAdminUser = InternalUserFactory.getSynAdminUser();
		
		authorization.setFlag(true);
		authorization.login();
		
		logger.debug("'Synadmin' user was successfully authenticated (password does match)");

		return synAdminUser;
	}
}
