package com.tormerel.functions.impl.tool;

import at.co.synergis.usermgmt.itf.IGeoApplicationProfile;
import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.Tool_Web_Integration_Customtool_;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * This class is a convenience factory to build authorization trees.
 *
 */
public class AuthorizedToolsBuilder {

	////// input fields
	private TimedAction logger;
	private IUserToken userToken;
	private ToolCatalog toolCatalog;
	private Tool_Web_Integration_Customtool_[] customTools;
	private Set<String> extraAccessFlags;

	/**
	 * Optional
	 *
	 */
	public AuthorizedToolsBuilder setLogger(TimedAction logger) {
		this.logger = logger;

		return this;
	}

	/**
	 * @param userToken
	 *            optional, if absent all tools of the catalog are used
	 */
	public AuthorizedToolsBuilder setUserToken(IUserToken userToken) {
		this.userToken = userToken;

		return this;
	}

	/**
	 * @param toolCatalog
	 *            mandatory
	 */
	public AuthorizedToolsBuilder setToolCatalog(ToolCatalog toolCatalog) {
		this.toolCatalog = toolCatalog;

		return this;
	}

	/**
	 * @param customTools
	 *            optional
	 */
	public AuthorizedToolsBuilder setCustomTools(Tool_Web_Integration_Customtool_[] customTools) {
		this.customTools = customTools;

		return this;
	}

	/**
	 * @param extraAccessFlags
	 *            optional
	 */
	public AuthorizedToolsBuilder setExtraAccessFlags(Set<String> extraAccessFlags) {
		this.extraAccessFlags = extraAccessFlags;

		return this;
	}

	/**
	 * @return null if {@code setToolCatalog} was not called or no tool is
	 *         authorized
	 */
	public AuthorizedToolCatalog build() throws Exception {
		// Returns null both without a catalog and when no tool is authorized.
		if (this.getToolCatalog() == null) {
			// we will not build from a master catalog that does not exist
			return null;
		}

		////// 1) filter the tools
		Set<TOOL> alwaysTools;

		// Without a user token every tool of the catalog is authorized and the custom-tool flags
		// are ignored.
		if (this.userToken != null) {

			// filter if there is a user
			alwaysTools = this.resolveUserTools();

		} else {
			// use all
			alwaysTools = this.catalogTools();
		}

		////// 2) filter the tree
		AuthorizedToolCatalog toolbar = null;

		if (!alwaysTools.isEmpty()) {
			// filter the tree based on allowed tools
			toolbar = AuthorizedToolCatalog.create(this.getToolCatalog(), alwaysTools);

			this.logAuthorized(toolbar);
		}

		return toolbar;

	}

	private void logAuthorized(AuthorizedToolCatalog toolbar) {
		if (this.logger == null) {
			return;
		}

		this.logger.log("List of authorized tools: " + toolbar.describe());
	}

	private Set<TOOL> resolveUserTools() throws Exception {
		Set<TOOL> alwaysTools = EnumSet.noneOf(TOOL.class);

		List<String> unsupportedFlags = new ArrayList<>();
		List<String> accessFlags = this.userToken.getRoleAccessFlags("WebOffice");
		for (String curAccessFlag : accessFlags) {
			// Flags that are blank, are not tool keys, or are custom-tool keys are skipped here;
			// any flag whose lookup throws is gathered once for a single warning.
			this.addFlag(curAccessFlag, alwaysTools, unsupportedFlags);
		}

		// Add all custom tools for which the user has authorization
		alwaysTools.addAll(this.resolveCustomTools());

		warnIfEmpty(alwaysTools);

		if (!Objects.isVoid(unsupportedFlags)) {
			// The exception is only logged and never thrown, so unsupported flags do not stop the
			// build.
			new UncheckedException(
					"There are some UM_ACCESSFLAG value(s) [" + unsupportedFlags.toString()
					+ "] which are not supported for the WebOffice application. Therefore they will not be used. "
					+ "Please check your UserManagement Database access rights configuration!",
					null, LOG_ERROR_CODE.CONFIG_UM).log();
		}
		return alwaysTools;
	}

	private void addFlag(String flagName, Set<TOOL> alwaysTools, List<String> unsupportedFlags) {
		if (StringUtils.isBlank(flagName)) {
			return;
		}

		boolean isToolKey = ToolNames.isToolKey(flagName);
		if (!isToolKey) {
			return;
		}

		if (ToolNames.isWebIntegrationCustomTool(flagName)) {
			// Custom tools are resolved separately and should not be looped through using the access flags
			return;
		}

		try {
			this.addToolForFlag(flagName, alwaysTools);
		} catch (Exception e) {
			Logs.CONFIG.debug(String.format("Unsupported tool, %s", e));
			if (!unsupportedFlags.contains(flagName)) {
				unsupportedFlags.add(flagName);
			}
		}

	}

	private void addToolForFlag(String flagName, Set<TOOL> alwaysTools) {
		TOOL tool = ToolNames.toTool(flagName);

		// A web integration flag counts only when the catalog holds an entry for it, and the TOOL
		// added is taken from that first entry.
		if (tool.isWebIntegration()) {

			// web integration tools are only added if the catalog holds an entry for them
			Collection<ToolEntry> instances = this.getToolCatalog().findEntries(tool, true);
			if (CollectionUtils.isNotEmpty(instances)) {

				ToolEntry entry = instances.iterator().next();

				alwaysTools.add(entry.getTool());
			}
		} else {
			alwaysTools.add(tool);
		}

	}

	/**
	 * Reads all tools from the provided {@link ToolCatalog catalog}.
	 *
	 * @return all tools of the catalog
	 */
	private Set<TOOL> catalogTools() {
		Set<TOOL> alwaysTools = EnumSet.noneOf(TOOL.class);

		for (TOOL curTool : this.getToolCatalog().getTools()) {
			alwaysTools.add(curTool);
		}

		return alwaysTools;
	}

	private ToolCatalog getToolCatalog() {
		return this.toolCatalog;
	}

	private void warnIfEmpty(Set<TOOL> alwaysTools) throws Exception {
		if (alwaysTools.isEmpty()) {
			StringBuilder text = new StringBuilder();

			Iterator<IGeoApplicationProfile> profileIterator = this.userToken.getApplicationProfiles().iterator();
			while (profileIterator.hasNext()) {
				IGeoApplicationProfile profile = profileIterator.next();

				if (0 < text.length()) {
					text.append(", ");
				}
				text.append("'");
				text.append(profile.getName());
				text.append("'");
			}

			new UncheckedException(
					"There is no authorized tool in the UserManagement Database. Please check the profiles: "
					+ text.toString(), null, LOG_ERROR_CODE.CONFIG_UM).log();
		}
	}

	private List<TOOL> resolveCustomTools() {
		// early exit if custom tools DONT exist
		if (Objects.isVoid(this.customTools)) {
			return Collections.emptyList();
		}

		List<TOOL> customToolAccessFlags = new ArrayList<>();

		boolean hasExtraAccess = hasExtraFlags();

		for (Tool_Web_Integration_Customtool_ customTool : this.customTools) {

			// Check if the "um_acc_flag_id" is set for this custom tool
			// If it is not set then this is a tool which is available for all authorization profiles
			String um_acc_flag_id = customTool.getUm_Acc_Flag_Id();
			// A tool with no access flag id is public.
			boolean toolIsPubliclyVisible = Objects.isVoid(um_acc_flag_id);
			boolean authorized = this.isAuthorized(um_acc_flag_id, toolIsPubliclyVisible, hasExtraAccess);

			if (authorized) {

				// An authorized custom tool missing from the catalog is logged and left out rather
				// than failing the build.
				if (this.getToolCatalog().findToolByBase(customTool) == null) {
					String msg = "There is no custom tool '" + customTool.getDisplayName()
							+ "' in the project's toolbar (at runtime). Therefore the tool - even authorized -  cannot be used in current user session. "
							+ "Please check your project's configuration and the logfiles to find the source of this problem";
					new UncheckedException(msg, null, LOG_ERROR_CODE.CONFIG_UM).log();
				} else {
					customToolAccessFlags.add(this.getToolCatalog().findToolByBase(customTool));
				}
			}
		}

		return customToolAccessFlags;
	}

	/**
	 * With extra flags, a tool needs to be public or have its flag among them; without extra
	 * flags, only public tools pass.
	 */
	private boolean isAuthorized(String um_acc_flag_id, boolean toolIsPubliclyVisible, boolean hasExtraAccess) {
		return (hasExtraAccess && isAllowed(um_acc_flag_id, toolIsPubliclyVisible))
				|| isOnlyFallback(hasExtraAccess, toolIsPubliclyVisible);
	}

	private boolean isAllowed(String um_acc_flag_id, boolean toolIsPubliclyVisible) {
		return toolIsPubliclyVisible || this.extraAccessFlags.contains(um_acc_flag_id);
	}

	private static boolean isOnlyFallback(boolean hasExtraAccess, boolean toolIsPubliclyVisible) {
		return !hasExtraAccess && toolIsPubliclyVisible;
	}

	private boolean hasExtraFlags() {
		return !Objects.isVoid(this.extraAccessFlags);
	}
}
