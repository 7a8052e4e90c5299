/*
 * Fluent builder that turns a ToolContext and user data into a ToolSet. The setters only store
 * values; build() then reads them. Without a user token, every tool of the context is taken in
 * context order. With a token, tools come from the user's UserManagement role access flags plus
 * the custom tools allowed by the authorization policy; they are sorted by schema order and
 * deduplicated. Configuration problems are logged and do not throw, and build() returns null when
 * there is no context or no tool results.
 */
package com.tormerel.functions.impl.tool;

import at.co.synergis.usermgmt.itf.IGeoApplicationAccessFlag;
import at.co.synergis.usermgmt.itf.IGeoApplicationProfile;
import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.Tool_Web_Integration_Customtool_;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.diagnostics.DiagnosticsLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.StringJoiner;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Builds a {@link ToolSet} from the tool context, custom tools, UserManagement
 * credentials and the authorization policy.
 */
public class ToolSetBuilder {

	/**
	 * Optional: logToolList skips logging when this is null or disabled.
	 */
	private DiagnosticsLogger diagnostics;
	/**
	 * Chooses the path in resolveTools: null means all project tools, otherwise role-based
	 * resolution.
	 */
	private IUserToken userToken;
	private ToolContext context;
	private Tool_Web_Integration_Customtool_[] customTools;
	/**
	 * Read only while checking custom tools. An empty Optional counts as an unrestricted policy,
	 * and the field itself is dereferenced, so it expects Optional.empty() rather than null.
	 */
	private Optional<com.tormerel.core.authorization.tools.ToolAuthorizationPolicy> authorizationPolicy;

	public ToolSetBuilder setDiagnostics(DiagnosticsLogger diagnostics) {
		this.diagnostics = diagnostics;
		return this;
	}

	public ToolSetBuilder setUserToken(IUserToken userToken) {
		this.userToken = userToken;
		return this;
	}

	public ToolSetBuilder setContext(ToolContext context) {
		this.context = context;
		return this;
	}

	public ToolSetBuilder setCustomTools(Tool_Web_Integration_Customtool_[] customTools) {
		this.customTools = customTools;
		return this;
	}

	public ToolSetBuilder setAuthorizationPolicy(Optional<com.tormerel.core.authorization.tools.ToolAuthorizationPolicy> authorizationPolicy) {
		this.authorizationPolicy = authorizationPolicy;
		return this;
	}

	/**
	 * Returns null both when no context is set and when no tools resolve. Callers therefore get a
	 * ToolSet only if it holds at least one tool.
	 */
	public ToolSet build() {
		if (getContext() == null) {
			return null;
		}

		Set<ITool> tools = this.resolveTools();

		if (!tools.isEmpty()) {
			ToolSet toolSet = ToolSet.create(getContext(), tools);
			logToolList(toolSet);
			return toolSet;
		}
		return null;
	}

	/**
	 * Resolves the tools to display, either from the full tool catalogue of the
	 * current context or based on the roles of the logged in user.
	 */
	public Set<ITool> resolveTools() {
		if (userToken == null) {
			return this.collectProjectTools();
		} else {
			return this.resolveRoleTools();
		}
	}

	/**
	 * Collects all tools of the current tool context.
	 */
	private Set<ITool> collectProjectTools() {
		// A LinkedHashSet keeps the context's order and drops tools that are equal to one already
		// added.
		Set<ITool> toolSet = new LinkedHashSet<>();
		for (ITool tool : getContext().getTools()) {
			toolSet.add(tool);
		}
		return toolSet;
	}

	/**
	 * Resolves the tools based on the roles of the logged in user.
	 */
	private Set<ITool> resolveRoleTools() {
		List<ITool> resolvedTools = new ArrayList<>();
		List<IGeoApplicationAccessFlag> unsupportedTools = new ArrayList<>();

		for (IGeoApplicationAccessFlag accessFlag : this.fetchAccessFlags()) {
			this.addFlagTool(accessFlag, resolvedTools, unsupportedTools);
		}

		// Custom tools are added after the flag tools but before sorting, so the schema order
		// decides the final position of both kinds.
		resolvedTools.addAll(this.resolveCustomTools());

		Tools.sortToolsUsingOrderDefinedInSchema(resolvedTools);

		// Runs after custom tools are added, so the error appears only when neither flags nor
		// custom tools gave a tool.
		this.logNoAuthorizedTools(resolvedTools);
		logUnsupportedFlags(unsupportedTools);

		// The LinkedHashSet keeps the sorted order and drops duplicates, for example a tool
		// reached through both a flag and a custom tool entry if the two are equal.
		return new LinkedHashSet<>(resolvedTools);
	}

	/**
	 * Fetches the role access flags of the user for the WebOffice application,
	 * skipping and logging null entries.
	 */
	private List<IGeoApplicationAccessFlag> fetchAccessFlags() {
		List<IGeoApplicationAccessFlag> rawRoleFlags = userToken.getRoleAccessFlags("WebOffice");
		List<IGeoApplicationAccessFlag> resolvedFlags = new ArrayList<>(rawRoleFlags.size());

		for (int i = 0; i < rawRoleFlags.size(); i++) {
			IGeoApplicationAccessFlag flag = rawRoleFlags.get(i);
			if (flag == null) {
				// The position is 1-based: a null at index 2 of a 5-element list is reported as
				// "position 3 of 5".
				logNullAccessFlag(i, rawRoleFlags.size());
			} else {
				resolvedFlags.add(flag);
			}
		}

		return resolvedFlags;
	}

	/**
	 * Logs an error about a null access flag.
	 *
	 * @param index The index of the null access flag.
	 * @param size  The size of the list fetched from UserManagement.
	 */
	private void logNullAccessFlag(int index, int size) {
		UncheckedException e =  new UncheckedException(
				"UserManagement returned a 'null' access flag (position " + (index + 1) + " of " + size + ") while evaluating the role access flags for the WebOffice application. " +
						"This points to an inconsistent role/access-flag assignment in the UserManagement database (e.g. a role referencing an access flag that no longer exists there). " +
						"The flag is ignored.", null, LOG_ERROR_CODE.CONFIG_UM);
		// Only logs; the null flag has already been left out and resolution goes on.
		e.log();

		if (Logs.CONFIG.isDebugEnabled()) {
			// Profile names are collected only when debug is on, since this walks the token's
			// application profiles.
			String profiles = this.describeProfiles();

			Logs.CONFIG.debug(String.format("Null access flag at position %d/%d; application profiles of the affected user: %s", (index + 1), size, profiles));
		}
	}

	/**
	 * Adds tool for given access flag.
	 */
	private void addFlagTool(IGeoApplicationAccessFlag accessFlag, List<ITool> toolList, List<IGeoApplicationAccessFlag> unsupportedTools) {
		// Flags with a blank name are dropped silently, without being reported as unsupported.
		if (StringUtils.isBlank(accessFlag.getName())) {
			return;
		}

		// Flags that are not tool flags, or that are excluded, are ignored without any log entry.
		if (com.tormerel.core.authorization.tools.ToolAccessFlags.isToolFlag(accessFlag) && !com.tormerel.core.authorization.tools.ToolAccessFlags.isExcluded(accessFlag)) {
			try {
				this.addTool(accessFlag, toolList);
			} catch (Exception e) {
				if (Logs.CONFIG.isDebugEnabled()) {
					Logs.CONFIG.debug(String.format("Unsupported tool, %s", e));
				}

				if (!unsupportedTools.contains(accessFlag)) {
					unsupportedTools.add(accessFlag);
				}
			}
		}
	}

	/**
	 * Adds tool for specific access flag.
	 */
	private void addTool(IGeoApplicationAccessFlag accessFlag, List<ITool> toolList) {
		// If the flag maps to no tool (empty Optional), nothing is added and the flag is not
		// reported.
		com.tormerel.core.authorization.tools.ToolAccessFlags.toTool(accessFlag).ifPresent(tool -> {
			if (Tools.isAnyCustomTool(tool)) {
				// For a custom tool, the context entries are searched and the tool of the first
				// entry is used. With no entries, nothing is added.
				Collection<CustomToolEntry> efficientToolsName = this.getContext().findCustomToolEntries(tool, true);
				if (CollectionUtils.isNotEmpty(efficientToolsName)) {
					ITool t = efficientToolsName.iterator().next().getTool();
					toolList.add(t);
				}
			} else {
				toolList.add(tool);
			}
		});
	}

	private ToolContext getContext() {
		return context;
	}

	private List<ITool> resolveCustomTools() {
		// Returns an empty list when Objects.isVoid reports the customTools array as void, so no
		// policy check is made.
		if (Objects.isVoid(customTools)) {
			return Collections.emptyList();
		}

		List<ITool> resolvedTools = new ArrayList<>();
		final boolean hasRestrictedPolicy = this.hasRestrictedPolicy();
		for (Tool_Web_Integration_Customtool_ tool : customTools) {
			String flagId = tool.getUm_Acc_Flag_Id();
			// A custom tool with a void flag id counts as autoconfig, meaning it is not tied to a
			// UserManagement access flag.
			boolean isAutoconfig = Objects.isVoid(flagId);
			if (!isCustomToolAuthorized(flagId, isAutoconfig, hasRestrictedPolicy)) {
				continue;
			}
			// If the tool is missing from the context, the error is logged and this tool is
			// skipped; the loop continues.
			if (getContext().findCustomTool(tool) != null) {
				resolvedTools.add(getContext().findCustomTool(tool));
			} else {
				UncheckedException exception = new UncheckedException("There is no custom tool '"
						+ tool.getDisplayName() + "' in the project's toolbar (at runtime). " +
						"Therefore the tool - even authorized -  cannot be used in current user session. " +
						"Please check your project's configuration and the logfiles to find the source of this problem", null, LOG_ERROR_CODE.CONFIG_UM);
				exception.log();
			}
		}

		return resolvedTools;
	}

	/**
	 * Checks whether the current user is authorized to access the custom tool.
	 */
	private boolean isCustomToolAuthorized(String flagId, boolean isAutoconfig, boolean hasRestrictedPolicy) {
		// Restricted policy: autoconfig tools pass, and others pass when
		// policy.isAuthorized(flagId) is true. No policy or an unrestricted one: only autoconfig
		// tools pass, so a tool with a flag id is then left out (false || false).
		return (hasRestrictedPolicy && isAuthorized(flagId, isAutoconfig)) || isExplicitlyGranted(hasRestrictedPolicy, isAutoconfig);
	}

	private boolean isAuthorized(String flagId, boolean isAutoconfig) {
		// The orElseGet(false) branch never decides the result here, since this is reached only
		// when hasRestrictedPolicy found a policy.
		return isAutoconfig || authorizationPolicy.map(policy -> policy.isAuthorized(flagId)).orElseGet(() -> false);
	}

	private static boolean isExplicitlyGranted(boolean hasRestrictedPolicy, boolean isAutoconfig) {
		return !hasRestrictedPolicy && isAutoconfig;
	}

	private boolean hasRestrictedPolicy() {
		// An empty Optional yields false, so a missing policy is handled as unrestricted.
		return authorizationPolicy.map(policy -> !policy.isUnrestricted()).orElseGet(() -> false);
	}

	private void logToolList(ToolSet toolSet) {
		if (diagnostics != null && diagnostics.isEnabled()) {
			diagnostics.log(new String[]{"List of authorized tools: " + toolSet.describeTools()});
		}
	}

	private void logNoAuthorizedTools(List<ITool> resolvedTools) {
		if (resolvedTools.isEmpty()) {
			UncheckedException exception = new UncheckedException(
					"There is no authorized tool in the UserManagement Database. Please check the profiles: " + this.describeProfiles(), null, LOG_ERROR_CODE.CONFIG_UM);
			exception.log();
		}
	}

	private String describeProfiles() {
		StringJoiner joiner = new StringJoiner(",");
		// The token's profile list is cast without checking. Names are quoted and joined with
		// commas, for example 'A','B'.
		for (IGeoApplicationProfile profile : (List<IGeoApplicationProfile>) (List) userToken.getApplicationProfiles()) {
			joiner.add(String.format("'%s'", profile.getName()));
		}

		return joiner.toString();
	}

	private static void logUnsupportedFlags(List<IGeoApplicationAccessFlag> unsupportedFlags) {
		// Collects every unsupported flag into one logged error, rather than one error per flag.
		if (CollectionUtils.isNotEmpty(unsupportedFlags)) {
			UncheckedException exception = new UncheckedException("There are some UM_ACCESSFLAG value(s) [" + unsupportedFlags.toString() +
					"] which are not supported for the WebOffice application. " +
					"Therefore they will not be used. Please check your UserManagement Database access rights configuration!", null, LOG_ERROR_CODE.CONFIG_UM);
			exception.log();
		}
	}

}
