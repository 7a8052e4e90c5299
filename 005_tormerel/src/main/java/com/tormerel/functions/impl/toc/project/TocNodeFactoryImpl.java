/*
 * Turns basemap and project configuration into TOC nodes. createBasemap and createProjectTree both
 * run buildNodes, which handles mapservice groups first and then loose mapservice references,
 * building one LayerNode2 per reference through buildMapserviceNode. createBlankBasemap wraps a
 * blank basemap config with an empty node set. New nodes are compared by equality with the
 * caller's existing nodes plus those built so far, and matches are dropped. createServiceNode
 * builds a GroupLayerNode or GroupedLayerNode tree from a renderer. In createNode and
 * buildMapserviceNode, exceptions are logged and the method returns rather than throwing.
 */
package com.tormerel.functions.impl.toc.project;

import com.google.inject.Singleton;
import com.tormerel.core.config.project.AGS_FEATURE_SERVICE_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_BLANK_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_Config;
import com.tormerel.core.config.project.MAPSERVICE_GROUP_Config;
import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_WMS_Config;
import com.tormerel.core.config.project.Mapservice_Reference_Base;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.core.config.ConditionConfig;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.GroupLayerSource;
import com.tormerel.functions.geoserver.Item;
import com.tormerel.functions.geoserver.LayerRenderer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.impl.thematic.ThematicStyleResetters;
import com.tormerel.functions.impl.toc.basemap.model.BasemapNodes;
import com.tormerel.functions.impl.toc.util.TocSelectionHelper;
import com.tormerel.functions.impl.toc.util.TocUtils;
import com.tormerel.functions.impl.toc.nodes.DefaultMapView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Factory for project TOC nodes.
 */
@Singleton
public class TocNodeFactoryImpl implements TocNodeFactory {

	@Override
	public BasemapEntry createBlankBasemap(BASEMAP_MODEL_BLANK_Config pConfig, final ProgressLog pLog) {

		final BasemapEntry tocNode;

		// A null config is replaced by a new empty one, so the blank basemap always has a config;
		// the progress log is not used.
		final BASEMAP_MODEL_BLANK_Config blankMap = Optional.ofNullable(pConfig).orElse(new BASEMAP_MODEL_BLANK_Config());
		tocNode = new BasemapTocEntry(BasemapNodes.create(blankMap, Collections.emptySet()));

		return tocNode;
	}

	@Override
	public BasemapEntry createBasemap(BASEMAP_MODEL_Config pConfig, final ProgressLog pLog) {

		final BasemapEntry tocNode;
		// Optional.ofNullable(...).get() throws NoSuchElementException for a null config, so
		// unlike the blank case a config is required here.
		final BASEMAP_MODEL_Config basemap = Optional.ofNullable(pConfig).get();
		// The basemap is both parent and endpoint config, and the duplicate check starts from an
		// empty set, so nodes are compared only with others of this basemap.
		final Collection<GroupNode<?>> entries = this.buildNodes(basemap, new HashSet<>(), basemap,
				basemap.getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMSAndMAPSERVICE_GROUPS(), pLog);

		tocNode = new BasemapTocEntry(BasemapNodes.create(basemap, entries));

		return tocNode;
	}

	@Override
	public Collection<GroupNode<?>> createProjectTree(final Collection<GroupNode<?>> existingNodes,
			final ConditionConfig endpointConfig, final List<ConditionConfig> tocSelection, final ProgressLog pLog) {
		// Passes null as the parent, which buildNodes forwards to every LayerNode2 and
		// MapServiceGroup it creates.
		return this.buildNodes(null, existingNodes, endpointConfig, tocSelection, pLog);
	}

	@Override
	public LayerNode2 createLayerNode(final LayerSource<?> layerSource, final Status_On_Off_List toc_Visible,
			final Status_On_Off_List toc_Switchable) {
		// Builds the node directly, with no duplicate check, disabled check or logging.
		return new LayerNode2(layerSource, toc_Visible, toc_Switchable);
	}

	@Override
	public LayerNode2 createNode(final Collection<GroupNode<?>> existingNodes, final LayerSource<?> layer, final ProgressLog pLog) {

		LayerNode2 tocNode = null;
		// The checks run in order: missing layer, disabled config, then no data source; each
		// leaves the result null, and only the last two are logged.
		if (layer == null) {
			// no node for a missing layer
		} else if (layer.getConfig().isDisabled()) {
			pLog.debug(String.format("DISABLED :: %s", layer.getAlias()));
		} else if (!layer.hasDataSource()) {
			pLog.debug(String.format("UNSUPPORTED :: %s", layer.getAlias()));
		} else {
			try {
				// The node is built with visible and switchable ON before the duplicate check, so
				// that equality can be tested and its defaults can be read for the log line.
				tocNode = new LayerNode2(layer, Status_On_Off_List.ON, Status_On_Off_List.ON);
				// A node equal to an existing one is logged and discarded, and the method returns
				// null.
				if (existingNodes.contains(tocNode)) {
					pLog.debug(String.format("IGNORE :: %s :: node already created", tocNode.getIdentifier()));
					tocNode = null;
				} else {
					final boolean isDefaultVisible = tocNode.isVisibleInToc();
					final boolean isDefaultActive = tocNode.isActive();
					final boolean isDefaultSelected = tocNode.isSwitchable();
					final boolean isDefaultExpanded = tocNode.isExpanded();

					// No layer references are known for a plain layer source, so the log always
					// shows n/a.
					final String layerReferences = "n/a";
					pLog.debug(String.format("OK :: %s :: %s :: visible in TOC: %s :: active: %s :: switchable: %s :: expanded: %s :: layerRefs: %s",
							tocNode.getIdentifier(), layer.getAlias(), isDefaultVisible, isDefaultActive, isDefaultSelected, isDefaultExpanded, layerReferences));
				}
			} catch (Exception e) {
				// Any exception during creation or checking is logged through ErrorLogger instead
				// of being thrown.
				pLog.debug(String.format("FAILED :: %s", layer.getAlias()));

				ErrorLogger.log(e);
			}
		}

		return tocNode;
	}

	@Override
	public LayerNode<?> createServiceNode(final LayerRenderer<?> renderer) {

		final LayerNode<?> tocNode;
		// Group sources become GroupLayerNodes whose children come from recursing over the
		// source's renderers, so the node tree mirrors the source's nesting.
		if (renderer instanceof GroupLayerSource) {

			final GroupLayerSource<?> source = (GroupLayerSource<?>) renderer;

			// Title, metadata URL and short info are null; lyvis, visible and active are ON;
			// expandable, expanded and legend visible are true; map visibility is false.
			final GroupLayerNode n = new GroupLayerNode(source, null, null, null, Status_On_Off_List.ON, Status_On_Off_List.ON, Status_On_Off_List.ON,
					true, true, true, false);

			for (LayerRenderer<?> r : source.getChildren()) {
				n.addChild(createServiceNode(r));
			}

			tocNode = n;
		} else {
			final List<Item> legendEntries;
			final boolean isExpandable;

			// Only a ConfigurableLayer source supplies legend items, and it is marked expandable
			// without checking whether its item list has entries.
			if (renderer.getSourceLayer() instanceof ConfigurableLayer) {
				legendEntries = ((ConfigurableLayer) renderer.getSourceLayer()).getLayerBinding().getLegendItems();
				isExpandable = true;
			} else {
				legendEntries = null;
				isExpandable = false;
			}

			// Uses the same defaults as the group case, except that expandable follows the source
			// layer and a default thematic style resetter is attached.
			final GroupedLayerNode n = new GroupedLayerNode(renderer, null, null, null, Status_On_Off_List.ON, Status_On_Off_List.ON,
					Status_On_Off_List.ON, isExpandable, true, false, ThematicStyleResetters.createDefault());

			// A null item list leaves the node without children.
			if (legendEntries != null) {
				for (Item entry : legendEntries) {
					n.addChild(createLegendNode(entry));
				}
			}

			tocNode = n;
		}

		return tocNode;
	}

	@Override
	public LegendNode createLegendNode(final Item legendEntry) {
		// Each call creates a new node; nothing is cached.
		return new LegendNode(legendEntry);
	}

	/**
	 * creates the layer nodes
	 *
	 * @param existingNodes
	 *            used to make sure a node isn't created twice
	 * @param selection
	 *            the configuration for which nodes are to be created
	 */
	private static Collection<GroupNode<?>> buildNodes(final ConditionConfig parent, final Collection<GroupNode<?>> existingNodes,
			final ConditionConfig endpointConfig, final List<ConditionConfig> selection, final ProgressLog pLog) {

		// LinkedHashSet to preserve the creation order
		final Set<GroupNode<?>> full = new LinkedHashSet<>();

		// Groups are handled first, so in the returned set their MapServiceGroup nodes precede the
		// loose mapservice nodes.
		for (final MAPSERVICE_GROUP_Config group : TocUtils.filterGroups(selection)) {

			pLog.info("************************************************************************************");
			pLog.info(String.format("PROJECT TOC :: %s :: create TOC node for grouped mapservice", endpointConfig.getClass().getSimpleName()));

			final List<Mapservice_Reference_Base> mapservices = group.getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMS();
			final List<LayerNode2> mapServiceNodes = new ArrayList<>(mapservices.size());

			// References found in the findDuplicateServices result for this group are built with
			// isCollectionService set to true.
			final Collection<?> duplicates = TocSelectionHelper.findDuplicateServices(mapservices);

			for (final Mapservice_Reference_Base mapservice : mapservices) {
				// Disabled references are logged and left out of the group's children.
				if (mapservice.isDisabled()) {
					pLog.debug(String.format("WARN :: rowId: %s :: remove disabled mapservice reference in group", mapservice.getRowID()));
				} else {
					// The duplicate check uses the caller's nodes united with the nodes already in
					// full; siblings built earlier in this group are still only in mapServiceNodes
					// and are not part of that check.
					final boolean isCollectionService = duplicates.contains(mapservice);

					// no node is returned for skipped references
					CollectionUtils.addIgnoreNull(mapServiceNodes,
							buildMapserviceNode(parent, CollectionUtils.union(existingNodes, full), mapservice, group, isCollectionService, pLog));
				}
			}

			// The group node is added even when mapServiceNodes is empty, because a new
			// MapServiceGroup is always passed in.
			CollectionUtils.addIgnoreNull(full, new MapServiceGroup(parent, group, mapServiceNodes));
		}

		// Loose references outside groups come next, with duplicate detection run over this list
		// only.
		final Collection<Mapservice_Reference_Base> mapservices = TocUtils.filterMapserviceReferences(selection);
		final Collection<?> duplicates = TocSelectionHelper.findDuplicateServices(mapservices);

		for (final Mapservice_Reference_Base mapservice : mapservices) {

			pLog.info("************************************************************************************");

			final String name = DefaultMapView.toDisplayName(endpointConfig.getClass().getSimpleName());
			pLog.info(String.format("PROJECT TOC :: %s :: create TOC node for mapservice", name));
			// Disabled loose references are skipped before resolution and, unlike grouped ones,
			// are logged at info level.
			if (mapservice.isDisabled()) {
				pLog.info(String.format("WARN :: rowId: %s :: remove disabled mapservice reference", mapservice.getRowID()));
				continue;
			}

			// Each loose node is checked against the existing nodes plus everything in full, which
			// includes group nodes and earlier loose nodes, and is appended in order when new.
			final boolean isCollectionService = duplicates.contains(mapservice);

			// no node is returned for skipped references
			CollectionUtils.addIgnoreNull(full,
					buildMapserviceNode(parent, CollectionUtils.union(existingNodes, full), mapservice, null, isCollectionService, pLog));
		}

		// The set keeps insertion order and never holds null, because every addition goes through
		// addIgnoreNull.
		return full;
	}

	/**
	 * Generates the node of the given mapservice reference and disables the reference in case it isn't supported or disabled.
	 */
	private static LayerNode2 buildMapserviceNode(final ConditionConfig parent, final Collection<GroupNode<?>> existingNodes,
			final Mapservice_Reference_Base mapservice, final MAPSERVICE_GROUP_Config group, final boolean isCollectionService, final ProgressLog pLog) {

		LayerSource<?> mapserviceToCreate = null;
		LayerNode2 tocNode = null;
		try {

			// Resolves the reference to its map service; a failure here or in any later step is
			// caught below and leaves the result null.
			mapserviceToCreate = MapServiceResolver.getMapServiceFromReference(mapservice);

			// A service without a data source is unsupported: the reference itself is disabled,
			// with a separate message for AGS feature services, and no node is built.
			if (!mapserviceToCreate.hasDataSource()) {
				if (mapservice.getRef_Mapservice() instanceof AGS_FEATURE_SERVICE_Config) {
					pLog.debug(String.format("UNSUPPORTED :: %s :: AGS feature service", mapserviceToCreate.getIdentifier()));
					mapservice.disable("unsupported service :: AGS feature service", null, LOG_ERROR_CODE.NOT_SUPPORTED);
				} else {
					pLog.debug(String.format("UNSUPPORTED :: rowId: %s", mapservice.getRowID()));
					mapservice.disable("unsupported service", null, LOG_ERROR_CODE.NOT_SUPPORTED);
				}
			} else if (mapserviceToCreate.getConfig().isDisabled()) {
				pLog.debug(String.format("DISABLED :: %s", mapserviceToCreate.getAlias()));
				mapservice.disable("disabled", null, LOG_ERROR_CODE.INVALID_CONFIG);
			} else {
				// The node gets the parent config, the group (null for loose references), the
				// service, and the reference paired with its collection flag.
				tocNode = new LayerNode2(parent, group, mapserviceToCreate, Pair.of(mapservice, isCollectionService));

				// A node equal to an existing one is logged and dropped, so the caller's
				// addIgnoreNull skips it.
				if (existingNodes.contains(tocNode)) {
					pLog.debug(String.format("IGNORE :: %s :: node already created", tocNode.getIdentifier()));
					tocNode = null;
				} else {
					final boolean isDefaultVisible = tocNode.isVisibleInToc();
					final boolean isDefaultActive = tocNode.isActive();
					final boolean isDefaultSelected = tocNode.isSwitchable();
					final boolean isDefaultExpanded = tocNode.isExpanded();

					String layerReferences = "n/a";
					// For WMS references the log shows the GetMap URL when it is not blank; all
					// other references log n/a.
					if (mapservice instanceof MAPSERVICE_REFERENCE_WMS_Config) {
						final String value = ((MAPSERVICE_REFERENCE_WMS_Config) mapservice).getWms_Getmap_Url();
						layerReferences = StringUtils.isNotBlank(value) ? value : layerReferences;
					}

					pLog.debug(String.format("OK :: %s :: %s :: visible in TOC: %s :: active: %s :: switchable: %s :: expanded: %s :: layerRefs: %s",
							tocNode.getIdentifier(), mapserviceToCreate.getAlias(), isDefaultVisible, isDefaultActive, isDefaultSelected, isDefaultExpanded,
							layerReferences));
				}
			}
		} catch (Exception e) {
			// Shows the alias if resolution succeeded; otherwise the reference itself is formatted
			// through its toString.
			pLog.debug(String.format("FAILED :: %s", (mapserviceToCreate != null) ? mapserviceToCreate.getAlias() : mapservice));
			ErrorLogger.log(e);
		}

		return tocNode;
	}
}
