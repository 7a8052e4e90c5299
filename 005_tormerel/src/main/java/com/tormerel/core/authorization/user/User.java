/*
 * Holds an authorized user built around an optional user-management login. At construction it
 * caches the display info and the project names the user may switch between. Per-project tokens,
 * groups and roles are read from the login on demand. getAuthorizedFor first checks the project
 * configuration, then loadProject picks a group: the anonymous group when there is no login,
 * otherwise a ProjectUserGroup built from the token's active group. That group is registered with
 * the current session and returns its cached or freshly added project. The query handler and
 * bookmark resolver are created lazily on first use. extendedProperties is filled only after
 * getAuthorizedGroup has run with a token.
 */
package com.tormerel.core.authorization.user;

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
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.check.ResourceAuthorizer;
import com.tormerel.core.authorization.user.identity.IdentityProvider;
import com.tormerel.core.authorization.user.identity.UserIdentity;
import com.tormerel.core.authorization.usergroup.ActiveGroup;
import com.tormerel.core.authorization.usergroup.ProjectUserGroup;
import com.tormerel.core.authorization.usergroup.UserGroupFactory;
import com.tormerel.core.authorization.usergroup.UserGroupInfo;
import com.tormerel.core.authorization.usergroup.UserGroups;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.config.appli.SwitchDestination;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.ProjectConfigReference;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.geobookmarks.resolver.GeoBookmarkResolver;
import com.tormerel.functions.impl.geobookmarks.BookmarkList;
import com.tormerel.functions.impl.ProjectSwitcher;
import com.tormerel.functions.impl.querying.user.filter.QueryFilter;
import com.tormerel.functions.impl.querying.user.filter.UserQueryHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class User implements AuthorizedUser {
    public static final String USER_PLACEHOLDER = "<%user%>";
    /**
     * Null for built-in users made through the protected constructor. Token lookups then return
     * null, and project names come back empty.
     */
    private final IUserLogin userLogin;
    private IExtendedProperties extendedProperties;
    private final String identifier;
    private final IdentityProvider credentials;
    /**
     * Initially the login's user info, or null without a login. setDisplayName replaces it, and
     * getUsername and getDomain read it.
     */
    private String userInfo;
    private ProjectSwitcher projectSwitcher;
    private GeoBookmarkResolver bookmarks;
    private UserQueryHandler queryHelper;
    /**
     * setProperties replaces this field wholesale, and getProperties hands out the same map rather
     * than a copy.
     */
    private Map<String, String> userProperties = new HashMap(0);
    private String overrideLogin;
    private String overridePassword;
    /**
     * setRoles replaces this with a copy of its argument. It is passed into every ProjectUserGroup
     * created in getAuthorizedGroup.
     */
    private List<String> allowedProjects = new ArrayList();


    /**
     * Used by the built-in user subclasses. The identifier doubles as the identity source, and the
     * login is null.
     */
    protected User(String identifier) {
        this(new IdentityProvider(identifier), identifier, null);
    }

    /**
     * userInfo and projectSwitcher are derived from the login here, once. Later changes to the
     * login's project list are not seen by getSwitchDestinations.
     */
    User(IdentityProvider identityProvider, String identifier, IUserLogin userLogin) {
        this.credentials = identityProvider;
        this.identifier = identifier;
        this.userLogin = userLogin;
        this.userInfo = loginUserInfo(userLogin);
        this.projectSwitcher = new ProjectSwitcher(fetchProjectNames(userLogin, identifier));
        if (Logs.AUTHORIZATION.isDebugEnabled()) {
            Logs.AUTHORIZATION.debug(String.format("User %s created.", identifier));
        }
    }

    private static String loginUserInfo(IUserLogin userLogin) {
        return userLogin == null ? null : userLogin.getUserInfo();
    }

    /**
     * Never throws UserMgmtException to the constructor. A null name array yields an empty list,
     * and a user-management error is logged as a warning and also yields an empty list.
     */
    private static List<String> fetchProjectNames(IUserLogin login, String userId) {
        if (login == null) {
            return Collections.emptyList();
        }
        try {
            return Optional.ofNullable(login.getProjectNames()).map(Arrays::asList).orElse(Collections.emptyList());
        } catch (UserMgmtException e) {

            ThrowableUtil.logWarn(Logs.AUTHORIZATION,String.format("Failed to get the project names which the user %s is allowed to use", userId), e);
            return Collections.emptyList();
        }
    }

    @Override
    public UserIdentity getSource() {
        return new UserIdentity(this.credentials.getSource());
    }

    @Override
    public String getUsername() {
        return this.userInfo;
    }

    @Override
    public QueryFilter getSearchFilter(Project project) {
        // Created once on first use and checked again under the instance lock, so concurrent first
        // calls build only one handler.
        if (this.queryHelper == null) {
            synchronized (this) {
                if (this.queryHelper == null) {
                    this.queryHelper = new UserQueryHandler(this);
                }
            }
        }

        return this.queryHelper.createFilter(project);
    }

    @Override
    public BookmarkList getBookmarks(AuthorizedProject projectId) {
        // Same lazy, lock-checked creation as the query handler; the resolver is kept for later
        // calls.
        if (this.bookmarks == null) {
            synchronized (this) {
                if (this.bookmarks == null) {
                    this.bookmarks = new GeoBookmarkResolver(this);
                }
            }
        }

        return this.bookmarks.resolve(projectId);
    }

    /**
     * Records the check for tracing, then returns null when the project's configuration is missing
     * or marked INVALID. Otherwise it returns the result of loadProject.
     */
    @Override
    public AuthorizedProject getAuthorizedFor(String projectId) {
        ResourceAuthorizer.traceAuthorizationCheck(this, EAuthorizableAction.ANY, "Project", new String[]{projectId});
        return this.findProject(projectId);
    }

    private AuthorizedProject findProject(String projectId) {
        ProjectConfigFile config = (new ProjectConfigReference(projectId)).getConfigFile();
        if (!isConfigValid(config)) {
            return null;
        }

        AuthorizedProject authorisedProject = this.loadProject(projectId);
        return authorisedProject != null ? authorisedProject : null;
    }

    /**
     * A null config counts as invalid, as does a status of INVALID. Any other status passes.
     */
    private static boolean isConfigValid(ProjectConfigFile config) {
        return config != null && config.getStatus() != Resource_Status.INVALID;
    }

    /**
     * Reads the project names from the login on every call instead of using the list cached at
     * construction. A user-management error is logged and returns an empty list.
     */
    @Override
    public List<String> getGroups() {
        if (null == this.userLogin) {
            return Collections.emptyList();
        } else {
            try {
                return Arrays.asList(this.userLogin.getProjectNames());
            } catch (UserMgmtException e) {
                Logs.AUTHORIZATION.error(String.format("Project names for current user cannot be got from the user management: %s", e));
                return Collections.emptyList();
            }
        }
    }

    /**
     * An UncheckedException from the token lookup is rewrapped with the user and project in the
     * message.
     */
    @Override
    public List<IUserGroup> getDirectoryGroups(String project) {
        try {
            return this.getTokenByName(project).getGroupsWithDistinctProfiles();
        } catch (UncheckedException e) {
            throw ThrowableUtil.wrap(this.toString() + "Failed to get the groups with distinct extents and print profile for the user " + this.toString() + " to access the project " + project, e);
        }
    }

    @Override
    public List<IUserGroup> getUserGroups(String project) {
        try {
            return this.getTokenByName(project).getAllGroups();
        } catch (UncheckedException e) {
            throw ThrowableUtil.wrap(this.toString() + "Failed to get all user groups for the user " + this.toString() + " to access the project " + project, e);
        }
    }

    /**
     * Returns null when there is no login. USER_WITHOUT_GROUP is rethrown with
     * UM_GROUP_DOES_NOT_EXIST. Every other user-management error, and any other exception, is
     * rethrown with DEFAULT.
     */
    @Override
    public IUserToken getTokenByName(String project) {
        IUserToken token;
        try {
            token = this.userLogin == null ? null : this.userLogin.getTokenByProjectName(project);
        } catch (UserMgmtException e) {
            if (e.isCode(EUserMgmtErrorCode.USER_WITHOUT_GROUP)) {
                throw ThrowableUtil.wrapWithCode("No group defined in the User Management for the user " + this.getIdentifier(), e, CLIENT_ERROR_CODE.UM_GROUP_DOES_NOT_EXIST);
            } else {
                throw ThrowableUtil.wrapWithCode("Getting token by project name failed, for the user " + this.getIdentifier(), e, CLIENT_ERROR_CODE.DEFAULT);
            }
        } catch (Exception e) {
            throw ThrowableUtil.wrapWithCode("Getting token by project name failed, for the user " + this.getIdentifier(), e, CLIENT_ERROR_CODE.DEFAULT);
        }

        return token;
    }

    /**
     * Collects the role names of every application profile on the token for the session's group
     * project. Duplicates are removed and the names are sorted. Example: profiles {edit, view} and
     * {view, admin} give [admin, edit, view]. Any failure, including a missing group project, is
     * logged and returns an empty list.
     */
    @Override
    public List<String> getRoles() {
        try {
            IUserToken token = this.getTokenFor(GroupProjectSession.requireGroupProject());
            List<IGeoApplicationProfile> profiles = token.getApplicationProfiles();
            if (CollectionUtils.isEmpty(profiles)) {
                return new ArrayList();
            }

            List<String> uRoles = new ArrayList();
            Iterator profileIterator = profiles.iterator();

            // The inner do-while skips profiles with no roles. When a profile's roles run out,
            // control resumes here with the next profile. The loop returns once all profiles are
            // consumed.
            nextProfile:
            while (true) {
                List roles;
                do {
                    if (!profileIterator.hasNext()) {
                        Collections.sort(uRoles);
                        return uRoles;
                    }

                    IGeoApplicationProfile p = (IGeoApplicationProfile) profileIterator.next();
                    roles = p.getRoles();
                } while (CollectionUtils.isEmpty(roles));

                Iterator roleIterator = roles.iterator();

                while (true) {
                    if (!roleIterator.hasNext()) {
                        continue nextProfile;
                    }

                    IGeoApplicationRole role = (IGeoApplicationRole) roleIterator.next();
                    String roleName = role.getName();
                    // Linear contains check keeps each role name once, even when several profiles
                    // grant it.
                    if (!uRoles.contains(roleName)) {
                        uRoles.add(roleName);
                    }
                }
            }
        } catch (Exception e) {
            ThrowableUtil.logError(Logs.USER, String.format("Cannot get the application roles for the user %s", this.toString()), e);
            return new ArrayList();
        }
    }

    /**
     * Returns null without a login, which makes getAuthorizedGroup choose the anonymous group.
     * Token lookup failures are rewrapped with the user and project.
     */
    private IUserToken getTokenOrNull(String project) {
        if (this.userLogin == null) {
            return null;
        } else {
            try {
                return this.getTokenByName(project);
            } catch (UncheckedException e) {
                throw ThrowableUtil.wrap(this.toString() + " - Failed to get the token for project " + project, e);
            }
        }
    }

    /**
     * The token is fetched before the group because a non-null login with a null token means the
     * project is not allowed. The following steps match the anonymous and subindex loaders, except
     * that addProject also receives the token.
     */
    protected AuthorizedProject loadProject(String project) {
        IUserToken token = this.getTokenOrNull(project);
        ProjectUserGroup authorizedGroup = this.getAuthorizedGroup(project, token);
        // The group must be registered with the current session before its projects are read or
        // added.
        authorizedGroup.addToCurrentSession();
        AuthorizedProject authorizedProject = authorizedGroup.getProject(project);
        if (null != authorizedProject) {
            try {
                // Touched only to detect staleness. OUT_OF_DATE removes the cached entry so it is
                // re-added below, and other codes propagate.
                authorizedProject.getProject();
            } catch (UncheckedException e) {
                if (!e.isCode(LOG_ERROR_CODE.OUT_OF_DATE)) {
                    throw e;
                }

                ThrowableUtil.logDebug(Logs.AUTHORIZATION, "User Project " + project + " out of date", e);
                authorizedGroup.removeProject(project);
                authorizedProject = null;
            }
        }

        if (null == authorizedProject) {
            try {
                // Retried once on OUT_OF_DATE. A second failure is not caught.
                authorizedGroup.addProject(project, token);
            } catch (UncheckedException e) {
                if (!e.isCode(LOG_ERROR_CODE.OUT_OF_DATE)) {
                    throw e;
                }

                // a concurrent request may have initialized the project meanwhile; retry once
                ThrowableUtil.logDebug(Logs.AUTHORIZATION, "Maybe concurrent requests to initialize the project " + project + ". Try once again - user: " + this.toString(), e);
                authorizedGroup.addProject(project, token);
            }

            authorizedProject = authorizedGroup.getProject(project);
        }

        return authorizedProject;
    }

    /**
     * Picks the group as follows. No login gives the anonymous group. A login with no token throws
     * PROJECT_NOT_ALLOWED, which is then wrapped. Otherwise the token's group is activated and a
     * project group is built with allowedProjects.
     * UM_GROUP_WITH_DISTINCT_EXTENTS_AND_PRINT_PROFILE_NOT_CHOSEN_YET is rethrown unwrapped so
     * callers can still see that code.
     */
    private ProjectUserGroup getAuthorizedGroup(String project, IUserToken token) {
        try {
            if (this.userLogin == null) {
                return UserGroups.getAnonymousGroup();
            } else if (token == null) {
                throw new UncheckedException("User \"" + this.getIdentifier() + "\" not allowed to use the project " + project, null, CLIENT_ERROR_CODE.PROJECT_NOT_ALLOWED, project);
            } else {
                UserGroupInfo activeGroup = this.activateGroup(project, token);
                // Side effect: isExternal, getFullName and getEmail read these properties, so they
                // give their defaults until a project has been loaded with a token.
                this.extendedProperties = token.getExtendedProperties();
                return UserGroups.createProjectGroup(activeGroup, this.allowedProjects);
            }
        } catch (UncheckedException e) {
            if (e.getCode().equals(CLIENT_ERROR_CODE.UM_GROUP_WITH_DISTINCT_EXTENTS_AND_PRINT_PROFILE_NOT_CHOSEN_YET)) {
                throw e;
            } else {
                throw ThrowableUtil.wrap(this.toString() + " - Failed to get the authorized user group, project " + project + ", user " + this.getIdentifier(), e);
            }
        } catch (Exception e) {
            throw ThrowableUtil.wrap(this.toString() + " - Failed to get the authorized user group, project " + project + ", user " + this.getIdentifier(), e);
        }
    }

    /**
     * Builds the group info from the token and marks its name as the token's active group. This
     * happens before the project group is created from it.
     */
    private UserGroupInfo activateGroup(String project, IUserToken token) {
        UserGroupInfo group = UserGroupFactory.create(token, project);
        token.setNameOfActiveGroup(group.getName());
        if (Logs.AUTHORIZATION.isDebugEnabled()) {
            Logs.AUTHORIZATION.debug("Group '" + group + "' set as active group for the user '" + this.toString() + "' and project '" + project + "'");
        }

        return group;
    }

    @Override
    public void setRoles(List<String> roles) {
        this.allowedProjects = new ArrayList(roles);
    }

    /**
     * With a null project, the identifier comes from the session's group project. The returned
     * token's active group is set from the ActiveGroup singleton. Any failure, including a missing
     * session project, is wrapped.
     */
    @Override
    public IUserToken getTokenFor(AuthorizedProject project) {
        try {
            String projectIdentifier = null == project ? GroupProjectSession.requireGroupProject().getProject().getProjectId() : project.getIdentifier();
            IUserToken token = this.getTokenByName(projectIdentifier);
            if (null != token) {
                token.setNameOfActiveGroup(ActiveGroup.getInstance().getActiveGroup().getName());
            }

            return token;
        } catch (Exception e) {
            throw ThrowableUtil.wrap("Failed to get the UM user to of " + this.toString(), e);
        }
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    /**
     * With the display-login switch on, a non-blank username shows as "Name (identifier)" and a
     * blank one as just the identifier. With the switch off, a blank username gives an empty
     * string.
     */
    @Override
    public String getDomain() {
        String cn = this.getUsername();
        if (UserManagementService.isUsernameDisplayLogin()) {
            return StringUtils.isBlank(cn) ? this.toString() : String.format("%s (%s)", cn, this.toString());
        }
        return StringUtils.isBlank(cn) ? "" : cn;
    }

    @Override
    public void setDisplayName(String displayName) {
        this.userInfo = displayName;
    }

    @Override
    public IExtendedProperties getExtendedProperties() {
        return extendedProperties;
    }

    /**
     * The destinations come from the project names cached at construction. The debug line prints
     * "none" for a null or empty result.
     */
    @Override
    public List<SwitchDestination> getSwitchDestinations(String project) {
        List<SwitchDestination> projects = this.projectSwitcher.getDestinations(project);
        if (Logs.AUTHORIZATION.isDebugEnabled()) {
            StringBuilder sb = (new StringBuilder("Project Switch from ")).append(project).append(": ");
            if (CollectionUtils.isEmpty(projects)) {
                sb.append("none");
            } else {
                sb.append(projects.toString());
            }

            Logs.AUTHORIZATION.debug(sb.toString());
        }

        return projects;
    }

    @Override
    public void setProperties(Map<String, String> userProperties) {
        // commons-lang Validate rejects a null map with a NullPointerException, so the field is
        // never null.
        Validate.notNull(userProperties);
        this.userProperties = userProperties;
    }

    @Override
    public Map<String, String> getProperties() {
        return this.userProperties;
    }

    @Override
    public boolean isLocal() {
        return this.isEnabled() || this.isExternal();
    }

    /**
     * False until extendedProperties has been loaded. True only when both the associated login and
     * the associated password properties are non-blank.
     */
    @Override
    public boolean isExternal() {
        if (this.extendedProperties == null) {
            return false;
        }
        String userExternalAssociatedLogin = this.extendedProperties.get(EUserProperty.USER_ASSOCIATED_LOGIN);
        String userExternalAssociatedPass = this.extendedProperties.get(EUserProperty.USER_ASSOCIATED_PASSWORD);
        return StringUtils.isNotBlank(userExternalAssociatedLogin) && StringUtils.isNotBlank(userExternalAssociatedPass);
    }

    /**
     * True only when both override fields are non-blank.
     */
    @Override
    public boolean isEnabled() {
        return StringUtils.isNotBlank(this.overrideLogin) && StringUtils.isNotBlank(this.overridePassword);
    }

    @Override
    public void setLanguage(String language) {
        this.overrideLogin = language;
    }

    @Override
    public void setTimezone(String identifier) {
        this.overridePassword = identifier;
    }

    /**
     * A non-blank overrideLogin wins. Otherwise the associated-login property is returned when
     * extended properties are loaded, else null.
     */
    @Override
    public String getFullName() {
        if (StringUtils.isNotBlank(this.overrideLogin)) {
            return this.overrideLogin;
        }
        if (this.extendedProperties != null) {
            return this.extendedProperties.get(EUserProperty.USER_ASSOCIATED_LOGIN);
        }
        return null;
    }

    /**
     * A non-blank overridePassword wins. Otherwise the associated-password property is returned
     * when extended properties are loaded, else null.
     */
    @Override
    public String getEmail() {
        if (StringUtils.isNotBlank(this.overridePassword)) {
            return this.overridePassword;
        }
        if (this.extendedProperties != null) {
            return this.extendedProperties.get(EUserProperty.USER_ASSOCIATED_PASSWORD);
        }
        return null;
    }

    @Override
    public IUserLogin getUserLogin() {
        return this.userLogin;
    }

    /**
     * Releases the query handler only if getSearchFilter ever created it.
     */
    @Override
    protected void finalize() throws Throwable {
        if (this.queryHelper != null) {
            this.queryHelper.release();
        }

        super.finalize();
    }

    /**
     * Returns the raw identifier. The error and log messages throughout this class embed this
     * value.
     */
    @Override
    public String toString() {
        return this.identifier;
    }
}
