/*
 * Wraps a user-management login (`IUserLogin`) as a cached session value that resolves which
 * projects and groups the user may use. The constructor reads the user info and the allowed
 * project names once, and the project names feed a filter of project-switch destinations.
 * `getAllowedProject` traces the check and then goes `resolveProject` → `getOrCreateGroupProject`,
 * which fetches the project token, activates a group on it, stores the token's extended
 * properties, and builds or refreshes the group's `ProjectSession`. A null login stands for an
 * anonymous user and is routed to the anonymous user group. The query and bookmark caches are
 * created lazily per user under `synchronized(this)`.
 */
package com.tormerel.core.authorization.users;

import at.co.synergis.usermgmt.itf.EUserMgmtErrorCode;
import at.co.synergis.usermgmt.itf.EUserProperty;
import at.co.synergis.usermgmt.itf.IExtendedProperties;
import at.co.synergis.usermgmt.itf.IGeoApplicationProfile;
import at.co.synergis.usermgmt.itf.IGeoApplicationRole;
import at.co.synergis.usermgmt.itf.IUserGroup;
import at.co.synergis.usermgmt.itf.IUserLogin;
import at.co.synergis.usermgmt.itf.IUserToken;
import at.co.synergis.usermgmt.itf.UserMgmtException;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.application.Application;
import com.tormerel.core.application.Project;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GeoBookmarksProvider;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.UserQueryCache;
import com.tormerel.core.authorization.resources.AuthorizedResources;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.authorization.usergroups.GroupName;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.authorization.usergroups.UserGroupFactory;
import com.tormerel.core.authorization.usergroups.UserGroupResolver;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.ProjectReference;
import com.tormerel.core.config.appli.SwitchDestination;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.SwitchDestinationFilter;
import com.tormerel.functions.impl.geobookmarks.BookmarkStore;
import com.tormerel.functions.impl.userqueries.UserQueryStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * A user with its login rights, user info and extended properties.
 */
@Cached(type = Cached.CacheType.APPLI_MIDDLE, name = "Users")
public class User implements Application, SessionValue {
	public static final String USER_REPLACEMENT_STRING = "<%user%>";
	/**
	 * Split delimiter for `reference` in `getSuffixGroupNames`; `createUserReferenceIdentifier`
	 * uses the same "@" as a literal.
	 */
	final static private String separator = "@";
	private static final Logger logger = Logs.AUTHORIZATION;
	private final IUserLogin login;
	private final String identifier;
	private final String reference;
	/**
	 * Filled only by `getUserGroupProvider` for a non-null login, so it stays null until a project
	 * has been resolved; `hasAssociatedCredentials` reports false until then.
	 */
	private IExtendedProperties extendedProperties;
	private String info;
	/**
	 * The transient fields are excluded from Java serialization; `userQueries` and `geoBookmarks`
	 * are rebuilt on demand whenever they are null.
	 */
	private transient SwitchDestinationFilter switchDestinations;
	private transient GeoBookmarksProvider geoBookmarks;
	private transient UserQueryCache userQueries;

	/**
	 * `login` may be null for anonymous users; both helpers return null in that case. `identifier`
	 * is assigned before `loadProjectNames`, because that method's warning message calls
	 * `toString()`, which returns `identifier`.
	 */
	User(String reference, String identifier, IUserLogin login) {
		this.reference = reference;
		this.identifier = identifier;
		this.login = login;

		this.info = extractUserInfo(login);

		this.switchDestinations = new SwitchDestinationFilter(loadProjectNames(login));

		if (getLogger().isDebugEnabled()) {
			getLogger().debug(String.format("User %s created.", identifier));
		}
	}

	public void addToCurrentSession() {
		// Stores a `UserReference` holding only the reference string rather than this object,
		// under the `USER` attribute; `addToCurrentWebSession` does the same under `SSO`.
		Subsessions.setAttribute(SessionAttribute.ID.USER, createRef(reference));
	}

	/**
	 * Adds the {@link User} as {@link SessionAttribute.ID#SSO} attribute of the current session.
	 */
	public void addToCurrentWebSession() {
		Subsessions.setAttribute(SessionAttribute.ID.SSO, createRef(reference));
	}

	public boolean isInternalAdmin() {
		return false;
	}

	static UserReference createRef(String reference) {
		return new UserReference(reference);
	}

	private static String extractUserInfo(IUserLogin login) {
		if (login == null) {
			return null;
		}
		return login.getUserInfo();
	}

	/**
	 * Returns null rather than throwing when the user management fails, so the switch-destination
	 * filter is built from null in that case.
	 */
	private String[] loadProjectNames(IUserLogin login) {
		if (login == null) {
			return null;
		}
		try {
			return login.getProjectNames();
		} catch (final UserMgmtException e) {
			ThrowableUtil.logWarning(getLogger(),
					"Failed to get the project names which the user " + toString() + " is allowed to use", e);
			return null;
		}
	}

	/**
	 * Returns the name of the {@link User}.
	 */
	public String getInfo() {
		return info;
	}

	/**
	 * Returns the user queries of the current user for the current {@link Project}
	 */
	public UserQueryStore getUserQueries(final Project project) {
		// Checked once without the lock and again inside `synchronized(this)`, so concurrent first
		// calls create a single cache for this user.
		if (userQueries == null) {
			synchronized (this) {
				if (userQueries == null) {
					userQueries = new UserQueryCache(this);
				}
			}
		}
		return userQueries.getUserQueries(project);
	}

	/**
	 * Returns the geoBookmarks of the current user for the current {@link Project}
	 */
	public BookmarkStore getGeoBookmarks(Project project) {
		// Same double-checked creation as for `userQueries`, for the bookmarks provider.
		if (geoBookmarks == null) {
			synchronized (this) {
				if (geoBookmarks == null) {
					geoBookmarks = new GeoBookmarksProvider(this);
				}
			}
		}
		return geoBookmarks.getGeoBookmarks(project);
	}

	/**
	 * Returns the {@link AuthorizationContext}s of the requested type in the given project session that are allowed
	 * for the action.
	 */
	public static <T extends AuthorizationContext> List<T> getAllowedResourcesOfProject(ProjectSession projectSession,
			Class<T> requestedType, EAuthorizableAction action, Object... parameters) {
		return AuthorizedResources.getAuthorized(projectSession, requestedType, action, parameters);
	}

	/**
	 * Returns the allowed {@link AuthorizationContext}s of the requested type in the current project session, further
	 * restricted for the action. Empty if no project session is ready.
	 */
	public <T extends AuthorizationContext> List<T> getAllowed(Class<T> requestedType, EAuthorizableAction action,
			Object... parameters) {
		// Returns a fresh mutable empty list rather than failing when no project session is ready.
		if (!ProjectSession.isCurrentReady()) {
			return new ArrayList<>();
		}

		List<T> results = getAllowedResourcesOfProject(ProjectSession.getCurrent(), requestedType, action, parameters);

		// `restrictList` works on the same list returned above, narrowing it in place before it is
		// returned.
		new AuthorizedResources().restrictList(results, requestedType, action, parameters);
		return results;
	}

	/**
	 * Checks that the user may access the project and returns its {@link ProjectSession}, or null if the project is
	 * invalid or not available.
	 */
	public ProjectSession getAllowedProject(String projectReference) {
		// Logs the check with action `ANY` and type "Project", then resolves; the trace does not
		// itself block the result.
		AuthorizedResources.traceCheck(this, EAuthorizableAction.ANY, "Project", new String[]{projectReference});
		return resolveProject(projectReference);
	}

	private ProjectSession resolveProject(String projectReference) {
		ProjectReference ref = new ProjectReference(projectReference);
		// The application config must exist and not have status `INVALID`; otherwise null is
		// returned without touching any user group.
		if (isResourceValid(ref.getApplication())) {
			ProjectSession projectSession = getOrCreateGroupProject(projectReference);
			if (projectSession != null) {
				return projectSession;
			}
		}
		return null;
	}

	private static boolean isResourceValid(ProjectConfigFile projectCF) {
		return projectCF != null && projectCF.getResourceStatus() != Resource_Status.INVALID;
	}

	/**
	 * Returns the names of the projects the user may use, or an empty list if they cannot be read.
	 */
	public List<String> getProjectNames() {
		// Anonymous users get an immutable empty list. Otherwise `Arrays.asList` returns a
		// fixed-size view of the user-management array.
		if (null == login) {
			return Collections.emptyList();
		}
		try {
			return Arrays.asList(login.getProjectNames());
		} catch (UserMgmtException e) {
			getLogger().error(String.format("Project names for current user cannot be got from the user management: %s", e));
			return Collections.emptyList();
		}
	}

	/**
	 * Returns the {@link IUserGroup}s and their extend and profile combinations.
	 */
	public List<IUserGroup> getGroupsWithDistinctProfiles(String project) {
		try {
			// Any `UncheckedException` from `getToken` is rewrapped with the user and project in
			// the message.
			return getToken(project).getGroupsWithDistinctProfiles();
		} catch (UncheckedException e) {
			throw ThrowableUtil.create(toString()
					+ "Failed to get the groups with distinct extents and print profile for the user " + toString()
					+ " to access the project " + project, e);
		}
	}

	/**
	 * Returns all {@link IUserGroup}s of the user for the given project.
	 */
	public List<IUserGroup> getAllGroups(String project) {
		try {
			return getToken(project).getAllGroups();
		} catch (UncheckedException e) {
			throw ThrowableUtil.create(
					toString() + "Failed to get all user groups for the user " + toString() + " to access the project " + project,
					e);
		}
	}

	/**
	 * Returns the {@link IUserToken} of the user for the given project.
	 */
	public IUserToken getToken(String project) {
		try {
			// With a null login this call throws `NullPointerException`, which the generic catch
			// below wraps with `CLIENT_ERROR_CODE.DEFAULT`.
			return login.getTokenByProjectName(project);
		} catch (UserMgmtException e) {
			// A user with no group maps to the dedicated client code `UM_GROUP_DOES_NOT_EXIST`
			// with parameter "N/A"; every other user-management error maps to `DEFAULT`.
			if (e.isCode(EUserMgmtErrorCode.USER_WITHOUT_GROUP)) {
				throw ThrowableUtil.create("No group defined in the User Management for the user " + getIdentifier(), e,
						CLIENT_ERROR_CODE.UM_GROUP_DOES_NOT_EXIST, "N/A");
			}
			throw ThrowableUtil.create("Getting token by project name failed, for the user " + getIdentifier(), e,
					CLIENT_ERROR_CODE.DEFAULT);
		} catch (Exception e) {
			throw ThrowableUtil.create("Getting token by project name failed, for the user " + getIdentifier(), e,
					CLIENT_ERROR_CODE.DEFAULT);
		}
	}

	/**
	 * Collects role names from all application profiles of the current project's token, skipping
	 * profiles without roles. Duplicates are dropped and the result is sorted; for example,
	 * profiles with roles [B, A] and [A, C] give [A, B, C]. Any failure is logged and yields an
	 * empty list.
	 */
	public List<String> getNamesOfApplicationRoles() {
		try {
			IUserToken userToken = getUserToken(ProjectSession.getCurrent());
			List<IGeoApplicationProfile> appProfiles = userToken.getApplicationProfiles();
			if (CollectionUtils.isEmpty(appProfiles)) {
				return new ArrayList<>();
			}
			List<String> appRoles = new ArrayList<>();
			for (IGeoApplicationProfile profile : appProfiles) {
				List<IGeoApplicationRole> roles = profile.getRoles();
				if (CollectionUtils.isEmpty(roles)) {
					continue;
				}
				for (IGeoApplicationRole role : roles) {
					String roleName = role.getName();
					if (!appRoles.contains(roleName)) {
						appRoles.add(roleName);
					}
				}
			}
			Collections.sort(appRoles);
			return appRoles;
		} catch (Exception e) {
			ThrowableUtil.logError(Logs.USER, String.format("Cannot get the application roles for the user %s", toString()), e);
		}
		return new ArrayList<>();
	}

	/**
	 * A null result for anonymous users is what makes `getUserGroupProvider` choose the anonymous
	 * group.
	 */
	private IUserToken findToken(String projectName) {
		if (this.login == null) {
			return null;
		}
		try {
			return getToken(projectName);
		} catch (UncheckedException e) {
			throw ThrowableUtil.create(toString() + " - Failed to get the token for project " + projectName, e);
		}
	}

	/**
	 * Returns the {@link ProjectSession} of the user group for the given project, creating it if it is missing or out
	 * of date.
	 */
	protected ProjectSession getOrCreateGroupProject(final String projectName) {
		// The token is fetched first because group selection and a later `addProject` both need
		// it. The group is put in the session before its projects are inspected.
		IUserToken token = findToken(projectName);
		final UserGroup group = getUserGroupProvider(projectName, token);
		group.addToCurrentSession();

		ProjectSession p = group.getProject(projectName);

		if (p != null) {
			try {
				// `getProject()` is called only to probe whether the cached session is still
				// current. An `OUT_OF_DATE` error discards it so it is rebuilt below; any other
				// error propagates.
				p.getProject();
			} catch (UncheckedException e) {
				if (!e.isCode(LOG_ERROR_CODE.OUT_OF_DATE)) {
					throw e;
				}
				ThrowableUtil.logDebug(getLogger(), "User Project " + projectName + " out of date", e);
				group.removeProject(projectName);
				p = null;
			}
		}

		if (p == null) {
			try {
				// On `OUT_OF_DATE` the add is retried exactly once; a second failure propagates to
				// the caller.
				group.addProject(projectName, token);
			} catch (UncheckedException e) {
				if (!e.isCode(LOG_ERROR_CODE.OUT_OF_DATE)) {
					throw e;
				}
				// could be, that the project was loaded now from concurrent requests
				ThrowableUtil.logDebug(getLogger(), "Maybe concurrent requests to initialize the project " + projectName
						+ ". Try once again - user: " + toString(), e);
				group.addProject(projectName, token);
			}
			// The session is read back from the group, so the value returned is whatever the group
			// holds after the add.
			p = group.getProject(projectName);
		}

		return p;
	}

	/**
	 * For a non-null login, a null token means the project is not among the user's projects and is
	 * reported as `PROJECT_NOT_ALLOWED`.
	 */
	private UserGroup getUserGroupProvider(String projectName, IUserToken token) {
		try {
			if (this.login == null) {
				return UserGroupFactory.getAnonymousUserGroup();
			} else {
				if (token == null) {
					throw new UncheckedException("User \"" + getIdentifier() + "\" not allowed to use the project " + projectName,
							null, CLIENT_ERROR_CODE.PROJECT_NOT_ALLOWED, projectName);
				}

				// activate user group in UM
				GroupName activeUserGroup = activateGroup(projectName, token);

				// Side effect: this is the only place `extendedProperties` is set, so the
				// associated-credential getters depend on a prior project resolution.
				extendedProperties = token.getExtendedProperties();

				return UserGroupFactory.getUserGroup(activeUserGroup, getGroupNames());
			}
		} catch (UncheckedException e) {
			// Only the "group with distinct extents and print profile not chosen yet" error passes
			// through unchanged. Every other exception, including `PROJECT_NOT_ALLOWED` above, is
			// rewrapped with project and user details.
			if (e.getCode().equals(CLIENT_ERROR_CODE.UM_GROUP_WITH_DISTINCT_EXTENTS_AND_PRINT_PROFILE_NOT_CHOSEN_YET)) {
				throw e;
			}
			throw ThrowableUtil
					.create(toString() + " - Failed to get the authorized user group, project " + projectName + ", user " +
							getIdentifier(), e);

		} catch (Exception e) {
			throw ThrowableUtil
					.create(toString() + " - Failed to get the authorized user group, project " + projectName + ", user " +
							getIdentifier(), e);

		}
	}

	private GroupName activateGroup(String projectName, IUserToken token) {
		// The resolver picks the group for this token and project. Its name is set on the token,
		// so later token calls act for that group.
		GroupName usergroup = UserGroupResolver.getUserGroup(token, projectName);
		token.setNameOfActiveGroup(usergroup.getName());

		if (Logs.AUTHORIZATION.isDebugEnabled()) {
			Logs.AUTHORIZATION
					.debug("Group '" + usergroup + "' set as active group for the user '" + toString() + "' and project '" +
							projectName + "'");
		}
		return usergroup;
	}

	private List<String> getGroupNames() {
		// With authorization enabled, every group name from the user management is passed on;
		// otherwise only the part after the last "@" of the reference is.
		if (UserManager.getInstance().isAuthorizationEnabled()) {
			return getAllGroupNames();
		} else {
			// return just the suffix of the reference
			return getSuffixGroupNames();
		}
	}

	private List<String> getAllGroupNames() {
		if (null == login) {
			return Collections.emptyList();
		}
		IUserGroup[] allGroups;
		try {
			// A failure to read groups is logged and gives an empty list instead of an exception.
			allGroups = login.getAllGroups();
		} catch (UserMgmtException e) {
			Logs.USER.error(String.format("Getting all groups from UM failed: %s", e));
			return Collections.emptyList();
		}
		List<String> allGroupNames = new ArrayList<>();
		for (IUserGroup group : allGroups) {
			allGroupNames.add(group.getName());
		}
		return allGroupNames;
	}

	private List<String> getSuffixGroupNames() {
		// `String.split` treats "@" as a regex, which matches it literally. For example,
		// "jdoe@planning" gives ["planning"], "a@b@c" gives ["c"], and "jdoe" with no separator
		// gives an empty list.
		String[] referenceElements = reference.split(separator);
		if (referenceElements.length > 1) {
			return Collections.singletonList(referenceElements[referenceElements.length - 1]);
		}
		return Collections.emptyList();
	}

	/**
	 * Returns the {@link IUserToken} for the given project session, or for the current one if null, with the active
	 * {@link IUserGroup} of the session set on it.
	 */
	public IUserToken getUserToken(ProjectSession projectSession) {
		try {
			IUserToken token;
			// A null session means the current session's project name is used; otherwise the given
			// session's identifier is the project key. Either way, the active group is then taken
			// from the session's `UserGroup`.
			if (null == projectSession) {
				token = getToken(ProjectSession.getCurrent().getProject().getName());
			} else {
				token = getToken(projectSession.getIdentifier());
			}
			token.setNameOfActiveGroup(UserGroup.getInstanceFromSession().getActiveUserGroup().getName());
			return token;
		} catch (Exception e) {
			// Any failure, including a missing current session or session group, is rewrapped as
			// one exception naming this user.
			throw ThrowableUtil.create("Failed to get the UM user to of " + toString(), e);
		}
	}

	@Override
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * If the username is shown as login, info "Site Admin" with identifier "admin1" gives "Site
	 * Admin (admin1)", and blank info gives "admin1". Otherwise the result is the info alone, or
	 * "" when it is blank.
	 */
	public String toFormattedName() {
		String userName = getInfo();
		if (UserManager.isUsernameDisplayedAsLogin()) {
			return StringUtils.isBlank(userName) ? toString() : String.format("%s (%s)", userName, toString());
		} else {
			return StringUtils.isBlank(userName) ? "" : userName;
		}
	}

	@Override
	protected void finalize() throws Throwable {
		// Clears the per-user query cache when this object is collected; the bookmarks provider is
		// not cleared here.
		if (userQueries != null) {
			userQueries.clear();
		}
		super.finalize();
	}

	/**
	 * Sets the name of the user.
	 */
	public void setUserinfo(String info) {
		this.info = info;
	}

	public IExtendedProperties getExtendedProperties() {
		return extendedProperties;
	}

	public List<SwitchDestination> getSwitchDestinations(String project) {
		// Answered by the filter built in the constructor from the project names; the debug line
		// lists the destinations or "none".
		List<SwitchDestination> destinations = switchDestinations.getDestinationsFor(project);
		if (getLogger().isDebugEnabled()) {
			StringBuilder message = new StringBuilder("Project Switch from ").append(project).append(": ");
			if (CollectionUtils.isEmpty(destinations)) {
				message.append("none");
			} else {
				message.append(destinations.toString());
			}
			getLogger().debug(message.toString());
		}
		return destinations;
	}

	/**
	 * @return true if there are associated credentials available for this user
	 */
	public boolean hasAssociatedCredentials() {
		if (extendedProperties == null) {
			return false;
		}

		// Both associated login and password must be non-blank; a blank value in either one gives
		// false.
		if (StringUtils.isBlank(extendedProperties.get(EUserProperty.USER_ASSOCIATED_LOGIN)) ||
				StringUtils.isBlank(extendedProperties.get(EUserProperty.USER_ASSOCIATED_PASSWORD))) {
			return false;
		}

		return true;
	}

	/**
	 * @return the associated username, if available from extendedProperties.
	 */
	public String getAssociatedUsername() {
		if (extendedProperties != null) {
			return extendedProperties.get(EUserProperty.USER_ASSOCIATED_LOGIN);
		}

		return null;
	}

	/**
	 * @return the associated password, if available from extendedProperties.
	 */
	public String getAssociatedPwd() {
		if (extendedProperties != null) {
			return extendedProperties.get(EUserProperty.USER_ASSOCIATED_PASSWORD);
		}

		return null;
	}

	/**
	 * Creates an identifier for the current user and the user group of a session for project
	 * 
	 * @param user
	 *          , the reference of the user
	 * @param session
	 *          , the current {@link SessionAuthorization}
	 * @return a user reference identifier (defined as user name + "@" + user group name)
	 */
	public static String createUserReferenceIdentifier(String user, SessionAuthorization session) {
		// The result is the user followed by "@" and `session.getEntryNamesJoined()`, or just the
		// user when the session has no entry names. `session` must be non-null.
		String identifier = user;
		if (CollectionUtils.isNotEmpty(session.getEntryNames())) {
			identifier += "@" + session.getEntryNamesJoined();
		}

		return identifier;
	}

	public IUserLogin getRights() {
		return login;
	}

	protected static Logger getLogger() {
		return logger;
	}

	/**
	 * Returns the plain identifier, which the log and error messages in this class and
	 * `toFormattedName` rely on.
	 */
	@Override
	public String toString() {
		return identifier;
	}

}
