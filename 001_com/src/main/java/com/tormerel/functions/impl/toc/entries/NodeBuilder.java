/*
 * Turns a list of TOC configuration parameters into top-level nodes. Groups become group nodes
 * holding their service references, and standalone references become service nodes. createNodes
 * builds group nodes first and reference nodes second into a map keyed by config parameter, then
 * walks the original list so the result keeps configuration order. Disabled entries and services
 * that cannot be found, are disabled or have no data source build to null and are dropped, so the
 * result can be shorter than the input.
 */
package com.tormerel.functions.impl.toc.entries;

import com.tormerel.core.config.project.MAPSERVICE_GROUP_Config;
import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_Config;
import com.tormerel.core.config.project.Mapservice_Reference_Base;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.toc.TocEntry;

import java.util.Collection;

// BELONGS TO: NodeFactory
@com.google.inject.Singleton
public class NodeBuilder implements NodeFactory {

	@Override
	public TocNode createReferenceNode(final TocEntry tocEntry, final ServiceSource<?> service, final MAPSERVICE_REFERENCE_Config layerGroup, final String mapGroupId) {
		return new LayerGroupingNode(tocEntry, service, layerGroup, mapGroupId);
	}

	@Override
	public Collection<TocNode> createNodes(final TocEntry tocEntry, final java.util.List<com.tormerel.core.config.LocalizedConfigParameter> tocConfig) {
		org.apache.commons.lang3.Validate.notNull(tocEntry);
		org.apache.commons.lang3.Validate.notNull(tocConfig);
		final java.util.Collection<TocNode> nodes = new java.util.ArrayList<TocNode>();
		// Keyed by the config objects themselves. Parameters that are neither groups nor
		// references have no entry, so the map returns null for them and they are skipped.
		final java.util.Map<com.tormerel.core.config.LocalizedConfigParameter, TocNode> mapper = new java.util.HashMap<com.tormerel.core.config.LocalizedConfigParameter, TocNode>(tocConfig.size());
		final java.util.Collection<MAPSERVICE_GROUP_Config> groupConfigs = com.tormerel.functions.impl.toc.nodes.TocUtils.filterGroups(tocConfig);
		for (final MAPSERVICE_GROUP_Config groupConfig : groupConfigs) {
			mapper.put(groupConfig, NodeBuilder.buildGroupNode(tocEntry, groupConfig));
		}
		final java.util.Collection<Mapservice_Reference_Base> mapConfigs = com.tormerel.functions.impl.toc.nodes.TocUtils.filterReferences(tocConfig);
		// Duplicates are searched among top-level references only; references inside a group are
		// checked against their own group in buildGroupNode.
		final java.util.Collection<Mapservice_Reference_Base> duplicates = com.tormerel.functions.impl.toc.nodes.TocStateHelper.findDuplicateServices(mapConfigs);
		for (final Mapservice_Reference_Base referenceConfig : mapConfigs) {
			// Top-level references get a null group id.
			mapper.put(referenceConfig, NodeBuilder.buildReferenceNode(tocEntry, referenceConfig, duplicates.contains(referenceConfig), null));
		}
		for (final com.tormerel.core.config.LocalizedConfigParameter configParam : tocConfig) {
			// Example: config [refA, group1, refB] yields nodes in that same order, minus any
			// entry that built to null.
			org.apache.commons.collections.CollectionUtils.addIgnoreNull(nodes, mapper.get(configParam));
		}
		return nodes;
	}

	// -------------------------------------------------------------------------
	// PRIVATE METHODS
	// -------------------------------------------------------------------------

	private static TocNode buildGroupNode(final TocEntry tocEntry, final MAPSERVICE_GROUP_Config groupConfig) {
		final String mapGroupId = com.tormerel.functions.impl.toc.nodes.TocUtils.groupKey(groupConfig);
		// A disabled group returns no node, and none of its references are built.
		if (groupConfig.isDisabled()) {
			return null;
		}
		final java.util.List<Mapservice_Reference_Base> groupReferences = groupConfig.getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMS();
		final java.util.List<TocNode> list = new java.util.ArrayList<TocNode>(groupReferences.size());
		final java.util.Collection<Mapservice_Reference_Base> duplicates = com.tormerel.functions.impl.toc.nodes.TocStateHelper.findDuplicateServices(groupReferences);
		for (final Mapservice_Reference_Base groupEntry : groupReferences) {
			// Each child gets the group key as its group id, which becomes part of its client id.
			// Children that build to null are left out, and the group node is still created even
			// when the list ends up empty.
			org.apache.commons.collections.CollectionUtils.addIgnoreNull(list, NodeBuilder.buildReferenceNode(tocEntry, groupEntry, duplicates.contains(groupEntry), mapGroupId));
		}
		final TocNode tocGroup = new MapServiceGroupNode(tocEntry, mapGroupId, groupConfig, list);
		tocGroup.setLabel(com.tormerel.functions.impl.toc.nodes.TocDescriber.groupLabel(groupConfig));
		return tocGroup;
	}

	/**
	 * The distinct parameter carries whether the reference is among the duplicates, and it is
	 * passed to create as allowLegend.
	 */
	private static TocNode buildReferenceNode(final TocEntry tocEntry, final Mapservice_Reference_Base groupEntry, final boolean distinct, final String mapGroupId) {
		if (groupEntry.isDisabled()) {
			return null;
		}
		ServiceSource<?> mapService = null;
		try {
			// A lookup failure is reported to the error handler and treated like a missing
			// service, so the remaining references are still built.
			mapService = com.tormerel.functions.geoserver.MapServiceLookup.fromReference(groupEntry);
		} catch (final com.tormerel.core.util.UncheckedException ex) {
			com.tormerel.core.util.ErrorHandler2.handleThrowable((Throwable)ex);
		}
		if (mapService == null) {
			return null;
		}
		if (mapService.getServiceInfo().isDisabled()) {
			return null;
		}
		if (!mapService.hasDataSource()) {
			return null;
		}
		final TocNode tocReference = MapServiceNode.create(tocEntry, mapService, groupEntry, distinct, mapGroupId);
		// The label index is always 0 here.
		tocReference.setLabel(com.tormerel.functions.impl.toc.nodes.TocDescriber.referenceLabel(0, groupEntry));
		return tocReference;
	}
}
