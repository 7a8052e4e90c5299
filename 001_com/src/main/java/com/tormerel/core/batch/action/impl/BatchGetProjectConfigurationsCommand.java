/*
 * Handles a batch request that returns, as XML, the project configurations available to a user
 * management group given by name. The constructor only reads the roles and timestamp parameters;
 * execute then parses them into a salted value, rejects a timestamp that was used before, checks
 * that user management is active and that roles are present, and builds an authorization from the
 * roles that match existing group names. It then logs in a user, puts that user and a group into
 * the current subsession, and collects one configuration per allowed project. Any current
 * subsession is invalidated at the end, whatever the outcome.
 */
package com.tormerel.core.batch.action.impl;

import com.tormerel.core.application.ProjectManager;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.projectaccess.AllowedProjects;
import com.tormerel.core.authorization.projectaccess.ProjectAuthorizer;
import com.tormerel.core.authorization.roles.UnrestrictedRole;
import com.tormerel.core.authorization.session.AuthorizationFactory;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.authorization.usergroups.GroupName;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.authorization.usergroups.UserGroupFactory;
import com.tormerel.core.authorization.users.InternalUserFactory;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.batch.action.BatchAction;
import com.tormerel.core.batch.BatchRequest;
import com.tormerel.core.batch.result.BatchResult;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.ProjectConfigList;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.SaltValue;
import com.tormerel.core.util.http.servlet.QueryStringSaltCache;
import com.tormerel.core.util.http.servlet.SaltedParameter;
import com.tormerel.core.util.logging.Logs;

import java.io.File;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BatchGetProjectConfigurationsCommand extends BatchRequest {

	// separator between the single roles inside the roles parameter, e.g. AAAA@@@BBB@@@C-@@@D
	private static final String ROLE_SEPARATOR = "@@@";

	private final HttpParam rolesParam;
	private final HttpParam timestampParam;

	/**
	 * Set by parseRequest, either in execute or on demand through getRoles; it holds the roles
	 * value with the timestamp as its salt.
	 */
	private SaltedParameter parsedRequest;

	public BatchGetProjectConfigurationsCommand(IHttpRequestWrapper request) {
		rolesParam = readRolesParam(request);
		timestampParam = readTimestampParam(request);
	}

	private static HttpParam readRolesParam(IHttpRequestWrapper request) {
		// A missing parameter becomes null rather than an empty optional, so both parameter fields
		// may hold null.
		return request.getParameterCaseInsensitive(PARAM.roles).orElse(null);
	}

	private static HttpParam readTimestampParam(IHttpRequestWrapper request) {
		return request.getParameterCaseInsensitive(PARAM.timestamp).orElse(null);
	}

	@Override
	public BatchAction getAction() {
		return BatchAction.GET_PROJECT_CONFIGURATIONS;
	}

	@Override
	public BatchResult execute() {
		// The steps run in this order because each reads state the previous one set up: the user
		// and group must be in the session before buildProjectConfigurations reads them back.
		try {
			parseRequest();
			checkPreconditions();
			SessionAuthorization rolesAuthorization = buildRolesAuthorization(getRolesDescription());
			addCurrentUserToSession(rolesAuthorization);
			addUserGroupToSession(rolesAuthorization);
			ProjectConfigList projectConfigurations = buildProjectConfigurations();
			return BatchResult.successWithMessage(projectConfigurations.toXml());
		} catch (UncheckedException ex) {
			Logs.CLIENT.debug(ex);
			return ex.getUserMessage().isEmpty()
					? BatchResult.errorWithMessage(ex.getMessage())
					: BatchResult.errorWithMessage(ex.getUserMessage().getText().toString());
		} catch (Exception ex) {
			Logs.CLIENT.error(ex);
			return BatchResult.errorWithMessage(ex.getMessage());
		} finally {
			// Runs on success and on failure, so any current subsession is invalidated once the
			// request ends.
			releaseSubsession();
		}
	}

	private void parseRequest() {
		parsedRequest = SaltedParameter.of(rolesParam).setSalt(createSaltParam(timestampParam));
	}

	private static SaltValue createSaltParam(HttpParam timestamp) {
		return markSaltUsed(SaltValue.of(timestamp));
	}

	/**
	 * Each timestamp may be used once: if the cache already holds it the request fails, otherwise
	 * it is recorded before parsing continues.
	 */
	private static SaltValue markSaltUsed(SaltValue salt) {
		if (QueryStringSaltCache.containsSalt(salt))
			throw ThrowableUtil.create(String.format("Salt parameter '%d' already used!", salt.getValue()));
		QueryStringSaltCache.addSalt(salt);
		return salt;
	}

	private static void releaseSubsession() {
		if (Subsessions.getCurrentSession() != null) {
			Subsessions.getCurrentSession().invalidate();
		}
	}

	private void addCurrentUserToSession(SessionAuthorization rolesAuthorization) {
		User user = findOrCreateUser(rolesAuthorization);
		user.addToCurrentSession();
	}

	private User findOrCreateUser(SessionAuthorization rolesAuthorization) {
		// The flag and the role-based authorization are passed on to the user management, and a
		// null result is turned into an error.
		User user = InternalUserFactory.loginUser(true, rolesAuthorization);
		if (user == null) {
			throwNoUserException();
		}
		return user;
	}

	private static SessionAuthorization buildRolesAuthorization(String roles) {
		// Checked again here because addMatchingRoles calls UserManager.getInstance() directly.
		if (UserManager.getInstance() == null)
			throwUserManagementUnsupported();
		SessionAuthorization rolesAuthorization = AuthorizationFactory.createEmpty();
		addMatchingRoles(roles, rolesAuthorization);
		return rolesAuthorization;
	}

	private static void addMatchingRoles(String rolesDescription, SessionAuthorization rolesAuthorization) {
		String[] existingUserGroupNames = UserManager.getInstance().getGroupNames();
		String[] givenRoles = rolesDescription.split(ROLE_SEPARATOR);
		for (String groupName : givenRoles) {
			if (ArrayUtils.contains(existingUserGroupNames, groupName))
				rolesAuthorization.addEntry(new UnrestrictedRole(groupName));
		}
	}

	private void throwNoUserException() {
		throw ThrowableUtil
				.create(String.format("No user cannot be got or created from the user management, using roles %s.", parsedRequest.getUnsaltedValue()));
	}

	private static void addUserGroupToSession(SessionAuthorization rolesAuthorization) {
		// Only the first role in the authorization picks the group put in the session, so the
		// order of roles in the parameter decides which group is used.
		UserGroup userGroup = UserGroupFactory.getUserGroup(new GroupName(rolesAuthorization.getEntryNames().get(0)));
		userGroup.addToCurrentSession();
	}

	private static ProjectConfigList buildProjectConfigurations() {
		ProjectConfigList result = new ProjectConfigList();
		User user = SessionUserResolver.getCurrentUser();
		UserGroup userGroup = UserGroup.getInstanceFromSession();
		// Each project allowed for the current subsession becomes one configuration, built from
		// its project file and the user and group just placed in the session.
		AllowedProjects.getAllowedProjects(Subsessions.getCurrentSession()).stream() //
				.map(projectName -> buildProjectConfiguration(projectName, user, userGroup)) //
				.forEach(result::addProject);
		return result;
	}

	private static ProjectConfigFile buildProjectConfiguration(String projectName, User user, UserGroup userGroup) {
		return new ProjectAuthorizer() //
				.setProjectFile(resolveProjectFile(projectName)) //
				.setUser(user) //
				.setUserGroups(userGroup) //
				.build();
	}

	private static File resolveProjectFile(String projectName) {
		return ProjectManager.getInstance().findProjectFile(projectName);
	}

	/**
	 * Checked in this order, so missing user management is reported before missing roles.
	 */
	private void checkPreconditions() {
		if (isUserManagementMissing()) {
			throwUserManagementUnsupported();
		}
		if (isRolesBlank()) {
			throwRolesMissing();
		}
	}

	private static boolean isUserManagementMissing() {
		return !UserManager.isUserManagementActive();
	}

	private static void throwUserManagementUnsupported() {
		throw ThrowableUtil.create("Supported only when working with user management (\"UM Pro\"). There is no valid user management connection " +
				"configured in the application.");
	}

	private static void throwRolesMissing() {
		throw new IllegalArgumentException("Parameter <roles> is missing. Project configurations can be returned only for an user management group!");
	}

	private boolean isRolesBlank() {
		return StringUtils.isBlank(getRoles());
	}

	/**
	 * Parses on demand so that toString and the precondition check also work while parsedRequest
	 * is still null; returns the raw value, unlike getRolesDescription, which returns the unsalted
	 * value.
	 */
	private String getRoles() {
		if (parsedRequest == null) {
			parseRequest();
		}
		return parsedRequest.getRawValue();
	}

	private String getRolesDescription() {
		return parsedRequest.getUnsaltedValue();
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
		builder.append(getRoles());
		return builder.toString();
	}

}
