/*
 * Adds geoprocessing tools to the client tool list, collecting them in one shared group bean.
 * addEntry reuses the group already on the list, so tools handled one after another accumulate in
 * it. addGeoprocessingTool checks authorization, service creation and availability, and adds a
 * tool only for an available, asynchronous service with a non-blank identifier. addTool then marks
 * the group entry of a prioritized tool by matching its built identifier. Each rejected tool is
 * logged as a warning and skipped rather than failing the whole list.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.TOOL_GEOPROCESSING_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_GROUP_GEOPROCESSING_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.TOOLGROUP_GEOPROCESSING_Config;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.controller.geoprocessing.GeoprocessingExecutor;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.ServiceMetadata;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceFactory;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.ToolEntry;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

class GeoprocessingToolBuilder extends ToolButtonAdder<TOOL_GEOPROCESSING_Config> {

    @Override
    TOOL getToolType() {
        return TOOL.GEOPROCESSING;
    }

    @Override
    void addTool(final ToolEntry toolEntry, final TOOL_LIST_Client toolList) {
        // The base class runs first so that the group entry for this tool exists before it is
        // looked for.
        super.addTool(toolEntry, toolList);
        // Only prioritized entries need the flag; a missing group means no geoprocessing tool was
        // accepted.
        if (!toolEntry.isPrioritized()) {
            return;
        }
        TOOL_GROUP_GEOPROCESSING_Client group = toolList.getTOOL_GROUP_GEOPROCESSING();
        if (null == group) {
            return;
        }
        TOOL_GEOPROCESSING_Config gpTool = (TOOL_GEOPROCESSING_Config) toolEntry.getConfig();
        // Entries are matched by the identifier from GeoprocessingExecutor.buildToolId, the same
        // one set as the entry id in addGeoprocessingTool; a blank identifier never matches.
        for ( TOOL_GEOPROCESSING_Client toolClient : group.getTOOL_GEOPROCESSINGS()) {
            String id = GeoprocessingExecutor.buildToolId(gpTool);
            if (StringUtils.isNotBlank(id) && id.equals(toolClient.getId()) ) {
                toolClient.setPrio(Boolean.TRUE);
            }
        }
    }

    @Override
    void addEntry(TOOL_LIST_Client clientToolList, TOOL_GEOPROCESSING_Config tool) {
        TOOL_GROUP_GEOPROCESSING_Client group = clientToolList.getTOOL_GROUP_GEOPROCESSING();
        if (null == group) {
            group = new TOOL_GROUP_GEOPROCESSING_Client();
        }
        addGeoprocessingTool(tool, group);
        // The group is stored on the list only once it holds at least one tool, so a list where
        // every tool was rejected gets no group at all.
        if (!group.getTOOL_GEOPROCESSINGS().isEmpty()) {
            clientToolList.setTOOL_GROUP_GEOPROCESSING(group);
        }
    }

    private static void addGeoprocessingTool(final TOOL_GEOPROCESSING_Config tool, final TOOL_GROUP_GEOPROCESSING_Client group) {
        if (null == tool) {
            return;
        }
        ProjectSession session = ProjectSession.getCurrent();
        // Tools the current session may not access are skipped with a warning naming the tool and
        // the user.
        if (!session.isAccessible(tool)) {
            String message = "ignoring TOOL_GEOPROCESSING '" + tool.getDisplayName() + "' because this tool is not authorized to be used by current user '" + SessionUserResolver.getCurrentUser().getIdentifier() + "'";
            ThrowableUtil.logWarning(Logs.CONFIG, message, null);
            return;
        }
        ServiceLayer service;
        try {
            service = GpServiceFactory.fromGeoprocessingTool(tool);
        } catch (UncheckedException e) {
            String message = "ignoring TOOL_GEOPROCESSING because geoprocessing config '" + tool + "' did not contain a valid service config";
            ThrowableUtil.logWarning(Logs.CONFIG, message, e);
            return;
        }
        
        // Only an available service that is not synchronous counts as valid. For an unavailable
        // service two warnings are logged: the availability one here and the validation one below.
        // An available synchronous service logs only the validation warning.
        ServiceMetadata<?> serviceMeta = (ServiceMetadata<?>) ServiceDispatcher.INSTANCE.resolveService(service);
        boolean isValid = false;
        if (serviceMeta.getRequestBuilder().isAvailable()) {
            if (!serviceMeta.isSynchronous()) {
                isValid = true;
            }
        } else {
            String id = ServiceHelper.identifierOf(serviceMeta);
            String message = "ignoring TOOL_GEOPROCESSING because geoprocessing service '" + id + "' is not available";
            ThrowableUtil.logWarning(Logs.CONFIG, message, null);
        }
        if (isValid) {
            String id = GeoprocessingExecutor.buildToolId(tool);
            if ( StringUtils.isBlank(id)) {
                String message = "failed to setup a tool for valid geoprocessing service (" + serviceMeta.toString() + "), ignoring geoprocessing tool configuration (" + tool.getAGS_REST_GPSERVICE().getTask() + "). Tool identifier is empty or null";
                ThrowableUtil.logWarning(Logs.CONFIG, message, serviceMeta.getError());
                return;
            }
            final TOOL_GEOPROCESSING_Client toolGeoprocessing = new TOOL_GEOPROCESSING_Client();
            toolGeoprocessing.setId(id);
            // The configured name is normalized; without one, the service host type is used.
            if (null != tool.getGeoprcessing_Tool_Name()) {
                toolGeoprocessing.setName(TextUtil2.normalize(tool.getGeoprcessing_Tool_Name()));
            } else {
                // fall back to the host type
                toolGeoprocessing.setName(serviceMeta.getHostType());
            }
            toolGeoprocessing.setTool_Icon(UrlFactory.INSTANCE.parseUrl(tool.getTool_Icon()).getUrl());
            // The geometry type comes from the first layer definition that has a symbol kind; if
            // none has one, it stays unset.
            for (GpParameter2 par : serviceMeta.getLayerDefinitions()) {
                if (null != par.getSymbolKind()) {
                    toolGeoprocessing.setGeometry_Type(par.getSymbolKind().getGeometryType().value());
                    break;
                }
            }
            
            // Grouped is true when the tool's parent is a geoprocessing tool group configuration.
            toolGeoprocessing.setGrouped(tool.getParent() instanceof TOOLGROUP_GEOPROCESSING_Config);
            toolGeoprocessing.setShow_In_Toolbar(tool.isShow_In_Toolbar());
            toolGeoprocessing.setAlways_Show_Gpmessages(tool.isAlways_Show_Gpmessages());
            
            
            group.getTOOL_GEOPROCESSINGS().add(toolGeoprocessing);
            // When any geoprocessing tool group refers to this tool, the group's reference tool
            // becomes this id; with several such tools, the last one added wins.
            Collection<?> referers = tool.getReferers(TOOLGROUP_GEOPROCESSING_Config.class);
            if (!referers.isEmpty()) {
                // belongs to a group
                group.setRef_Tool(id);
            }
        } else {
            String message = String.format("failed to validate geoprocessing service '%s', ignoring geoprocessing tool configuration '%s'",
                    serviceMeta.getIdentifier(), tool.getAGS_REST_GPSERVICE().getTask());
            ThrowableUtil.logWarning(Logs.CONFIG, message, serviceMeta.getError());
        }
    }
}
