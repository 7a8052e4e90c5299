package com.tormerel.core.application;

import at.co.synergis.usermgmt.UserManagement;
import at.co.synergis.usermgmt.cache.config.CachingBean;
import at.co.synergis.usermgmt.itf.EAggregationOfUserGroups;
import at.co.synergis.usermgmt.itf.EUserMgmtErrorCode;
import at.co.synergis.usermgmt.itf.IUserLogin;
import at.co.synergis.usermgmt.itf.UserMgmtException;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.authorization.session.AuthorizationFactory;
import com.tormerel.core.authorization.session.ReloadGuard;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.authorization.users.InternalUserFactory;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.config.appli.Dbconnect;
import com.tormerel.core.config.appli.JNDI_LDAP_Config;
import com.tormerel.core.config.appli.USERMANAGEMENT_CACHING_Config;
import com.tormerel.core.config.appli.USERMANAGEMENT_Config;
import com.tormerel.core.config.appli.Username_Display_List;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.data.connect.ConnectionManager;
import com.tormerel.core.data.connect.JdbcDatabase;
import com.tormerel.core.data.connect.jdbc.JdbcDriverType;
import com.tormerel.core.data.connect.ldap.LdapDirectory;
import com.tormerel.core.data.connect.provider.DbUmConnectionProvider;
import com.tormerel.core.login.authentication.AuthTypeResolver;
import com.tormerel.core.login.authentication.AuthenticationType;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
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
 * UserManager encapsulates the User Management (UM) API. It maintains the
 * connections to the user management database. Additionally, several methods
 * allow for changing the user's password, checking rights of a user, etc.
 */
public class UserManager {

	private static final float SECONDS_PER_DAY = 86400.0f;
	private static final Logger LOG = Logs.USER;

	/** The instance of the user manager while this thread constructs it */
	private static final ThreadLocal<UserManager> instance = new ThreadLocal<>();

	/** The configuration settings for this user manager */
	private final USERMANAGEMENT_Config config;

	/** The read-only user management connection */
	private final UserManagement readConnection;

	/** The read-write user management connection */
	private final UserManagement writeConnection;

	/** The list of LDAP directory connection(s) belonging to this connection */
	private List<LdapDirectory> ldapConnections;

	/** The internal user dedicated to anonymous connections */
	private User anonymousUser;

	/** Manager of open connections and statements. Might be <code>null</code> */
	private JdbcDatabase connectionManager;

	/** Name of the internal application */
	public static final String APPLICATION_NAME = "WebOffice";

	private static UncheckedException initException;

	/**
	 * Create the user manager for the given configuration.
	 * 
	 * @param config
	 *            User management config
	 * @param parentAction
	 *            Action receiving the initialization steps; if
	 *            <code>null</code>, an own action is created and reported via
	 *            {@link TimedAction#reportTo(Logger)}
	 */
	UserManager(USERMANAGEMENT_Config config, TimedAction parentAction) {

		TimedAction action = parentAction;
		if (action == null) {
			action = new TimedAction("User Management initialization", Logs.UTIL);
		}
		// With no config or with use turned off, every connection is left null and the LDAP list
		// empty. Later methods treat a null readConnection as "user management not active".
		if (isConfigDisabled(config)) {
			if (config == null) {
				action.addStep("User Management is not configured. Application will work without it (anonymous, or UM Light)");
			} else {
				action.addStep("User Management configuration turned off. Application will work without it (anonymous, or UM Light)");
			}
			this.config = null;
			this.readConnection = null;
			this.writeConnection = null;
			this.ldapConnections = new ArrayList<LdapDirectory>();
			this.anonymousUser = null; // user is null if
										// config==null || !config.isUse()
			synchronized (this) {
				initException = null;
			}
			return;
		}

		// The lock on the config object is held for the whole construction, so any code that
		// synchronizes on the same config waits until the connections, LDAP registrations and
		// anonymous user are in place. While it runs, getInstance() on this thread returns this
		// half-built object to helpers called from inside the constructor; other threads keep
		// getting the active manager.
		synchronized (config) {
			instance.set(this);
			try {
				this.config = config;
				this.readConnection = createUserManagement(config.getDBCONNECT_READ());
				if (readConnection != null) {
					action.addStep("User Management read-only connection");
				}
				this.writeConnection = createUserManagement(config.getDBCONNECT_WRITE());
				if (writeConnection != null) {
					action.addStep("User Management write-only connection");
				}
				this.ldapConnections = new ArrayList<LdapDirectory>();
				// JNDI LDAP takes precedence. SSO directories are registered only when no JNDI
				// LDAP block is configured.
				if (config.getAUTHENTICATION_JNDI_LDAP() != null) {
					initLdapConnections(action);
				} else if (config.getAUTHENTICATION_SSO() != null) {
					initSsoConnections(action);
				}
				loadAnonymousUser();
				if (anonymousUser != null) {
					action.addStep("User Management anonymous user");
				} else {
					action.addStep("User Management initialized");
				}
				initException = null;
			} catch (UncheckedException ex) {
				// Kept in a static field so callers can later read the failure through
				// getInitException(). The exception is still rethrown, so construction fails.
				initException = ex;
				logError(ex);
				throw ex;
			} finally {
				// Cleared on success and on failure alike, so after construction getInstance()
				// always goes back to the application context and never returns a half-built
				// manager.
				instance.remove();
				// only an action created here is reported here
				if (parentAction == null) {
					action.reportTo(Logs.CONTROLLER);
				}
			}
		}
	}

	/**
	 * Initialize LDAP connection for access to the directory and user
	 * authentication via LDAP for every <code>Jndi_Ldap_Config</code> that is
	 * configured. In case of errors, only the erroneous connection is disabled.
	 */
	private void initLdapConnections(TimedAction action) {
		UncheckedException error = null;
		for (JNDI_LDAP_Config ldapConfig : config.getAUTHENTICATION_JNDI_LDAP().getJNDI_LDAPS()) {
			try {
				ldapConnections.add(ConnectionManager.registerJndi(ldapConfig));
			} catch (UncheckedException ex) {
				// Disabling marks this single LDAP config unusable and returns the error that is
				// then reported.
				error = ldapConfig.disable("Authentication not possible with the LDAP directory", ex, null);
				action.addStep("LDAP directory skipped " + error.toString());
			}
		}
		// One failing directory does not stop initialization. The last error is thrown only when
		// no directory could be registered at all, so with two configs where one fails, the
		// working one is used.
		if (error != null && ldapConnections.isEmpty()) {
			throw error;
		}
		action.addStep("User Management LDAP connection");
	}

	/**
	 * Initialize LDAP connection for access to the directory and user
	 * authentication via SSO/LDAP for every <code>Jndi_Ldap_Config</code> that
	 * is configured. In case of errors, the error is logged and the erroneous
	 * connection is skipped.
	 */
	private void initSsoConnections(TimedAction action) {
		// Unlike the LDAP path, failures here are only logged and never thrown, even when every
		// directory fails.
		for (JNDI_LDAP_Config ldapConfig : config.getAUTHENTICATION_SSO().getJNDI_LDAPS()) {
			try {
				ldapConnections.add(ConnectionManager.registerJndi(ldapConfig));
			} catch (UncheckedException ex) {
				logError(ex);
			}
		}
		action.addStep("User Management SSO/LDAP connection");
	}

	private static void logError(UncheckedException ex) {
		ex.log();
	}

	/**
	 * Return true if the given configuration is not provided or explicitly
	 * disabled.
	 */
	private static boolean isConfigDisabled(USERMANAGEMENT_Config config) {
		return config == null || !config.isUse();
	}

	public static UserManager getInstance() {
		final UserManager constructing = instance.get();
		if (constructing != null) {
			return constructing; // set while this thread runs the constructor
		}
		return ApplicationContext2.getInstance().getUserManagement();
	}

	public static UncheckedException getInitException() {
		return initException;
	}

	/**
	 * @return Provides the configured authorization provider for WebOffice
	 */
	public AuthenticationType getAuthorizationProvider() {
		return AuthTypeResolver.resolve(config);
	}

	/**
	 * @return true if the authorization provider is enabled else false
	 */
	public boolean isAuthorizationEnabled() {
		// SSO never enables authorization, even when other authentication blocks are also present.
		// The first configured block in this order decides, and OAuth 2 or no block at all means
		// enabled.
		if (config == null || config.getAUTHENTICATION_SSO() != null) {
			return false;
		} else if (config.getAUTHENTICATION_BASIC() != null) {
			return !config.getAUTHENTICATION_BASIC().isUse_Only_Roles();
		} else if (config.getAUTHENTICATION_JNDI_LDAP() != null) {
			return !config.getAUTHENTICATION_JNDI_LDAP().isUse_Only_Roles();
		} else if (config.getAUTHENTICATION_NTLM() != null) {
			return !config.getAUTHENTICATION_NTLM().isUse_Only_Roles();
		} else if (config.getAUTHENTICATION_PVP() != null) {
			return !config.getAUTHENTICATION_PVP().isUse_Only_Roles();
		} else if (config.getAUTHENTICATION_HTTP() != null) {
			return !config.getAUTHENTICATION_HTTP().isUse_Only_Roles();
		} else if (config.getAUTHENTICATION_OAUTH_2() != null) {
			return true;
		} else {
			return true;
		}
	}

	/**
	 * Reset all underlying connections associated to the {@link UserManager}
	 */
	public static void reset() {
		try {
			UserManager userManager = UserManager.getInstance();
			if (null == userManager) {
				// A startup error from the application is rethrown in preference to the generic
				// "not instantiated" error.
				if (null != ApplicationLifecycle.getInstance().getStartupError()) {
					throw ApplicationLifecycle.getInstance().getStartupError();
				}
				throw new UncheckedException("User manager not instantiated", null, LOG_ERROR_CODE.UNEXPECTED_STATE);
			}
			if (null != userManager.writeConnection) {
				userManager.writeConnection.reset();
			}
			// The connection manager and anonymous user are refreshed only when a read connection
			// exists.
			if (null != userManager.readConnection) {
				userManager.readConnection.reset();
				if (null != userManager.connectionManager) {
					userManager.connectionManager.clearFailure();
				}
				userManager.loadAnonymousUser();
			}
		} catch (Exception ex) { // resetting user management failed
			UncheckedException error = createAuthorizationError("Failed to reset User Management", ex);
			logError(error);
			throw error;
		}
	}

	public String[] getGroupNames() {
		try {
			if (readConnection == null) {
				// Null, not an empty array, means there is no read connection.
				return null;
			}
			return readConnection.getGroupNames();
		} catch (Exception ex) {
			throw ThrowableUtil.create("Failed to get all group names from User Management", ex);
		}
	}

	public String[] getUserNames() {
		try {
			// Returns an empty array rather than null when authorization is disabled, no read
			// connection exists, or the lookup fails. Failures are logged, not thrown.
			if (isAuthorizationEnabled()) {
				ensureInitialized();
				if (getInstance().readConnection != null) {
					return getInstance().readConnection.getUserNames();
				}
			}
		} catch (Exception ex) {
			createAuthorizationError("Failed to get user names from User Management", ex).log();
		}
		return new String[0];
	}

	public String[] getWhereClauses(String resourceName, String layerName) {

		if (config != null) {
			// The empty block only waits for the lock on the config object. If a constructor for
			// this config is still running, this call blocks until it has finished before reading
			// the connection.
			synchronized (config) {
			}
		}

		// Reads the connection of the current instance, which can be a different object from this
		// one.
		if (UserManager.getInstance().readConnection != null) {
			try {
				return UserManager.getInstance().readConnection.getWhereClauses(resourceName, layerName);
			} catch (Exception ex) {
				throw ThrowableUtil.create("Failed to get all attributive filters defined for the layer " + layerName
						+ " from the service " + resourceName, ex);
			}
		}

		return new String[] {};
	}

	/**
	 * Change the password of the authenticated user.
	 * 
	 * @param newPassword
	 *            The new password to set
	 * @param auth
	 *            The authentication of the user
	 */
	public void changePassword(Password newPassword, SessionAuthorization auth) {

		// Validation runs before any login attempt, so a rejected password never reaches the
		// database.
		validatePassword(auth, newPassword);

		boolean success = false;

		IUserLogin login = null;
		UncheckedException error = null;
		try {
			// The login uses the old password held in the authentication. A wrong old password
			// gives a null login or an exception, and both end in the error below.
			login = writeConnection.login(auth.getUsername3(), auth.getPassword().toString());
			if (null != login) {
				success = login.changePassword(auth.getPassword().toString(), newPassword.toString());
			}
		} catch (Exception ex) { // login failed
			error = createAuthorizationError("Failed to change the password of the user " + auth.getUsername3(), ex);
		}

		// The session copy of the password changes only after the database accepted the change.
		if (success) {
			auth.setAuthInfo(newPassword);
			auth.setPasswordChangeRequired(false);
		} else {
			throw ThrowableUtil.createWithCode(
					"Failed to change the password of the user '" + auth.getUsername3()
							+ "'. User cannot connect to User Management. Possible reason: old password is wrong or some other one.",
					error, CLIENT_ERROR_CODE.UM_PASSWORD_CAN_NOT_BE_CHANGED);
		}
	}

	/**
	 * Validate the new password (min. size, min. no. of digits, letters,
	 * special characters, etc. ).
	 * 
	 * @param newPassword
	 *            The new password to be set
	 */
	private void validatePassword(SessionAuthorization auth, Password newPassword) {

		// Checked first because every rule below reads the write connection's settings.
		if (!UserManager.hasWritableConnection()) {
			throw ThrowableUtil.createWithCode(
					"There is no writable connection to the user management database! Password cannot be changed!",
					null, LOG_ERROR_CODE.UM_NOT_WRITABLE);
		}

		if (newPassword.toString().length() < this.config.getDBCONNECT_WRITE().getMin_Size()) {
			throw new UncheckedException("Password is too short", null, CLIENT_ERROR_CODE.UM_NEW_PASSWORD_TOO_SHORT,
					this.config.getDBCONNECT_WRITE().getMin_Size());
		}

		// Compared without regard to case against the short login name of the current session.
		if (this.config.getDBCONNECT_WRITE().isNot_Userid() && ReloadGuard.current().getShortLoginName()
				.equalsIgnoreCase(newPassword.toString())) {
			throw new UncheckedException("The password can not be equal to the user id", null,
					CLIENT_ERROR_CODE.UM_NEW_PASSWORD_EQUALS_LOGIN); // password
																		// equals
																		// the
																		// user's
																		// login
		}

		int numOfDigit = 0;
		int numOfLetter = 0;
		int numOfSpecial = 0;
		// Every character that is neither a digit nor a letter counts as special, including
		// spaces. For example, "ab1!" gives 1 digit, 2 letters and 1 special.
		for (int i = 0; i < newPassword.toString().length(); i++) {
			if (Character.isDigit(newPassword.toString().charAt(i))) {
				numOfDigit++;
			} else if (Character.isLetter(newPassword.toString().charAt(i))) {
				numOfLetter++;
			} else {
				numOfSpecial++;
			}
		}
		if (numOfDigit < this.config.getDBCONNECT_WRITE().getMin_Digit()
				|| numOfLetter < this.config.getDBCONNECT_WRITE().getMin_Letter()
				|| numOfSpecial < this.config.getDBCONNECT_WRITE().getMin_Special_Characters()) {
			throw new UncheckedException("Password is not valid ("
					+ (numOfDigit < this.config.getDBCONNECT_WRITE().getMin_Digit() ? "not " : "") + "enough digit, "
					+ (numOfLetter < this.config.getDBCONNECT_WRITE().getMin_Letter() ? "not " : "") + "enough letter, "
					+ (numOfSpecial < this.config.getDBCONNECT_WRITE().getMin_Special_Characters() ? "not " : "")
					+ "special characters)", null, CLIENT_ERROR_CODE.UM_NEW_PASSWORD_NOT_VALID,
					this.config.getDBCONNECT_WRITE().getMin_Digit(),
					this.config.getDBCONNECT_WRITE().getMin_Letter(),
					this.config.getDBCONNECT_WRITE().getMin_Special_Characters()); // password
																					// validation
		}

		// Checked last, so a password that equals the old one but breaks a rule above gets the
		// rule error.
		if (newPassword.equals(auth.getPassword())) {
			throw new UncheckedException("The password cannot be the same as the old one!", null,
					CLIENT_ERROR_CODE.UM_NEW_PASSWORD_EQUALS_OLD_PASSWORD); // new
																				// password
																				// equals
																				// the
																				// old
																				// one
		}
	}

	public List<LdapDirectory> getLdapDirectorys() {
		// An empty list is replaced by a new list, so callers never receive this manager's list
		// when it is empty.
		return CollectionUtils.isEmpty(ldapConnections) ? new ArrayList<LdapDirectory>() : ldapConnections;
	}

	/**
	 * Return true if the username is displayed as a login (option configured at
	 * installation time).
	 */
	public static boolean isUsernameDisplayedAsLogin() {
		if (UserManager.getInstance() == null) {
			return false;
		}
		UserManager mgr = UserManager.getInstance();
		USERMANAGEMENT_Config config = mgr.getConfig();
		if (config == null) {
			return false;
		}
		return config.getUsername_Display() == Username_Display_List.USERNAME____LOGIN__;
	}

	/**
	 * Return true if Role Description is displayed (option configured at
	 * installation time).
	 */
	public static boolean isRoleDescriptionDisplayed() {
		if (UserManager.getInstance() == null) {
			return false;
		}
		UserManager mgr = UserManager.getInstance();
		USERMANAGEMENT_Config config = mgr.getConfig();
		if (config == null) {
			return false;
		}
		return config.isDisplay_Role_Description();
	}

	/**
	 * Return true if the User Management is configured and has a read
	 * connection.
	 */
	public static boolean isUserManagementActive() {
		UserManager umgr = UserManager.getInstance();
		if (umgr == null) {
			return false;
		}
		return umgr.readConnection != null;
	}

	/**
	 * Return true if the given project cannot be opened. If user management is
	 * active, the restriction for this project is ignored and <code>false</code>
	 * is returned immediately, otherwise the aggregated project restrictions
	 * are checked and returned.
	 * 
	 * @param project
	 *            The name of the project
	 */
	public static boolean isProjectRestricted(String project) {
		// With active user management the restriction of a project is ignored. Without it, a
		// project that cannot be loaded counts as restricted.
		if (UserManager.isUserManagementActive()) {
			return false;
		}
		ApplicationHandle ph = ProjectManager.getInstance().loadProject(project);
		if (ph != null) {
			return null != Project.createSessionAuthorization((com.tormerel.core.config.ProjectConfigFile) ph.getApplication());
		}
		return true;
	}

	/**
	 * Return true if this manager has opened a read-write connection.
	 */
	public static boolean hasWritableConnection() {
		// Uses the current instance from getInstance(), not necessarily this object.
		return getInstance().writeConnection != null;
	}

	/** @return The internal user dedicated to anonymous connections */
	public User getCurrentUser() {
		return anonymousUser;
	}

	/** @return The configuration settings for this user manager */
	public USERMANAGEMENT_Config getConfig() {
		return config;
	}

	/**
	 * Create a user management error
	 * 
	 * @param errorMessage
	 *            The error message
	 * @param ex
	 *            Occurred <code>Exception</code>
	 */
	private static UncheckedException createAuthorizationError(String errorMessage, Exception ex) {
		UserManager m = getInstance();
		if (m == null || m.connectionManager == null) {
			return ThrowableUtil.create(errorMessage, ex);
		} else {
			return m.connectionManager.createError(errorMessage, ex);
		}
	}

	/**
	 * Ensure that the manager is initialized.
	 */
	private void ensureInitialized() {
		// Requires a connection manager. It is set only when at least one database connection was
		// registered.
		connectionManager.start();
	}

	/**
	 * Create user management connection provided via the given configuration
	 * object.
	 * 
	 * @param connect
	 *            The connection parameters
	 * @return A user management backed up by the desired database
	 */
	private UserManagement createUserManagement(Dbconnect connect) {
		if (connect == null) {
			return null;
		}

		UserManagement umgr = new UserManagement();
		// Logins are always compared case-sensitively on these connections.
		umgr.setLoginCaseSensitive(true);
		try {
			DbUmConnectionProvider cm = ConnectionManager.register(connect);
			JdbcDatabase provider = cm.getDatabase();
			// Only the first registered database is kept, normally the read connection because it
			// is created first. Later errors from either connection are built through this one.
			if (connectionManager == null) {
				// use the first connection that can be established for
				// creating error messages (e.g. erroneous version of user
				// management)
				connectionManager = provider;
			}

			connectUserManagement(connect, umgr, cm, createCachingBean());
			// check and set the database version
			final VersionNumberUmDb expectedDbVersion = VersionNumberUmDb.parse(umgr.getDbVersion());
			cm.setVersion(expectedDbVersion);
			checkDatabaseVersion(expectedDbVersion);
			applyRoleAggregation(umgr);
		} catch (Throwable th) {
			// Reflective calls wrap the real failure. Unwrapping first lets the checks below see
			// the license and SQL error codes.
			if (th instanceof InvocationTargetException) {
				th = ((InvocationTargetException) th).getTargetException();
			}
			if (th instanceof UncheckedException) {
				final UncheckedException ex = (UncheckedException) th;
				// A missing license is rethrown unchanged. Every other failure is wrapped as
				// UM_NO_CONNECTION below.
				if (ex.isCode(CLIENT_ERROR_CODE.UM_NO_LICENSE)) {
					throw ex;
				}
			}
			if (th instanceof UserMgmtException) {
				final UserMgmtException ex = (UserMgmtException) th;
				// A failed SQL query is turned into a database-specific error from the cause, when
				// a database is known, before it is wrapped.
				if (ex.isCode(EUserMgmtErrorCode.SQL_QUERY_FAILED) && connectionManager != null) {
					th = connectionManager.createError("User Management not initialized", ex.getCause());
				}
			}
			throw new UncheckedException("Failed to connect to the authorization database", th,
					CLIENT_ERROR_CODE.UM_NO_CONNECTION);
		}
		return umgr;
	}

	/**
	 * Check whether the given database version is at least the expected
	 * version.
	 */
	private static void checkDatabaseVersion(VersionNumberMisc version) {
		// Fails only when the build's required version is greater than the one found. An equal or
		// newer database version passes.
		if (BuildInfo.umDbVersion.compareTo(version) == EVersionComparison.GREATER_THAN) {
			String msg = String.format(
					"Expected version of User Management database is %s or higher. Instead version %s was found. User Management database needs to be upgraded first. Please refer to documentation on WebOffice installation media.",
					BuildInfo.umDbVersion.toString(), version.toString());
			// Development builds only log a too-old database and keep going. All other builds
			// refuse to connect.
			if (BuildInfo.isDevelopmentBuild()) {
				LOG.error(msg);
			} else {
				throw new UncheckedException(msg, null, CLIENT_ERROR_CODE.UM_NO_CONNECTION);
			}
		}
	}

	/**
	 * Create caching bean from UserManagement settings
	 * 
	 * @return caching bean, <code>null</code> if no caching is configured
	 */
	private CachingBean createCachingBean() {
		USERMANAGEMENT_CACHING_Config cachingConfig = config.getUSERMANAGEMENT_CACHING();
		if (cachingConfig == null) {
			return null;
		}
		int size = cachingConfig.getSize();
		// The total limit is twice the per-type limit. For example, size 500 gives an initial and
		// per-type capacity of 500 and a total limit of 1000.
		return new CachingBean.Builder().setEnabled(true).setInitialtypecapacity(size).setTotallimit(size * 2)
				.setTypelimit(size).build();
	}

	/**
	 * Connects the user management to datasource. Connected user management is
	 * stored in <code>userManagement</code>.
	 * 
	 * @param dbconnect
	 *            configuration parameters
	 * @param userManagement
	 *            instance to initialize
	 * @param connectionManager
	 *            the connection manager
	 * @param cachingBean
	 *            the caching bean
	 * @throws Exception
	 */
	private static void connectUserManagement(Dbconnect dbconnect, UserManagement userManagement,
			DbUmConnectionProvider connectionManager, CachingBean cachingBean) throws Exception {
		boolean success;
		final String driver = connectionManager.getDriver().getClass().getName();
		// The JDBC driver class name chooses the Oracle path, which also passes the configured
		// Oracle schema.
		if (isOracle(driver)) {
			success = userManagement.connectOracle(driver, dbconnect.getUrl(), dbconnect.getUsrname(),
					dbconnect.getPwd(), dbconnect.getOracle_Schema(), cachingBean);
		} else {
			success = userManagement.connectRDBMS(driver, dbconnect.getUrl(), dbconnect.getUsrname(), dbconnect.getPwd(),
					cachingBean);
		}
		// A connect call that returns false instead of throwing is reported with the same code as
		// a thrown failure.
		if (!success) {
			throw new UncheckedException("Failed to connect to the authorization database", null,
					CLIENT_ERROR_CODE.UM_NO_CONNECTION);
		}

	}

	/**
	 * Return true if the given driver type implies the use of Oracle.
	 * */
	private static boolean isOracle(String driver) {
		return JdbcDriverType.isOracleDriver(driver);
	}

	private void applyRoleAggregation(UserManagement umgr) {
		if (umgr == null) {
			return;
		}
		if (config.isUse_Role_Aggregation()) {
			umgr.setAggregationOfUserGroups(EAggregationOfUserGroups.USE_ALL_USER_GROUPS);
		} else {
			umgr.setAggregationOfUserGroups(EAggregationOfUserGroups.USE_ONLY_CURRENT_ACTIVE_USER_GROUP);
		}
	}

	private void loadAnonymousUser() {
		//
		// add anonymous user if anonymous login is configured
		//
		String anonymousLogin = null;
		// The anonymous login is taken from the first configured block among JNDI LDAP, UM and
		// PVP. A blank login leaves the current anonymous user unchanged.
		if (config.getAUTHENTICATION_JNDI_LDAP() != null) {
			anonymousLogin = config.getAUTHENTICATION_JNDI_LDAP().getAnonymous_Login();
		} else if (config.getAUTHENTICATION_UM() != null) {
			anonymousLogin = config.getAUTHENTICATION_UM().getAnonymous_Login();
		} else if (config.getAUTHENTICATION_PVP() != null) {
			anonymousLogin = config.getAUTHENTICATION_PVP().getAnonymous_Login();
		}
		if (StringUtils.isBlank(anonymousLogin)) {
			return;
		}
		User anonymousUser = null;
		Exception error = null;
		try {
			anonymousUser = createUser(AuthorizationFactory.createWithLogin(anonymousLogin, null));
		} catch (Exception ex) {
			error = ex;
		}
		// An unknown anonymous login is only logged. The field is then set to null, so a reset can
		// clear a previously loaded anonymous user.
		if (anonymousUser == null) {
			ThrowableUtil
					.createWithCode("Please either define in User Management a user named '" + anonymousLogin
							+ "' and assign a role to him, or change the anonymous login of the application.", error,
							LOG_ERROR_CODE.UM_ANONYMOUS_LOGIN_NOT_RECOGNIZED)
					.log();
		}
		this.anonymousUser = anonymousUser;
	}

	/**
	 * Get a IUserLogin by the given username
	 * 
	 * @param username
	 *            the username to look up
	 * @return null if the given username was not found else the user login
	 *         object.
	 */
	public IUserLogin getLoginByUsername(String username) {
		ensureInitialized();
		try {
			// Returns null for an unknown username.
			return readConnection.login(username);
		} catch (UserMgmtException ex) {
			throw createAuthorizationError(String.format("Failed to check whether the username %s exists.", username),
					ex);
		}
	}

	/**
	 * Authenticate a user with the given username in combination with the given
	 * password
	 * 
	 * @param username
	 *            the username
	 * @param password
	 *            the password
	 * @return the user login object
	 */
	public IUserLogin authenticate(String username, Password password) {
		ensureInitialized();
		try {
			return readConnection.login(username, password.toString());
		} catch (UserMgmtException ex) {
			throw createAuthorizationError(String.format("Failed to authenticate the user %s.", username), ex);
		}
	}

	/**
	 * Get the IUserLogin of a user already authenticated by another method
	 * 
	 * @param usernames
	 *            the names of the user
	 * @return the user login object
	 */
	public IUserLogin getUserRightsLogin(List<String> usernames, String authMethodName) {
		ensureInitialized();
		try {
			// Note the format arguments below: the first placeholder receives the method name, and
			// the second receives the configured provider.
			return getInstance().readConnection.login(usernames, authMethodName);
		} catch (UserMgmtException ex) {
			throw createAuthorizationError(String.format(
					"Failed to get the rights of the user %s already authenticated using the %s method.",
					authMethodName, getInstance().getAuthorizationProvider().toString()), ex);
		}
	}

	/**
	 * Get the number of days the password of the given login is past the
	 * maximum password age (negative while it is still valid).
	 * 
	 * @param iUserLogin
	 *            the user login
	 */
	public float getDaysUntilPasswordExpiry(IUserLogin iUserLogin) {
		// Without a write connection or with a maximum age of 0 or less, expiry is not tracked,
		// and 0 is returned.
		if (writeConnection == null) {
			return 0f;
		}

		if (config.getDBCONNECT_WRITE().getMaximum_Password_Age() <= 0) {
			return 0f;
		}
		// DateFormatter.now() and the password timestamp are taken as seconds here. For example, a
		// password set 100 days ago with a maximum age of 90 gives 10, one set 80 days ago gives
		// -10.
		return ((DateFormatter.now() - iUserLogin.getPasswordTimestamp()) / SECONDS_PER_DAY) - config.getDBCONNECT_WRITE().getMaximum_Password_Age();
	}

	/**
	 * Returns whether the configuration settings for this user manager have
	 * enabled a strict password regulation.
	 * 
	 * @return Whether there is a strict password regulation or not.
	 */
	public boolean isPasswordExpiryEnabled() {
		// If the configuration setting is not set to enable password expiry
		// then there is no password expiry.
		if (writeConnection == null) {
			return false;
		}

		return config.getDBCONNECT_WRITE().getMaximum_Password_Age() > 0;
	}

	private User createUser(SessionAuthorization auth) {
		IUserLogin loggedInUser = getLoginByUsername(auth.getUsername3());
		if (loggedInUser == null) {
			LOG.debug("Unknown user " + auth.getUsername3());
			return null;
		} else {
			return InternalUserFactory.loadUserFromLogin(loggedInUser, auth);
		}
	}

	/**
	 * Change the password from the Login form with the given request parameters
	 * 
	 * @param req
	 *            request with password_change and password_change_repeat.
	 * @param auth
	 *            the session Authentication object
	 */
	public void changePasswordFromRequest(IHttpRequestWrapper req, SessionAuthorization auth) {
		// Each missing, empty or mismatched entry silently ends the change without an error. Only
		// a matching, non-empty pair is validated and applied.
		if (!hasPasswordChangeParams(req)) {
			return;
		}

		final HttpParam pwParam = req.getParameter(PARAM.password_change);
		final Password newPassword = new Password(pwParam.getValue());
		if (newPassword.isEmpty()) {
			return;
		}

		final HttpParam pwvParam = req.getParameter(PARAM.password_change_repeat);
		final Password newPasswordV = new Password(pwvParam.getValue());
		if (newPasswordV.isEmpty()) {
			return;
		}

		if (!newPassword.equals(newPasswordV)) {
			return;
		}

		changePassword(newPassword, auth);
	}

	/**
	 * Return true if the given request has the password_change and
	 * password_change_repeat parameters.
	 * 
	 * @param req
	 *            request to check
	 */
	public static boolean hasPasswordChangeParams(IHttpRequestWrapper req) {
		return req.getParameter(PARAM.password_change) != null && req.getParameter(PARAM.password_change_repeat) != null;
	}

	public static boolean isRoleAggregationUsed() {
		UserManager mgr = UserManager.getInstance();
		// Expects an instance. With no manager available this dereferences null.
		USERMANAGEMENT_Config config = mgr.getConfig();
		if (config == null) {
			return false;
		}
		return config.isUse_Role_Aggregation();
	}

	/**
	 * Disconnect the read and the write connection.
	 */
	public void disconnect() {
		try {
			if (readConnection != null) {
				// The read connection is closed first. If that fails, the write connection is not
				// closed.
				readConnection.disconnect();
			}
			if (writeConnection != null) {
				writeConnection.disconnect();
			}
		} catch (Exception ex) {
			throw new UncheckedException("Failed to disconnect from the authorization database", ex,
					LOG_ERROR_CODE.APPLI_RELOADED);
		}
	}
}
