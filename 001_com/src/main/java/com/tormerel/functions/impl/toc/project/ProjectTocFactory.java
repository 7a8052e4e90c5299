/*
 * Contract for building TOC structures from project configuration: basemaps, map service group and
 * service nodes, and layer and legend nodes beneath a service. Methods taking a TimedAction report
 * their progress and outcomes to it.
 */
package com.tormerel.functions.impl.toc.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.BASEMAP_MODEL_BLANK_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_Config;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.LayerDescriptor;
import com.tormerel.functions.geoserver.ServiceSource;

import java.util.Collection;
import java.util.List;

public interface ProjectTocFactory {

	/**
	 * Builds a basemap that has no map services.
	 */
	BasemapNode createBlankBasemap(final BASEMAP_MODEL_BLANK_Config basemapConfig, final TimedAction action);

	/**
	 * Builds a basemap whose layers are built from the config's map service references and groups.
	 */
	BasemapNode createBasemap(final BASEMAP_MODEL_Config basemapConfig, final TimedAction action);

	/**
	 * Builds nodes for the given service configs, skipping any node equal to one in
	 * currentTocItems.
	 */
	Collection<TocGroupNode<?>> createTocNodes(final Collection<TocGroupNode<?>> currentTocItems,
			final LocalizedConfigParameter parent,
			final List<LocalizedConfigParameter> mapserviceConfigs, final TimedAction action);

	MapServiceTocGroup createLayerNode(final ServiceSource<?> service, final Status_On_Off_List visibility,
			final Status_On_Off_List switchState);

	/**
	 * Returns null when the service cannot or need not be added.
	 */
	MapServiceTocGroup createLayerNodeIfNew(final Collection<TocGroupNode<?>> currentTocItems,
			final ServiceSource<?> service, final TimedAction action);

	/**
	 * Builds the node subtree for a layer and, recursively, its children.
	 */
	AbstractLayerNode<?> createLayer(final HierarchicalLayer<?> layer);

	LegendTocNode createLegendNode(final LayerDescriptor legendClass);
}
