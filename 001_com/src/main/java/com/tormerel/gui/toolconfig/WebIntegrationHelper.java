/*
 * Collects web integration tools from the session's first toolbar into client beans, keyed by tool
 * type. buildWebIntegrations maps each enabled entry and disables any whose mapping throws, and
 * fillWebIntegrations wraps the result in a group on the tool list.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.TOOL_GROUP_WEB_INTEGRATION_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_WEB_INTEGRATION_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.sessionmanagement.subsession.InvalidSubsessionException;
import com.tormerel.functions.impl.tool.AuthorizedToolCatalog;
import com.tormerel.functions.impl.tool.CustomToolEntry;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.EnumMap;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;

public class WebIntegrationHelper {

	private WebIntegrationHelper() {
	}

	static void fillWebIntegrations(ProjectSession projectSession, TOOL_LIST_Client client, final ToolClientFilter clientFacade) {
		final EnumMap<TOOL, TOOL_WEB_INTEGRATION_Client> webIntegrations = buildWebIntegrations(projectSession, clientFacade);
		// Null stands for no toolbar, no matching tools or no successfully mapped tool; in that
		// case the list gets no group.
		if (null == webIntegrations) {
			return;
		}
		TOOL_GROUP_WEB_INTEGRATION_Client groupWebIntegrationClient = new TOOL_GROUP_WEB_INTEGRATION_Client();
		// An EnumMap iterates in the declaration order of TOOL, so the group follows that order
		// rather than the toolbar order.
		for (TOOL_WEB_INTEGRATION_Client webIntegrationClient : webIntegrations.values()) {
			groupWebIntegrationClient.getTOOL_WEB_INTEGRATIONS().add(webIntegrationClient);
		}
		client.setTOOL_GROUP_WEB_INTEGRATION(groupWebIntegrationClient);
	}

	public static EnumMap<TOOL, TOOL_WEB_INTEGRATION_Client> buildWebIntegrations(final ProjectSession projectSession, ToolClientFilter clientFacade) {
		AuthorizedToolCatalog toolbar = projectSession.getFirstToolbar();
		if (null == toolbar) {
			return null;
		}
		List<CustomToolEntry> webIntegrationTools = toolbar.getToolsFor(clientFacade);
		if (CollectionUtils.isEmpty(webIntegrationTools)) {
			return null;
		}
		// The map is keyed by tool type, so a later entry with the same type replaces an earlier
		// one; a null mapping result adds nothing.
		EnumMap<TOOL, TOOL_WEB_INTEGRATION_Client> webIntegrationMap = new EnumMap<TOOL, TOOL_WEB_INTEGRATION_Client>(TOOL.class);
		for (CustomToolEntry entry : webIntegrationTools) {
			Tool_Base toolConfig = entry.getConfig();
			if (toolConfig.isDisabled()) {
				continue;
			}
			try {
				TOOL_WEB_INTEGRATION_Client webIntegration = ToolWebIntegrationMapper.toWebIntegrationClient(entry);
				if (null != webIntegration) {
					webIntegrationMap.put(entry.getTool(), webIntegration);
				}
			} catch (Exception e) {
				disableFailedTool(projectSession, entry, toolConfig, e);
			}
		}
		if (MapUtils.isEmpty(webIntegrationMap)) {
			return null;
		}
		return webIntegrationMap;
	}

	private static void disableFailedTool(final ProjectSession projectSession, CustomToolEntry entry, Tool_Base tool, Exception e) {
		// A subsession failure skips the tool without disabling it; other failures register the
		// tool type with the session and disable the tool configuration, with the exception as the
		// cause.
		if (e instanceof InvalidSubsessionException) {
			// ignore this tool
			return;
		}
		TOOL toolType = entry.getTool();
		projectSession.addTool(toolType);
		tool.disable("Failed to set up values for the client, removing the tool " + toolType.name() + " from the project", e, null);
	}

}
