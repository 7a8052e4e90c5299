/*
 * Builds table-of-contents trees from project configuration. createBasemap and createTocNodes both
 * go through buildTocNodes. It walks map service group configs first, then ungrouped references,
 * and hands each enabled reference to createMapserviceNode. That method resolves the service,
 * marks unsupported or disabled references as disabled on the config itself, and drops nodes equal
 * to ones already built. createLayer recurses over a layer hierarchy, turning nested groups into
 * ServiceTocNode and leaves into LayerGroupTocNode with LegendTocNode children. Every outcome is
 * written to the TimedAction passed in. The class has no fields, so the single Guice instance can
 * be shared.
 */
package com.tormerel.functions.impl.toc.project;

import com.google.inject.Singleton;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.AGS_FEATURE_SERVICE_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_BLANK_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_Config;
import com.tormerel.core.config.project.MAPSERVICE_GROUP_Config;
import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_WMS_Config;
import com.tormerel.core.config.project.Mapservice_Reference_Base;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.LayerDescriptor;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.NestedGroupLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.thematic.NoOpStyleUpdater;
import com.tormerel.functions.impl.toc.basemap.entry.BasemapModelEntry;
import com.tormerel.functions.impl.toc.nodes.TocStateHelper;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.toc.entries.MapViewNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

@Singleton
public class ProjectTocFactoryImpl implements ProjectTocFactory {

	@Override
	public BasemapNode createBlankBasemap(final BASEMAP_MODEL_BLANK_Config basemapConfig, final TimedAction action) {
		// A null config falls back to a new default blank config. The basemap gets an empty node
		// set, so it has no layers. The action is not used.
		final BASEMAP_MODEL_BLANK_Config blankConfig = Optional.ofNullable(basemapConfig)
				.orElse(new BASEMAP_MODEL_BLANK_Config());
		return new BasemapNodeImpl(BasemapModelEntry.create(blankConfig, Collections.emptySet()));
	}

	@Override
	public BasemapNode createBasemap(final BASEMAP_MODEL_Config basemapConfig, final TimedAction action) {
		// Optional.ofNullable(...).get() throws NoSuchElementException for a null config, so
		// callers must pass one. The config serves as both project parameter and parent, and a
		// fresh empty set stands in for existing nodes, so duplicate checks only see nodes built
		// for this basemap.
		final BASEMAP_MODEL_Config config = Optional.ofNullable(basemapConfig).get();
		final Collection<TocGroupNode<?>> tocNodes = buildTocNodes(config, new HashSet<>(), config,
				config.getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMSAndMAPSERVICE_GROUPS(), action);
		return new BasemapNodeImpl(BasemapModelEntry.create(config, tocNodes));
	}

	@Override
	public Collection<TocGroupNode<?>> createTocNodes(final Collection<TocGroupNode<?>> currentTocItems,
			final LocalizedConfigParameter parent,
			final List<LocalizedConfigParameter> mapserviceConfigs, final TimedAction action) {
		// Passes null as the project parameter. The resulting MapServiceTocGroup and
		// MapServiceGroupTocNode objects therefore receive null instead of a project config, and
		// duplicate checks use the caller's currentTocItems.
		return buildTocNodes(null, currentTocItems, parent, mapserviceConfigs, action);
	}

	@Override
	public MapServiceTocGroup createLayerNode(final ServiceSource<?> service, final Status_On_Off_List visibility,
			final Status_On_Off_List switchState) {
		// Wraps the service with the given states, without the disabled or data-source checks of
		// createLayerNodeIfNew.
		return new MapServiceTocGroup(service, visibility, switchState);
	}

	@Override
	public MapServiceTocGroup createLayerNodeIfNew(final Collection<TocGroupNode<?>> currentTocItems,
			final ServiceSource<?> service, final TimedAction action) {
		// A null service yields null without logging. The disabled and no-data-source cases log a
		// line and also return null. Unlike createMapserviceNode, nothing is marked disabled here.
		if (service == null) {
			return null;
		}

		if (service.getServiceInfo().isDisabled()) {
			action.addEntry(String.format("DISABLED :: %s", service.getIdentifier()));
			return null;
		}

		if (!service.hasDataSource()) {
			action.addEntry(String.format("UNSUPPORTED :: %s", service.getIdentifier()));
			return null;
		}

		MapServiceTocGroup entry = null;

		try {
			// Both states start ON. The node must exist before the duplicate test, because
			// contains compares against nodes already in the TOC.
			entry = new MapServiceTocGroup(service, Status_On_Off_List.ON, Status_On_Off_List.ON);
			if (currentTocItems.contains(entry)) {
				action.addEntry(String.format("IGNORE :: %s :: node already created", entry.getIdentifier()));

				return null;
			}

			// These flags are read only for the OK log line. layerRefs is always "n/a" here.
			final boolean visibleInToc = entry.isVisibleInToc();
			final boolean active = entry.isVisible();
			final boolean switchable = entry.isSwitchable();
			final boolean expanded = entry.isExpanded2();

			action.addEntry(String.format(
					"OK :: %s :: %s :: visible in TOC: %s :: active: %s :: switchable: %s :: expanded: %s :: layerRefs: %s",
					entry.getIdentifier(), service.getIdentifier(), visibleInToc, active, switchable, expanded, "n/a"));
		} catch (final Exception ex) {
			action.addEntry(String.format("FAILED :: %s", service.getIdentifier()));
			ErrorHandler2.handleThrowable(ex);
		}

		return entry;
	}

	@Override
	public AbstractLayerNode<?> createLayer(final HierarchicalLayer<?> entry) {
		// A nested group becomes a ServiceTocNode with no bundles, all states ON, expanded and
		// expandable true, legend control on and read-only off. Each child is converted by a
		// recursive call and added in order, so the node tree mirrors the layer hierarchy level
		// for level.
		if (entry instanceof NestedGroupLayer) {
			final NestedGroupLayer<?> hierarchicalEntry = (NestedGroupLayer<?>) entry;
			final ServiceTocNode servicePanel = new ServiceTocNode(hierarchicalEntry, null, null, null,
					Status_On_Off_List.ON, Status_On_Off_List.ON, Status_On_Off_List.ON, true, true, true, false);

			for (final HierarchicalLayer<?> layer : hierarchicalEntry.getChildren()) {
				final AbstractLayerNode<?> layerPanel = createLayer(layer);
				servicePanel.addChild(layerPanel);
			}
			return servicePanel;
		} else {
			List<LayerDescriptor> legendClasses = null;
			boolean filterable = false;

			// Only a ConfigurableLayer supplies legend symbols and makes the layer filterable.
			// filterable is passed as the expanded argument of LayerGroupTocNode, so filterable
			// layers start expanded.
			if (entry.getLayerInfo2() instanceof ConfigurableLayer) {
				final ConfigurableLayer layer = (ConfigurableLayer) entry.getLayerInfo2();
				legendClasses = layer.getFilters().getSymbols();
				filterable = true;
			}

			final LayerGroupTocNode layerPanel = new LayerGroupTocNode(entry, null, null, null, Status_On_Off_List.ON,
					Status_On_Off_List.ON, Status_On_Off_List.ON, filterable, true, false, NoOpStyleUpdater
							.getInstance());
			// Every other layer gets no legend children. Each symbol becomes one LegendTocNode, in
			// list order.
			if (legendClasses != null) {
				for (final LayerDescriptor legendClass : legendClasses) {
					final LegendTocNode legendClassPanel = createLegendNode(legendClass);
					layerPanel.addChild(legendClassPanel);
				}
			}
			return layerPanel;
		}
	}

	@Override
	public LegendTocNode createLegendNode(final LayerDescriptor legendClass) {
		return new LegendTocNode(legendClass);
	}

	private static Collection<TocGroupNode<?>> buildTocNodes(final LocalizedConfigParameter projectParameter,
			final Collection<TocGroupNode<?>> currentTocItems,
			final LocalizedConfigParameter parent,
			final List<LocalizedConfigParameter> mapserviceConfigs,
			final TimedAction action) {

		// LinkedHashSet keeps insertion order, so groups come before ungrouped services, and an
		// equal node added twice is kept once.
		final LinkedHashSet<TocGroupNode<?>> tocGroups = new LinkedHashSet<>();

		// process grouped mapservice references
		for (final MAPSERVICE_GROUP_Config parameter : TocUtils.filterGroups(mapserviceConfigs)) {
			action.log("************************************************************************************");
			action.log(String.format("PROJECT TOC :: %s :: create TOC node for grouped mapservice",
					parent.getClass().getSimpleName()));
			final List<Mapservice_Reference_Base> references = parameter
					.getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMS();
			final List<MapServiceTocGroup> tocItems = new ArrayList<>(references.size());

			// The overlap set is computed over this group's references only. Each reference is
			// checked against it and passed into the node together with the flag as a pair.
			final Collection<Mapservice_Reference_Base> overlappingReferences = TocStateHelper
					.findDuplicateServices(references);

			for (final Mapservice_Reference_Base serviceRef : references) {
				if (serviceRef.isDisabled()) {
					action.addEntry(String.format("WARN :: rowId: %s :: remove disabled mapservice reference in group",
							serviceRef.getRowID()));
					continue;
				}

				final boolean overlappingReference = overlappingReferences.contains(serviceRef);
				// The union is rebuilt for each reference, so duplicates are checked against the
				// caller's nodes and the groups built so far. Nodes already collected in tocItems
				// for the current group are not included until the group node is added.
				CollectionUtils.addIgnoreNull(tocItems,
						createMapserviceNode(projectParameter, CollectionUtils.union(currentTocItems, tocGroups),
								serviceRef,
								parameter, overlappingReference, action));
			}

			CollectionUtils.addIgnoreNull(tocGroups, new MapServiceGroupTocNode(projectParameter, parameter, tocItems));
		}

		// process ungrouped mapservice references
		final Collection<Mapservice_Reference_Base> references = TocUtils
				.filterReferences(mapserviceConfigs);

		final Collection<Mapservice_Reference_Base> overlappingReferences = TocStateHelper
				.findDuplicateServices(references);

		for (final Mapservice_Reference_Base serviceRef : references) {
			action.log("************************************************************************************");
			final String mapviewTypeName = MapViewNode
					.toMapViewText(parent.getClass().getSimpleName());

			action.log(String.format("PROJECT TOC :: %s :: create TOC node for mapservice",
					mapviewTypeName));

			// Skipped references are logged through action.log here, whereas the group loop uses
			// addEntry.
			if (serviceRef.isDisabled()) {
				action.log(String.format("WARN :: rowId: %s :: remove disabled mapservice reference",
						serviceRef.getRowID()));
				continue;
			}

			final boolean overlappingReference = overlappingReferences.contains(serviceRef);
			// Nulls from createMapserviceNode (unsupported, disabled, duplicate or failed) are
			// dropped. A duplicate of a service added earlier in this same loop is caught because
			// tocGroups is part of the union.
			CollectionUtils.addIgnoreNull(tocGroups,
					createMapserviceNode(projectParameter, CollectionUtils.union(currentTocItems, tocGroups),
							serviceRef, null,
							overlappingReference, action));
		}

		return tocGroups;
	}

	/**
	 * Returns null for an unsupported, disabled or duplicate service. The first two cases also
	 * mark the reference disabled on the config, so later builds skip it through isDisabled()
	 * before any lookup is attempted.
	 */
	private static MapServiceTocGroup createMapserviceNode(final LocalizedConfigParameter projectParameter,
			final Collection<TocGroupNode<?>> currentTocItems,
			final Mapservice_Reference_Base serviceRef,
			final MAPSERVICE_GROUP_Config configParameter,
			final boolean overlappingReference, final TimedAction action) {
		ServiceSource<?> service = null;
		MapServiceTocGroup entry = null;

		try {
			service = MapServiceLookup.fromReference(serviceRef);
			if (!service.hasDataSource()) {
				// An AGS feature service gets its own log text and reason. Both branches disable
				// the reference with NOT_SUPPORTED.
				if (serviceRef
						.getRef_Mapservice() instanceof AGS_FEATURE_SERVICE_Config) {
					action.addEntry(String.format("UNSUPPORTED :: %s :: AGS feature service",
							service.getIdentifier()));
					serviceRef.disable("unsupported service :: AGS feature service", null,
							LOG_ERROR_CODE.NOT_SUPPORTED);

				} else {
					action.addEntry(String.format("UNSUPPORTED :: rowId: %s", serviceRef.getRowID()));
					serviceRef.disable("unsupported service", null,
							LOG_ERROR_CODE.NOT_SUPPORTED);

				}

				return null;
			}

			if (service.getServiceInfo().isDisabled()) {
				action.addEntry(String.format("DISABLED :: %s", service.getIdentifier()));
				// A service disabled in its own info disables the reference with INVALID_CONFIG
				// rather than NOT_SUPPORTED.
				serviceRef.disable("disabled", null, LOG_ERROR_CODE.INVALID_CONFIG);

				return null;
			}

			// enabled, supported service
			entry = new MapServiceTocGroup(projectParameter, configParameter, service,
					Pair.of(serviceRef, overlappingReference));

			if (currentTocItems.contains(entry)) {
				action.addEntry(String.format("IGNORE :: %s :: node already created", entry.getIdentifier()));

				return null;
			}

			final boolean visibleInToc = entry.isVisibleInToc();
			final boolean active = entry.isVisible();
			final boolean switchable = entry.isSwitchable();
			final boolean expanded = entry.isExpanded2();
			String activeLayerRefs = "n/a";

			// Only WMS references report a layer reference in the log: their GetMap URL when it is
			// not blank, otherwise "n/a".
			if (serviceRef instanceof MAPSERVICE_REFERENCE_WMS_Config) {
				final String wmsGetMapUrl = ((MAPSERVICE_REFERENCE_WMS_Config) serviceRef).getWms_Getmap_Url();
				activeLayerRefs =
						StringUtils.isNotBlank(wmsGetMapUrl) ? wmsGetMapUrl : activeLayerRefs;
			}

			action.addEntry(String.format(
					"OK :: %s :: %s :: visible in TOC: %s :: active: %s :: switchable: %s :: expanded: %s :: layerRefs: %s",
					entry.getIdentifier(), service.getIdentifier(), visibleInToc, active, switchable, expanded,
					activeLayerRefs));
		} catch (final Exception ex) {
			// service is still null if the lookup itself threw; the reference is then printed
			// instead of the service identifier.
			action.addEntry(String.format("FAILED :: %s", service != null ? service.getIdentifier() : serviceRef));

			ErrorHandler2.handleThrowable(ex);
		}

		// After an exception this is null if the constructor threw, or the built node if a later
		// step threw.
		return entry;
	}
}
