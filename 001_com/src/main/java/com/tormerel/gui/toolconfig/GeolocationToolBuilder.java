/*
 * Copies the geolocation tool configuration into its client bean, including optional
 * nearby-feature search settings. addEntry fills the position, accuracy and polling values, then
 * delegates the neighbour search part to buildNeighbours, which may yield null, and finally stores
 * the bean on the tool list.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.NEIGHBOURS_GEO_Client;
import com.tormerel.comm.beans.wocomm_cs.TARGET_LAYERLIST_GEO_Client;
import com.tormerel.comm.beans.wocomm_cs.TARGET_LAYER_GEO_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_GEOLOCATION_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.NEIGHBOURS_GEO_Config;
import com.tormerel.core.config.project.TARGET_LAYER_GEO_Config;
import com.tormerel.core.config.project.TOOL_GEOLOCATION_Config;
import com.tormerel.functions.distance.LabeledDistance;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Builder for the tool TOOL_GEOLOCATION.
 */
class GeolocationToolBuilder extends ToolButtonAdder<TOOL_GEOLOCATION_Config> {

	@Override
	TOOL getToolType() {
		return TOOL.GEOLOCATION;
	}

	@Override
	void addEntry(TOOL_LIST_Client client, TOOL_GEOLOCATION_Config tool) {
		TOOL_GEOLOCATION_Client toolGeolocation = new TOOL_GEOLOCATION_Client();
		// The init delay and init scale are sent together with the init-location flag only when it
		// is on; on a mobile client without it, only the scale is sent, and on other clients none
		// of the three.
		if (tool.isInit_Location()) {
			toolGeolocation.setInit_Location(tool.isInit_Location());
			toolGeolocation.setMax_Init_Delay(tool.getMax_Init_Delay());
			toolGeolocation.setInit_Scale(tool.getInit_Scale());
		} else if (ClientFacade.isMobile()) {
			// This propagates the initial scale from the configuration to the client.
			toolGeolocation.setInit_Scale(tool.getInit_Scale());
		}
		toolGeolocation.setShow_Marker(tool.isShow_Marker());
		toolGeolocation.setAccuracy_Threshold(tool.getAccuracy_Threshold());
		toolGeolocation.setShow_Accuracy_Circle(tool.isShow_Accuracy_Circle());
		toolGeolocation.setWrite_Accuracy_Text(tool.isWrite_Accuracy_Text());
		toolGeolocation.setPolling_Interval(tool.getPolling_Interval());
		toolGeolocation.setUse_Position_Caching(tool.isUse_Position_Caching());
		toolGeolocation.setPolling_Target_Accuracy(tool.getPolling_Target_Accuracy());
		toolGeolocation.setPolling_Max_Time(tool.getPolling_Max_Time());
		// A null result leaves the neighbour search out of the client bean.
		toolGeolocation.setNEIGHBOURS_GEO(buildNeighbours(tool.getNEIGHBOURS_GEO()));
		client.setTOOL_GEOLOCATION(toolGeolocation);
	}

	/**
	 * Returns null for a missing, unconfigured, disabled or unused neighbour configuration;
	 * otherwise returns settings whose target layer list is always present, though possibly empty.
	 */
	private static NEIGHBOURS_GEO_Client buildNeighbours(final NEIGHBOURS_GEO_Config config) {
		if (config == null || !config.isConfigured() || config.isDisabled() || !config.isUse()) {
			return null;
		}
		
		final NEIGHBOURS_GEO_Client neighbours = new NEIGHBOURS_GEO_Client();
		// The configured maximum distance goes through LabeledDistance, and only its numeric value
		// reaches the client.
		final LabeledDistance maxDistance = LabeledDistance.of(config.getMax_Distance());
		neighbours.setMax_Distance(maxDistance.getValue());
		neighbours.setResult_Count(config.getResult_Count());
		TARGET_LAYERLIST_GEO_Client targetLayerList = new TARGET_LAYERLIST_GEO_Client();
		List<TARGET_LAYER_GEO_Config> targetLayerConfigs = config.getTARGET_LAYER_GEOS();
		if (CollectionUtils.isNotEmpty(targetLayerConfigs)) {
			for (TARGET_LAYER_GEO_Config targetConfig : targetLayerConfigs) {
				TARGET_LAYER_GEO_Client targetLayer = new TARGET_LAYER_GEO_Client();
				Object refMapping = targetConfig.getRef_Layerid_Mapping();
				// Target layers whose reference is not a LAYERID_MAPPING_Config, including a null
				// reference, are skipped; for the rest, the mapping identifier becomes the layer
				// id and its layer identifier becomes the display name.
				if (refMapping instanceof LAYERID_MAPPING_Config) {
					LAYERID_MAPPING_Config mapping = (LAYERID_MAPPING_Config)refMapping;
					targetLayer.setLayer_Id(mapping.getIdentifier());
					targetLayer.setLayer_Display_Name(mapping.getLayer_Identifier());
					targetLayerList.getTARGET_LAYER_GEOS().add(targetLayer);
				}
			}
		}
		neighbours.setTARGET_LAYERLIST_GEO(targetLayerList);
		return neighbours;
	}

}
