/*
 * Collects the web integration tools of the project's primary toolbar for one client mode and puts
 * them into the tool list as a single group. createWebIntegrationMap builds one client bean per
 * tool, keyed by TOOL, and skips tools whose config is disabled. A tool whose setup throws is
 * disabled on the project unless the failure is a session exception. The map is returned as null
 * rather than empty when there is no toolbar, no web integration or no bean, and in that case
 * applyWebIntegration leaves the group unset.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.TOOL_GROUP_WEB_INTEGRATION_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_WEB_INTEGRATION_Client;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.sessionmanagement.subsession.SessionExceptions;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.Toolbar2;
import com.tormerel.functions.impl.tool.WebIntegrationTool;

import java.util.EnumMap;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;

public class WebIntegrationHelper {
	private WebIntegrationHelper() {
		// prevent instantiation
	}
	
	static void applyWebIntegration(AuthorizedProject context, TOOL_LIST_Client toolList, ClientMode clientMode) {
		EnumMap<TOOL, TOOL_WEB_INTEGRATION_Client> webIntegrations = createWebIntegrationMap(context, clientMode);
        
        if (webIntegrations == null) {
        	return;
        }

        TOOL_GROUP_WEB_INTEGRATION_Client webIntegrationGroup = new TOOL_GROUP_WEB_INTEGRATION_Client();
        // EnumMap iterates in TOOL declaration order, so the group lists its tools in that order,
        // not in toolbar order.
        for (TOOL_WEB_INTEGRATION_Client tool : webIntegrations.values()) {
        	webIntegrationGroup.getTOOL_WEB_INTEGRATIONS().add(tool);
        }
        toolList.setTOOL_GROUP_WEB_INTEGRATION(webIntegrationGroup);
	}

	public static EnumMap<TOOL, TOOL_WEB_INTEGRATION_Client> createWebIntegrationMap(AuthorizedProject context,
			ClientMode clientMode) {
		Toolbar2 toolbar = context.getPrimaryToolbar();
		if (toolbar == null) {
			return null;
		}
		List<WebIntegrationTool> webIntegrations = toolbar.getWebIntegrations(clientMode);
        
        if (CollectionUtils.isEmpty(webIntegrations)) {
        	return null;
        }
        
        EnumMap<TOOL, TOOL_WEB_INTEGRATION_Client> wiClients = new EnumMap<>(TOOL.class);
        
        for (WebIntegrationTool wi : webIntegrations) {
        	Tool_Base config = wi.getToolBase();
        	// A tool already disabled in its config gets no bean and is not set up again.
        	if (config.isDisabled()) {
        		continue;
        	}
        	
        	try {
            	TOOL_WEB_INTEGRATION_Client tool = WebIntegrationBuilder.build(wi);
        		if (tool != null) {
                	// A later web integration with the same TOOL replaces the bean of an earlier
                	// one.
                	wiClients.put(wi.getTool(), tool);
        		}
        	} catch (Exception e) {
        		// A failing tool is handled on its own, and the loop continues with the remaining
        		// tools.
        		disableFailedTool(context, wi, config, e);
        	}
        }
        
        if (MapUtils.isEmpty(wiClients)) {
        	return null;
        }
        
		return wiClients;
	}
	
	private static void disableFailedTool(AuthorizedProject context, WebIntegrationTool wi,
			Tool_Base config, Exception e) {
		if (e instanceof SessionExceptions) {
			// session exceptions do not disable the tool
			return;
		}
		TOOL tool = wi.getTool();
		// Registers the tool on the project and then disables its config with the error, so the
		// tool is removed from the project.
		context.registerTool(tool);
		config.disable(
				"Failed to set up values for the client, removing the tool " + tool.name() + " from the project",
				e, null);
	}
}
