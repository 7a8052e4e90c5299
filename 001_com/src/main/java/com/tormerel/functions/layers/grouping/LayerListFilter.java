package com.tormerel.functions.layers.grouping;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.functions.geoserver.geolocator.GeolocatorFeatureQuery;
import com.tormerel.functions.impl.LayerContract;
import com.tormerel.functions.impl.toc.nodes.BasemapUtils;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * The class filters the layers for selection or identify based on the current
 * user, their permissions as well as the current map visibility
 */
public class LayerListFilter implements UserTocServiceAccess {

	/**
	 * Only layers the current user may select spatially; throws when there is no current user.
	 */
	public static List<LayerContract<?>> getSelectableLayers() {
		List<LayerContract> layers = SessionUserResolver.getCurrentUserOrThrow().getAllowed(LayerContract.class, EAuthorizableAction.SELECT_SPATIAL);
		return copyLayers(layers);
	}

	/**
	 * Gets only the visible user queries. Visible means having the query added to the toc or
	 * that all queries are visible if the visible layers are not filtered.
	 *
	 * @return the list of user queries to display in the ui
	 */
	public List<ConfiguredQueryLayer<?>> getUserQueryLayers() {
		List<ConfiguredQueryLayer<?>> layers = new ArrayList<>();
		layers.addAll(ProjectSession.getCurrent().getMaptipDisplayQueries());

		// Unlike getQueryLayers, this drops queries that are not visible in the toc or a basemap
		// when multi layer selection is on.
		return filterVisibleLayers(layers);
	}

	/**
	 * Returns all user queries registered in this project session incl. the ones
	 * not yet added to toc.
	 *
	 * @return list of all user queries configured for this project
	 */
	public static List<ConfiguredQueryLayer<?>> getQueryLayers() {
		List<ConfiguredQueryLayer<?>> layers = new ArrayList<>();
		layers.addAll(ProjectSession.getCurrent().getMaptipDisplayQueries());

		return layers;
	}

	public static List<LayerContract<?>> getIdentifiableLayers() {
		List<LayerContract> layers = SessionUserResolver.getCurrentUserOrThrow().getAllowed(LayerContract.class, EAuthorizableAction.IDENTIFY);
		List<LayerContract<?>> identifiableLayers = copyLayers(layers);

		// Geolocator queries allowed for identify are appended after the regular layers.
		identifiableLayers.addAll(copyLayers(new ArrayList<>(SessionUserResolver.getCurrentUserOrThrow().getAllowed(GeolocatorFeatureQuery.class, EAuthorizableAction.IDENTIFY))));

		return identifiableLayers;
	}

	/**
	 * Copies into a new list so the wildcard-typed result can be extended without changing the
	 * list returned by the authorization lookup.
	 */
	protected static List<LayerContract<?>> copyLayers(List<LayerContract> layers) {
		List<LayerContract<?>> copy = new ArrayList<>(layers.size());
		for (LayerContract layer : layers) {
			copy.add(layer);
		}

		return copy;
	}

	/**
	 * Filter the list of layerContracts by the current visibility in the toc and the
	 * basemaps. User query layers are kept only if one of their keys is active in the
	 * toc or in a basemap, all other layers are kept. Without multi layer selection
	 * the full list of layers is returned.
	 *
	 * @return the filtered list of layers
	 */
	public <T extends LayerContract<?>> List<T> filterVisibleLayers(List<T> layerContracts) {
		// Null or empty input is returned as is, so callers may get null back.
		if (CollectionUtils.isEmpty(layerContracts)) {
			return layerContracts;
		}

		// without multi layer selection the layers are not filtered
		if (!ProjectSession.getCurrent().getProject().isLayerChoiceVisibleOnly()) {
			return layerContracts;
		}

		UserTocSession session = getTocService().getSession(ProjectSession.getCurrent());
		Set<String> activeToc = session.getActiveKeys();
		// Starts empty so layers are checked against no basemap keys when the session has no
		// basemap model.
		Set<String> activeBasemaps = new HashSet<>();
		if (session.getBasemapModel() != null) {
			activeBasemaps = session.getOverviewNode().getLayerNodes().stream().map(UserTocNode2::getJsxId).collect(Collectors.toSet());
		}

		List<T> filteredLayers = new ArrayList<>();

		for (T layer : layerContracts) {
			// Only user query layers are checked for visibility; every other layer type always
			// passes.
			if (layer instanceof UserQueryLayer) {
				boolean hasActiveTocLayer = TocUtils.LayerKeys.getLayerKeys((UserQueryLayer) layer).anyMatch(activeToc::contains);
				boolean hasActiveBasemapLayer = BasemapUtils.BasemapLayerKeys.getBasemapLayerKeys((UserQueryLayer) layer, session.getBasemapSettings()).anyMatch(activeBasemaps::contains);

				if (!(hasActiveTocLayer || hasActiveBasemapLayer)) {
					// neither active in the toc nor in a basemap => not visible
					continue;
				}
			}

			filteredLayers.add(layer);
		}

		return filteredLayers;
	}

	public static List<LayerContract<?>> applyParameterFilter(List<? extends LayerContract<?>> layers) {
		return new ParameterLayerMatcher(layers).partitionByParameter();
	}

}
