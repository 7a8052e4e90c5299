/*
 * Builds the client-side settings for the identify maptip tool from its project configuration and
 * adds them to the tool list sent to the client. The activation flag is forced on when the current
 * external call names this tool. The timeouts and scale bounds are aggregated from the query
 * layers returned by the layer filter, and the remaining display flags are copied straight from
 * the configuration.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.TOOL_IDENTIFY_MAPTIP_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.TOOL_IDENTIFY_MAPTIP_Config;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.core.controller.PARAM;
import com.tormerel.functions.impl.TimeoutAndScaleUtils;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.layers.grouping.LayerListFilter;

import java.math.BigInteger;
import java.util.List;

class IdentifyMaptipToolConverter extends ToolButtonAdder<TOOL_IDENTIFY_MAPTIP_Config> {

    @Override
    TOOL getToolType() {
        return TOOL.IDENTIFY_MAPTIP;
    }

    @Override
    void addEntry(TOOL_LIST_Client toolListClient, TOOL_IDENTIFY_MAPTIP_Config identifyMaptipConfig) {
        // Defaults to false, so a request without an external call session, or one naming another
        // tool, leaves activation to the configuration alone.
        boolean isMaptipLoadedViaTemporaryLink = false;
        CallParameters params = ExternalCallSession.getCurrent();
        // The null check covers requests with no external call session; matches compares the tool
        // parameter against the enum name, here IDENTIFY_MAPTIP.
        if (null != params && params.matches(PARAM.tool, TOOL.IDENTIFY_MAPTIP.name())) {
            // if the maptip was loaded via a temporary link, the tool has to be activated for the client
            isMaptipLoadedViaTemporaryLink = true;
        }

        // Fetched once and shared by all four aggregate calls below, so the timeouts and scales
        // are computed over the same set of layers.
        List visibleQueryLayers = LayerListFilter.getQueryLayers();

        TOOL_IDENTIFY_MAPTIP_Client client = new TOOL_IDENTIFY_MAPTIP_Client();
        client.setActivated_Maptip(identifyMaptipConfig.isActivated_Maptip() || isMaptipLoadedViaTemporaryLink);
        // Each timeout and scale is one long value aggregated over all the query layers, then
        // wrapped in a BigInteger for the client bean.
        client.setFetch_Timeout(BigInteger.valueOf(TimeoutAndScaleUtils.minFetchTimeout(visibleQueryLayers)));
        client.setRemove_Timeout(BigInteger.valueOf(TimeoutAndScaleUtils.maxRemoveTimeout(visibleQueryLayers)));
        // Note the pairing: the client's min scale comes from the maxVisibleScale aggregate and
        // its max scale from minMaxScale, so swapping either call changes the scale range the
        // client sees.
        client.setMinscale(BigInteger.valueOf(TimeoutAndScaleUtils.maxVisibleScale(visibleQueryLayers)));
        client.setMaxscale(BigInteger.valueOf(TimeoutAndScaleUtils.minMaxScale(visibleQueryLayers)));
        client.setTransparency_Level(identifyMaptipConfig.getTransparency_Level());
        client.setEnable_Copy_Paste(identifyMaptipConfig.isEnable_Copy_Paste());
        client.setUse_Quick_Remove(identifyMaptipConfig.isUse_Quick_Remove());
        client.setEnable_Maptip_Fix(identifyMaptipConfig.isEnable_Maptip_Fix());
        // The two on-click options are sent only when ClientFacade.isFlexJs() is false; otherwise
        // both fields keep their bean defaults.
        if (!ClientFacade.isFlexJs()) {
            client.setUse_On_Click(identifyMaptipConfig.isUse_On_Click());
            client.setShow_Notification_When_Used_On_Click(identifyMaptipConfig.isShow_Notification_When_Used_On_Click());
        }
        toolListClient.setTOOL_IDENTIFY_MAPTIP(client);
    }
}
