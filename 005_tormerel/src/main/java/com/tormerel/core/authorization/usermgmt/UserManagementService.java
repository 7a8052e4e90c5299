/*
 * Adapter around the user-management library that holds a read connection, an optional write
 * connection, LDAP or SSO directories and the anonymous user. The constructor builds them in a
 * fixed order: read connection, write connection, directories, then the anonymous user, which is
 * looked up through the read connection. A missing or disabled configuration leaves all of them
 * null or empty. Static helpers reach the active object through getInstance, which prefers the
 * object being built on the current thread. Library failures become UncheckedExceptions, through
 * the exception factory of the first JDBC connection when one exists.
 */
package com.tormerel.core.authorization.usermgmt;

import at.co.synergis.usermgmt.UserManagement;
import at.co.synergis.usermgmt.cache.config.CachingBean;
import at.co.synergis.usermgmt.itf.EAggregationOfUserGroups;
import at.co.synergis.usermgmt.itf.EUserMgmtErrorCode;
import at.co.synergis.usermgmt.itf.IUserLogin;
import at.co.synergis.usermgmt.itf.UserMgmtException;

import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authentication.scheme.AuthenticationType;
import com.tormerel.core.authentication.scheme.AuthenticationTypeResolver;
import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.authorization.login.AuthContext;
import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.authorization.login.LoginFactory;
import com.tormerel.core.authorization.rules.RestrictionForLayersResolver;
import com.tormerel.core.authorization.user.AuthorizedUser;
import com.tormerel.core.authorization.user.UserFactory;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.appli.Dbconnect;
import com.tormerel.core.config.appli.JNDI_LDAP_Config;
import com.tormerel.core.config.appli.USERMANAGEMENT_CACHING_Config;
import com.tormerel.core.config.appli.USERMANAGEMENT_Config;
import com.tormerel.core.config.appli.Username_Display_List;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.data.ResourceFactory;
import com.tormerel.core.project.management.ProjectManager;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.reference.Reference;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormats;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.impl.jdbc.ExceptionFactory;
import com.tormerel.functions.impl.jdbc.connection.JdbcConnection;
import com.tormerel.functions.impl.ldap.LdapDirectory;
import com.tormerel.util.version.EVersionComparison;
import com.tormerel.util.version.VersionNumberMisc;
import com.tormerel.util.version.VersionNumberUmDb;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * verwendet die <b>UM-API</b><ul/>
 * 
 * <p>
 * Hier werden alle Berechtigungsanfragen & Co get&auml;tigt.
 * <br>Im Prinzip ist diese Klasse ein Adapter zur <b>UM-API</b>
 * 
 */
public class UserManagementService
{
	/**
	 * A float, so that dividing a difference in seconds by it yields fractional days.
	 */
	private static final float SECONDS_PER_DAY = 86400.0f;
	private static final Logger	 LOGGER				 = Logs.USER;
	private static UserManagementService instance;
	/**
	 * Set only while the constructor runs on the building thread, so calls made during setup reach
	 * the object under construction.
	 */
	private static final ThreadLocal<UserManagementService> initializing = new ThreadLocal<>();

	private final USERMANAGEMENT_Config config;
	/**
	 * Holds only directories that were created successfully; configurations that failed are left
	 * out.
	 */
	private List<LdapDirectory> directories;
	
	/**
	 * Either connection is null when its database block is absent or user management is disabled,
	 * so callers test for null before use.
	 */
	private final UserManagement readConnection;
	private final UserManagement writeConnection;
	private AuthorizedUser anonymousUser;
	/**
	 * Taken from the first JDBC connection that createConnection obtains, so the read connection's
	 * factory is used whenever a read connection is configured.
	 */
	private ExceptionFactory exceptionFactory;

	public static final String APPLICATION_NAME = "WebOffice";
	/**
	 * Static and shared by all instances. It holds the failure of the last enabled initialization
	 * and is cleared by a successful or disabled one.
	 */
	private static UncheckedException lastInitException;


	public UserManagementService(USERMANAGEMENT_Config usermanagement, ProgressLog progressLog)
	{
		// A log passed in is left for the caller to write; a locally created one is written at the
		// end of the enabled path.
		ProgressLog startuplog = progressLog;
		if (startuplog == null)
			startuplog = new ProgressLog("User Management initialization", Logs.UTIL);
		if (isDisabled(usermanagement))
		{
			if (usermanagement == null)
			   startuplog.add("User Management is not configured. Application will work without it (anonymous, or UM Light)");
			else
				startuplog.add("User Management configuration turned off. Application will work without it (anonymous, or UM Light)");
			// All state stays empty, so getConfig returns null and role aggregation, username
			// display and password expiry all report false for this object.
			this.config = null;
			this.readConnection = null;
			this.writeConnection = null;
			this.directories = new ArrayList<>();
			this.anonymousUser = null;
			synchronized (this)
			{
				lastInitException = null;
			}
			return;
		}
		// While initialising, getInstance calls made on this thread during setup resolve to this
		// object; the finally block clears it again.
		synchronized (usermanagement)
		{
			// The lock on the configuration object is held until the finally block ends, so
			// getWhereClauses on the same configuration waits for setup to finish.
			initializing.set(this);
			try
			{
				this.config = usermanagement;
				// The read connection is built first, so its exception factory becomes the shared
				// one. A null result means the read block is absent.
				this.readConnection  = createConnection(this.config.getDBCONNECT_READ ());
				if (this.readConnection  != null)
					startuplog.add("User Management read-only connection");
				this.writeConnection = createConnection(this.config.getDBCONNECT_WRITE());
				if (this.writeConnection != null)
					startuplog.add("User Management write-only connection");
				this.directories = new ArrayList<LdapDirectory>();
				// LDAP settings take precedence: SSO directories are set up only when no JNDI LDAP
				// block is configured.
				if (this.config.getAUTHENTICATION_JNDI_LDAP() != null)
					initLdap(startuplog);
				else if (this.config.getAUTHENTICATION_SSO() != null)
					initSso (startuplog);
				// Must come after the connections, because the anonymous user is resolved through
				// findLogin on the read connection.
				initAnonymousUser();
				if (anonymousUser != null)
					startuplog.add("User Management anonymous user");
				else
					startuplog.add("User Management initialized");
				lastInitException = null;
			}
			catch (UncheckedException ex)
			{
				// Recorded so that getLastInitException can report why startup failed after this
				// exception has propagated.
				lastInitException = ex;
				logException(ex);
				throw ex;				
			}
			finally
			{
				// Cleared even on failure, so later getInstance calls on this thread fall back to
				// the application manager.
				initializing.remove();
				if (progressLog == null)
					startuplog.writeTo(Logs.CONTROLLER);
			}
		}
	}

	private void initLdap(ProgressLog startuplog)
	{
		// Keeps only the most recent failure. Each failing directory is disabled and noted in the
		// log while the loop goes on with the rest.
		UncheckedException lastEx = null;
		for (JNDI_LDAP_Config ldap : config.getAUTHENTICATION_JNDI_LDAP()
		                                                   .getJNDI_LDAPS())
		{
			try
			{
				directories.add(ApplicationServer.getInjector().getInstance(ResourceFactory.class).createDirectory(ldap));
			}
			catch (UncheckedException ex)
			{
				lastEx = ldap.disable("Authentication not possible with the LDAP directory", ex, null);
				startuplog.add("LDAP directory skipped " + lastEx.toString());
			}
		}
		// Startup fails only when at least one directory failed and none was created. For example,
		// two configured with one failing leaves one directory and no error.
		if (lastEx != null && directories.isEmpty())
			throw lastEx;
		startuplog.add("User Management LDAP connection");
	}

	private void initSso(ProgressLog startuplog)
	{
		// Unlike initLdap, a directory that throws an UncheckedException is only logged and does
		// not stop startup.
		for (JNDI_LDAP_Config ldap : config.getAUTHENTICATION_SSO().getJNDI_LDAPS())
		{
			try
			{
				directories.add(ApplicationServer.getInjector().getInstance(ResourceFactory.class).createDirectory(ldap));
			}
			catch (UncheckedException ex)
			{
				logException(ex);
			}
		}
		startuplog.add("User Management SSO/LDAP connection");
	}

	private static void logException(UncheckedException ex)
	{
		ex.log();
	}
	
	/**
	 * A missing configuration and one with use switched off are treated alike.
	 */
	private static boolean isDisabled(USERMANAGEMENT_Config usermanagement)
	{
		return usermanagement == null || !usermanagement.isUse();
	}

	/** gets the {@link UserManagementService} singleton instance
	 */
	public static UserManagementService getInstance()
	{
		// During setup this returns the object being built rather than the one held by the
		// application manager.
		UserManagementService current = initializing.get();
		if(current != null)
			return current;
		return ApplicationManager.getInstance().getUserManagement();
	}

	public static UncheckedException getLastInitException()
	{
		return lastInitException;
	}
	
	public AuthenticationType getPasswordPolicy()
	{
		return AuthenticationTypeResolver.resolveType(config);
	}

	public boolean isNotRestrictedToRoles()
	{
		// No configuration, or SSO, means restricted. Otherwise the first configured scheme in the
		// order basic, JNDI LDAP, NTLM, PVP, HTTP decides by negating its use-only-roles flag, and
		// OAuth 2 or no scheme yields true. For example, basic with use-only-roles false gives
		// true.
		if (config == null
		 || config.getAUTHENTICATION_SSO() != null)
			return false;
		if (config.getAUTHENTICATION_BASIC() != null)
			return !config.getAUTHENTICATION_BASIC().isUse_Only_Roles();
		if (config.getAUTHENTICATION_JNDI_LDAP() != null)
			return !config.getAUTHENTICATION_JNDI_LDAP().isUse_Only_Roles();
		if (config.getAUTHENTICATION_NTLM() != null)
			return !config.getAUTHENTICATION_NTLM().isUse_Only_Roles();
		if (config.getAUTHENTICATION_PVP() != null)
			return !config.getAUTHENTICATION_PVP().isUse_Only_Roles();
		if (config.getAUTHENTICATION_HTTP() != null)
			return !config.getAUTHENTICATION_HTTP().isUse_Only_Roles();
		if (config.getAUTHENTICATION_OAUTH_2() != null)
			return true;
		return true;
	}

	public static void reset()
	{
		try
		{
			// When no active object exists, the stored startup error is thrown if there is one;
			// otherwise an unexpected-state error is thrown.
			UserManagementService um = getInstance();
			if (null == um)
				if (null != ApplicationServer.getInstance().getStartupError())
					throw ApplicationServer.getInstance().getStartupError();
				else
					throw new UncheckedException(
					  "User manager not instantiated", null,
					  LOG_ERROR_CODE.UNEXPECTED_STATE);
			
			// The write connection is reset first. The exception factory and the anonymous user
			// are refreshed only when a read connection exists, because loading the anonymous user
			// goes through it.
			if(um.writeConnection != null)
				um.writeConnection.reset();
			if(um.readConnection  != null)
			{
				um.readConnection.reset();
					if (um.exceptionFactory != null)
						um.exceptionFactory.reset();
				um.initAnonymousUser();
			}
		}
		catch (Exception e1)
		{
			// Failures caught here are rewrapped with the reset message, through the database
			// exception factory when one is available, then logged and rethrown.
			UncheckedException excp = createException("Failed to reset User Management", e1);
			logException(excp);
			throw excp;
		}
	}

	public String[] getGroupNames()
	{
		try
		{
			// Returns null rather than an empty array when there is no read connection, unlike
			// getUserNames.
			if (readConnection == null )
				return null;
			return readConnection.getGroupNames ();
		}
		catch (Exception e)
		{
			throw ThrowableUtil.toUnchecked("Failed to get all group names from User Management", e);
		}
	}
	
	public String[] getUserNames()
	{
		try
		{
			// User names are listed only when login is not restricted to roles. Otherwise the
			// result is an empty array, and so it is on any failure, which is only logged.
			if (isNotRestrictedToRoles())
			{
				ensureInitialized();
				if (getInstance().readConnection != null)
					return getInstance().readConnection.getUserNames();
			}
		}
		catch (Exception e)
		{
			createException("Failed to get user names from User Management", e).log();
		}
		return new String[0];
	}

	public String[] getWhereClauses(String projectServerPath, String layerName)
	{
		// The empty synchronized block waits until no other thread holds the configuration lock,
		// which the constructor keeps for the whole of initialization.
		if (config != null)
			synchronized(config)
			{
			}
		// Without a read connection no attributive filters apply, and an empty array is returned.
		if (getInstance().readConnection != null)
			try
			{
				return getInstance().readConnection.getWhereClauses(projectServerPath, layerName);
			}
			catch (Exception e)
			{
				throw ThrowableUtil.toUnchecked("Failed to get all attributive filters defined for the layer " +
						layerName + " from the service " + projectServerPath, e);
			}
		return new String[0];
	}
	
	public void changePassword(Secret newPassword, LoginContext currentUser)
	{
		// Validation runs before any database call, so a rejected password throws its specific
		// client error code without touching the write connection.
		validatePassword(currentUser, newPassword);
		IUserLogin user = null;
		boolean success = false;
		UncheckedException lastex = null;
				
		try
		{
			// Logs in on the write connection with the current credentials, then changes the
			// password from the old one to the new one. success stays false if the login yields no
			// user or the change returns false.
			user = writeConnection.login(currentUser.getUsername(), 
					  currentUser.getPassword().toString());
			if (user != null)
				success = user.changePassword(currentUser.getPassword().toString(), 
						 newPassword.toString()); 
		}
		catch (Exception ex) 
		{
		  lastex = createException("Failed to change the password of the user "
				  					+ currentUser.getUsername(), ex);
		}
		// The login context is updated only after the database has accepted the change. The cause
		// passed on is null unless an exception occurred.
		if (success)
		{
			currentUser.setPassword(newPassword);
			currentUser.setPasswordChangeRequired(false);
		}
		else
			throw ThrowableUtil.toUnchecked("Failed to change the password of the user '"
					+ currentUser.getUsername() 
					+ "'. User cannot connect to User Management. " +
					"Possible reason: old password is wrong or some other one.", 
					lastex, CLIENT_ERROR_CODE.UM_PASSWORD_CAN_NOT_BE_CHANGED);
	}
	
	private void validatePassword(LoginContext currentUser, Secret newPassword)
	{
		// Checks run in a fixed order and the first failing one throws: write connection, minimum
		// length, not equal to the login, character classes, not equal to the old password.
		if(!hasWriteConnection())
			throw ThrowableUtil.toUnchecked("There is no writable connection " +
									 "to the user management database! " +
									 "Password cannot be changed!", null,
									 LOG_ERROR_CODE.UM_NOT_WRITABLE);
		if(newPassword.toString().length() < 
		   config.getDBCONNECT_WRITE().getMin_Size())
			throw new UncheckedException("Password is too short", null,
					  CLIENT_ERROR_CODE.UM_NEW_PASSWORD_TOO_SHORT, 
					  config.getDBCONNECT_WRITE().getMin_Size());
		// Compared case-insensitively with the login of the current auth context.
		if (config.getDBCONNECT_WRITE().isNot_Userid()
		 && AuthContext.getInstance().getUserLogin().equalsIgnoreCase(newPassword.toString()))
			throw new UncheckedException("The password can not be equal to the user id", null,
					CLIENT_ERROR_CODE.UM_NEW_PASSWORD_EQUALS_LOGIN);
		// Each character counts in exactly one class, and anything that is neither digit nor
		// letter, spaces included, counts as special. With minimums of 2 digits, 3 letters and 1
		// special, 'abc12!' counts 2, 3 and 1 and passes, while 'abc12' fails with 'not enough
		// special characters'.
		int digit   = 0; 
		int letters = 0;
		int special = 0;
		for(int i = 0; i < newPassword.toString().length(); i++)
		{
			if (Character.isDigit(newPassword.toString().charAt(i)))
				digit++;
			else if(Character.isLetter(newPassword.toString().charAt(i)))
				letters++;
			else
				special++;
		}
		if(digit   < config.getDBCONNECT_WRITE().getMin_Digit ()
		|| letters < config.getDBCONNECT_WRITE().getMin_Letter()
		|| special < config.getDBCONNECT_WRITE().getMin_Special_Characters())
			throw new UncheckedException("Password is not valid (" + 
				(digit   < config.getDBCONNECT_WRITE().getMin_Digit () ? "not " : "") + 
			    "enough digit, " + 
			    (letters < config.getDBCONNECT_WRITE().getMin_Letter() ? "not " : "") + 
			    "enough letter, " +
			    (special < config.getDBCONNECT_WRITE().getMin_Special_Characters() ? "not " : "") + 
			    "special characters)", null,
			    CLIENT_ERROR_CODE.UM_NEW_PASSWORD_NOT_VALID, 
			    config.getDBCONNECT_WRITE().getMin_Digit(),
  			    config.getDBCONNECT_WRITE().getMin_Letter(),
  			    config.getDBCONNECT_WRITE().getMin_Special_Characters());
		// Compares with Secret equality against the password held in the login context.
		if (newPassword.equals(currentUser.getPassword()))
			throw new UncheckedException("The password cannot be the same as the old one!", null,
				            CLIENT_ERROR_CODE.UM_NEW_PASSWORD_EQUALS_OLD_PASSWORD);
	}

	public List<LdapDirectory> getDirectories()
	{
		// Returns the live internal list when it has entries, so callers see later changes to it;
		// a null or empty list gives a fresh empty list.
		return CollectionUtils.isEmpty(directories)
		   ? new ArrayList<LdapDirectory>()
		   : directories;
	}

	public static boolean isUsernameDisplayLogin()
	{
		// This and isDisplayRoleDescription return false when there is no active object or it runs
		// without configuration.
		if (getInstance() == null)
			return false;
		USERMANAGEMENT_Config um = getInstance().getConfig();
		if (um == null)
			return false;
		return um.getUsername_Display() == Username_Display_List.USERNAME____LOGIN__;
	}
	
	public static boolean isDisplayRoleDescription()
	{
		if (getInstance() == null)
			return false;
		USERMANAGEMENT_Config um = getInstance().getConfig();
		if (um == null)
			return false;
		return um.isDisplay_Role_Description();
	}
	
	/** @return true if there is no instance, otherwise whether it has a read connection
	 */
	public static boolean isReadConnected()
	{
		// With no active object this reports true, which makes isProjectLocked treat every project
		// as unlocked.
		UserManagementService um = getInstance();
		if (um == null)
			return true;
		return um.readConnection != null;
	}
	
	public static boolean isProjectLocked(String projectName)
	{
		// A read connection means no project is locked. Without one, a known project is locked
		// when it has authorization settings, and an unknown project name counts as locked.
		if (isReadConnected())
			return false;
		Reference reference = ProjectManager.getInstance().getProjectReference(projectName);
		if (reference != null)
			return null != Project.getAuthorization((ProjectConfigFile)reference.getResource());
		
		return true;
	}
	
	public static boolean hasWriteConnection()
	{
		return getInstance().writeConnection != null;
	}
	
	public AuthorizedUser getAnonymousUser()
	{
		return anonymousUser;
	}
	
	public USERMANAGEMENT_Config getConfig()
	{
		return this.config;
	}
	
	public RestrictionForLayersResolver getAggregationRules()
	{
		// A new resolver is built on each call from the rights-aggregation rules of the
		// configuration.
		RestrictionForLayersResolver ret = new RestrictionForLayersResolver();
		ret.setConfig(config.getUSERMANAGEMENT_RIGHTS_AGGREGATION_RULES());
		return ret;
	}

	private static UncheckedException createException(String string, Exception e1)
	{
		// Falls back to the generic conversion when there is no active object or no exception
		// factory yet, for example before any JDBC connection was created.
		UserManagementService um = getInstance();
		if (um != null && um.exceptionFactory != null)
			return um.exceptionFactory.createException(string, e1);
		return ThrowableUtil.toUnchecked(string, e1);
	}

	private void ensureInitialized()
	{
		// Precondition: exceptionFactory has been set by createConnection; it runs before each
		// login lookup.
		exceptionFactory.initialize();
	}

	private UserManagement createConnection(Dbconnect dbconnect)
	{
		// A missing database block means this connection is not configured, and the caller keeps
		// null for it.
		if(dbconnect == null)
			return null;
		UserManagement ret = new UserManagement();
		try
		{
			JdbcConnection jdbcconnection = ApplicationServer.getInjector().getInstance(ResourceFactory.class).createJdbcConnection(dbconnect);
			ExceptionFactory factory = jdbcconnection.getExceptionFactory();
				// Only the first factory obtained is kept, so one factory converts errors for both
				// connections.
				if (this.exceptionFactory == null)
					this.exceptionFactory = factory;
			// The database version can only be read once the library is connected, and it is
			// stored on the JDBC connection before it is checked.
			UserManagementConnector.connect(dbconnect, ret, jdbcconnection, createCachingBean());
			VersionNumberUmDb dbVersion = VersionNumberUmDb.parse(ret.getDbVersion());
			jdbcconnection.setDatabaseVersion(dbVersion);
			checkDatabaseVersion(dbVersion);
			configureAggregation(ret);
		}
		catch (Throwable e)
		{
			Throwable error = e;
			// An InvocationTargetException is unwrapped to its target before the checks below.
			if (error instanceof InvocationTargetException)
				error = ((InvocationTargetException)error).getTargetException();
			// License errors pass through unchanged. A failed SQL query is re-created through the
			// exception factory from its SQL cause, and everything except the license case ends up
			// wrapped as UM_NO_CONNECTION.
			if (error instanceof UncheckedException)
				if (((UncheckedException)error).isCode(CLIENT_ERROR_CODE.UM_NO_LICENSE))
					throw (UncheckedException)error;
			if (error instanceof UserMgmtException)
				if (((UserMgmtException)error).isCode(EUserMgmtErrorCode.SQL_QUERY_FAILED))
					if (this.exceptionFactory != null)
						error = this.exceptionFactory.createException("User Management not initialized", 
								                                 ((UserMgmtException)error).getCause());
			throw new UncheckedException("Failed to connect to the authorization database", 
			  error, CLIENT_ERROR_CODE.UM_NO_CONNECTION);
		}
		return ret;
	}

	private static void checkDatabaseVersion(VersionNumberMisc dbVersion)
	{
		// Only a database older than the build version fails; an equal or newer one passes. For
		// example, build 11.2 against database 11.1 throws in a release build and is only logged
		// in a debug build.
		if (BuildInfo.version.compareTo(dbVersion) == EVersionComparison.GREATER_THAN)
		{
			final String message = String.format(
					"Expected version of User Management database is %s or higher. "
					+ "Instead version %s was found. User Management database needs to be "
					+ "upgraded first. Please refer to documentation on WebOffice installation media.",
					BuildInfo.version.toString(), dbVersion.toString());
			if (BuildInfo.isDebugBuild())
				LOGGER.error(message);
			else
				throw new UncheckedException(message, null,
				                             CLIENT_ERROR_CODE.UM_NO_CONNECTION);
		}

	}

	private CachingBean createCachingBean()
	{
		// With no caching block, no cache settings are passed to the connect call.
		USERMANAGEMENT_CACHING_Config cachingConfig = config.getUSERMANAGEMENT_CACHING();
		if (cachingConfig == null)
			return null;
		
		// One size drives all limits: a size of 500 gives an initial and per-type capacity of 500
		// and a total limit of 1000.
		final int cacheSize = cachingConfig.getSize();
		return new CachingBean.Builder()
		      .setEnabled(true)
		      .setInitialtypecapacity(cacheSize)
		      .setTotallimit(cacheSize * 2)
		      .setTypelimit(cacheSize)
		      .build();
	}

	private void configureAggregation(UserManagement u)
	{
		if (u == null)
			return;
		// Role aggregation combines all of the user's groups; without it, only the currently
		// active group counts.
		if (this.config.isUse_Role_Aggregation())
			u.setAggregationOfUserGroups(EAggregationOfUserGroups.USE_ALL_USER_GROUPS);
		else
			u.setAggregationOfUserGroups(EAggregationOfUserGroups.USE_ONLY_CURRENT_ACTIVE_USER_GROUP);
	}

	private void initAnonymousUser()
	{
		String anonymousUsername = null;
		// The anonymous login comes from the first configured block among JNDI LDAP, UM and PVP. A
		// blank login returns early and leaves the current field unchanged.
		if (config.getAUTHENTICATION_JNDI_LDAP() != null)
			anonymousUsername = config.getAUTHENTICATION_JNDI_LDAP().getAnonymous_Login();
		else if (config.getAUTHENTICATION_UM() != null)
			anonymousUsername = config.getAUTHENTICATION_UM().getAnonymous_Login();
		else if (config.getAUTHENTICATION_PVP() != null)
			anonymousUsername = config.getAUTHENTICATION_PVP().getAnonymous_Login();
		
		if (StringUtils.isBlank(anonymousUsername))
			return;
		
		AuthorizedUser anonymousUser = null;
		Exception exception = null;
		try
		{
			anonymousUser = loadAuthorizedUser(LoginFactory.createLoginContext(anonymousUsername, null));
		}
		catch(Exception ex)
		{
			exception = ex;
		}
		
		// A missing anonymous user is logged, not thrown, and the field is then set to null.
		if (anonymousUser == null)
			ThrowableUtil.toUnchecked("Please either define in User Management a user named '"
				+ anonymousUsername
				+ "' and assign a role to him, or change the anonymous login of the application.",
				exception, LOG_ERROR_CODE.UM_ANONYMOUS_LOGIN_NOT_RECOGNIZED).log();
		this.anonymousUser = anonymousUser;
	}
	
	public IUserLogin findLogin(String login)
	{
		ensureInitialized();
		try
		{
			// Looks the user up by name without a password; loadAuthorizedUser treats a null
			// result as an unknown user.
			return readConnection.login(login);
		}
		catch (UserMgmtException e)
		{
			throw createException(
					String.format("Failed to check whether the username %s exists.", login), e);
		}
	}
	
	public IUserLogin authenticate(String login, Secret password)
	{
		ensureInitialized();
		try
		{
			// Checks the password through the read connection; library errors become
			// UncheckedExceptions through createException.
			return readConnection.login(login, password.toString());
		}
		catch (UserMgmtException e)
		{
			throw createException(String.format("Failed to authenticate the user %s.", login), e);
		}
	}	
	
	public IUserLogin loginWithRights(List<String> rights, String login)
	{
		ensureInitialized();
		try
		{
			// Loads the rights of a user already authenticated elsewhere, so no password is
			// passed. The error message names the active password policy.
			return getInstance().readConnection.login(rights, login);
		}
		catch (UserMgmtException e)
		{
			throw createException(
					String.format("Failed to get the rights of the user %s already authenticated using the %s method.", 
							login, getInstance().getPasswordPolicy().toString()), e);
		}
	}
	
	public float passwordExpiryDays(IUserLogin user)
	{
		// Returns 0 when expiry is off, that is, when there is no write connection or the maximum
		// age is 0 or less.
		if (writeConnection == null)
			return 0f;
		// With a maximum age of 30 days and a timestamp difference of 864000 seconds, the result
		// is 864000 / 86400 - 30 = -20. A positive result means the password expired that many
		// days ago.
		if (config.getDBCONNECT_WRITE().getMaximum_Password_Age() <= 0)
			return 0f;
		// days since the password timestamp minus the maximum age (negative while still valid)
		return (DateFormats.currentTimestamp() - user.getPasswordTimestamp())/SECONDS_PER_DAY
		        - config.getDBCONNECT_WRITE().getMaximum_Password_Age();
	}
	
	public boolean hasPasswordExpiry()
	{
		return writeConnection != null
	       && config.getDBCONNECT_WRITE().getMaximum_Password_Age() > 0;
	}
	
	private AuthorizedUser loadAuthorizedUser(LoginContext context)
	{
		// The user is found without checking a password; an unknown login is logged at debug level
		// and yields null.
		IUserLogin iuserlogin = findLogin(context.getUsername());
		if (iuserlogin == null)
		{
			LOGGER.debug("Unknown user " + context.getUsername());
			return null;
		}
		else
		{
			AuthorizedUser user = UserFactory.createUser(false, iuserlogin, context);
			return user;
		}
	}
	
	public void changePasswordFromRequest(IHttpRequestWrapper request, LoginContext currentUser)
	{
		// Does nothing unless both fields are present, both values are non-empty and they match;
		// only then can changePassword throw.
		if (!hasPasswordParams(request))
			return;
		HttpParam passwordStr = request.getParameter(PARAM.password_change);
		Secret password = new Secret(passwordStr.getValue());
		if (password.isEmpty())
			return;
		
		HttpParam passwordRepeatStr = request.getParameter(PARAM.password_change_repeat);
		Secret passwordRepeat = new Secret(passwordRepeatStr.getValue());
		if (passwordRepeat.isEmpty())
			return;
		
		if (!password.equals(passwordRepeat))
			return;
		
		changePassword(password, currentUser);
	}

	public static boolean hasPasswordParams(IHttpRequestWrapper request)
	{
		return request.getParameter(PARAM.password_change) != null &&
			   request.getParameter(PARAM.password_change_repeat) != null;
	}
	
	public static boolean isRoleAggregation()
	{
		// Uses the active object's configuration and returns false when user management is
		// disabled.
		USERMANAGEMENT_Config um = getInstance().getConfig();
		if (um == null)
			return false;
		else
			return um.isUse_Role_Aggregation();
	}
	
	public void disconnect()
	{
		try
		{
			// The read connection is closed before the write one, and failures are wrapped with
			// the APPLI_RELOADED log code.
			if (readConnection != null)
				readConnection.disconnect();
			if (writeConnection != null)
				writeConnection.disconnect();
		}
		catch (Exception e)
		{
			throw new UncheckedException(
				"Failed to disconnect from the authorization database", e,
				LOG_ERROR_CODE.APPLI_RELOADED);
		}
		
	}
}
