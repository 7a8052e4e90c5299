/*
 * Disables every configured tool that the user's role access flags do not grant, then saves the
 * project. The user token is looked up first, and when none is found nothing is changed or saved.
 * Flags are read for one fixed application name, and null entries are logged and dropped. Each
 * known tool that appears in the first tools configuration is then checked, and it is disabled
 * unless some flag name matches the tool name, ignoring case.
 */
package com.tormerel.core.authorization.access.tool;

import at.co.synergis.usermgmt.itf.IGeoApplicationAccessFlag;
import at.co.synergis.usermgmt.itf.IGeoApplicationProfile;
import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.context.AuthorizationContext;
import com.tormerel.core.authorization.user.UserContext;
import com.tormerel.core.config.ProjectFile;
import com.tormerel.core.config.project.TOOLS_Config;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.tool.ITool;
import com.tormerel.functions.impl.tool.Tools;
import com.tormerel.functions.impl.tool.ToolLookup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.StringJoiner;
import java.util.function.Predicate;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;

public class ToolAccessEnforcer implements ToolAccessPolicy {

	@Override
	public void applyAccessRestrictions(ProjectFile project, UserContext user, AuthorizationContext context) {
		Validate.notNull(project, "Project file must not be null!");

		findUserToken(user, context, project)
				.ifPresent(token -> applyFlags(token, project));
	}

	private static void applyFlags(IUserToken token,
									ProjectFile project) {
		List<IGeoApplicationAccessFlag> accessFlags = fetchAccessFlags(token);

		disableUnauthorizedTools(accessFlags, project);

		// Saving runs even when nothing was disabled or no tools configuration exists.
		project.save();
	}

	private static List<IGeoApplicationAccessFlag> fetchAccessFlags(IUserToken token) {
		try {
			return readRoleAccessFlags(token);
		} catch (Exception e) {
			// An empty list means no flag matches any tool, so a failure here disables every
			// configured tool.
			Logs.USER.error(String.format("Getting role access flags from UM failed: %s", e));
			return Collections.emptyList();
		}
	}

	private static List<IGeoApplicationAccessFlag> readRoleAccessFlags(IUserToken token) {
		final String applicationName = "WebOffice";
		List<IGeoApplicationAccessFlag> all = token.getRoleAccessFlags(applicationName);
		List<IGeoApplicationAccessFlag> relevant = new ArrayList<>(all.size());
		for (int i = 0; i < all.size(); ++i) {
			IGeoApplicationAccessFlag flag = all.get(i);
			if (flag == null) {
				// Null entries are skipped so that the name comparison later never calls getName
				// on null.
				reportNullFlag(i, all.size(), token);
				continue;
			}
			relevant.add(flag);
		}
		return relevant;
	}

	/**
	 * The position is reported 1-based, so index 2 in a list of 5 is logged as "position 3 of 5".
	 * The error is logged only and never thrown.
	 */
	private static void reportNullFlag(int index, int n, IUserToken token) {
		new UncheckedException(
				"UserManagement returned a 'null' access flag "
						+ "(position " + (index + 1) + " of " + n + ") " +
						"while evaluating the role access flags for " +
						"the WebOffice application. This points to an " +
						"inconsistent role/access-flag assignment " +
						"in the UserManagement database " +
						"(e.g. a role referencing an access flag " +
						"that no longer exists there). The flag is ignored.",
				null,
				LOG_ERROR_CODE.CONFIG_UM
		).log();
		// The guard avoids querying the token's profiles unless debug output is actually written.
		if(Logs.CONFIG.isDebugEnabled()) {
			Logs.CONFIG.debug(String.format(
					"Null access flag at position %d/%d; application profiles of the affected user: %s",
					index + 1, n,
					describeProfiles(token)));
		}
	}

	private static String describeProfiles(IUserToken token) {
		StringJoiner joiner = new StringJoiner(",");
		// The double cast through the raw List lets the returned list be iterated as profiles.
		for (IGeoApplicationProfile profile : (List<IGeoApplicationProfile>) (List) token.getApplicationProfiles()) {
			joiner.add(String.format("'%s'", profile.getName()));
		}
		return joiner.toString();
	}

	private static void disableUnauthorizedTools(List<IGeoApplicationAccessFlag> accessFlags,
												 ProjectFile project) {
		TOOLS_Config[] toolConfigs = project.getConfigs(TOOLS_Config.class);

		if (ArrayUtils.isEmpty(toolConfigs)) {
			return;
		}

		// Only the first tools configuration is checked and changed.
		TOOLS_Config toolConfig = toolConfigs[0];

		for (ITool tool : Tools.values()) {
			Optional<Tool_Base> toolConfiguration = ToolLookup.findTool(toolConfig, tool);
			if (isUnauthorized(toolConfiguration, tool, accessFlags)) {
				disableTool(toolConfiguration.get(), project);
			}
		}
	}

	private static boolean isUnauthorized(Optional<Tool_Base> toolConfiguration,
										  ITool tool,
										  List<IGeoApplicationAccessFlag> accessFlags) {
		// Tools absent from the configuration are never treated as unauthorized, so the later
		// get() always has a value.
		return toolConfiguration.isPresent()
				&& accessFlags.stream().noneMatch(matchesTool(tool));
	}

	private static Predicate<? super IGeoApplicationAccessFlag> matchesTool(ITool tool) {
		// A flag named "print" would match a tool whose looked-up name is "PRINT".
		return accessFlag -> accessFlag.getName().equalsIgnoreCase(ToolLookup.getToolName(tool));
	}

	/**
	 * Disables the configuration that the project resolves by the tool's class and identifier,
	 * passing no cause.
	 */
	private static void disableTool(Tool_Base toolConfiguration, ProjectFile project) {
		((Tool_Base) project.findConfig(toolConfiguration.getClass(), toolConfiguration.getIdentifier()))
				.disable("No user rights on the tool",
						null,
						LOG_ERROR_CODE.UM_NOT_AUTHORIZED_TO_USE_THE_FUNCTIONALITY);
	}
}
