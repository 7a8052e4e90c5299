/*
 * Attaches layers with popup info to map service and base map layers by matching them against the
 * current project session's maptip identify queries. withService must be called first, because
 * both apply methods do nothing while the service is null. A query matches when its source equals
 * the service's service. Queries without a layer category are skipped, and each added layer gets
 * popup info when PopupInfoBuilder can build one.
 */
package com.tormerel.functions.impl.export.popup;

import com.tormerel.comm.beans.esri_agol.Type_Base_Map_Layer;
import com.tormerel.comm.beans.esri_agol.Type_Layer;
import com.tormerel.comm.beans.esri_agol.Type_Operational_Layer_Mapservice;
import com.tormerel.comm.beans.esri_agol.Type_Popupinfo;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.geoserver.agsrest.map.MapDescription;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;

import java.util.Optional;

import org.apache.commons.lang.BooleanUtils;

public class OperationalLayerBuilder {

	private MapDescription mapService;

	public OperationalLayerBuilder withService(final MapDescription service) {
		this.mapService = service;
		return this;
	}

	public void applyMapservice(Type_Operational_Layer_Mapservice mapservice) {
		if (mapService == null || mapservice == null) {
			return;
		}

		// BooleanUtils.isFalse is true only for an explicit false, so a null visibility is treated
		// as visible.
		if (isHidden(mapservice)) {
			return;
		}

		// Layers are added only to a service that has none yet, so a second call after layers were
		// added does not duplicate them.
		if (hasNoLayers(mapservice)) {
			addVisibleLayers(mapservice);
		}

		noop();
	}

	private static boolean hasNoLayers(Type_Operational_Layer_Mapservice mapservice) {
		return mapservice.getLayers().isEmpty();
	}

	private static boolean isHidden(Type_Operational_Layer_Mapservice mapservice) {
		return BooleanUtils.isFalse(mapservice.isVisibility());
	}

	private void addVisibleLayers(Type_Operational_Layer_Mapservice mapservice) {
		mapservice.getVisibleLayers().stream().forEach(layer -> addVisibleLayer(layer.intValue(), mapservice));
	}

	private void addVisibleLayer(int layerId, Type_Operational_Layer_Mapservice mapservice) {
		for (ConfiguredQueryLayer query : ProjectSession.getCurrent().getMaptipIdentifyQueries()) {
			// The source check runs first, so the identifier is parsed only for queries of this
			// service. A non-numeric identifier throws NumberFormatException out of the apply
			// call, and several matching queries add several layers with the same id.
			if (matchesService(mapService, query) && matchesLayerId(query, layerId)) {
				addLayer(query, mapservice);
			}
		}
	}

	private static boolean matchesService(final MapDescription service, final ConfiguredQueryLayer<?> query) {
		return query.getSource().equals(service.getService());
	}

	private static boolean matchesLayerId(ConfiguredQueryLayer<?> query, int layerId) {
		return Integer.parseInt(query.getLayerObject().getIdentifier()) == layerId;
	}

	private static void addLayer(ConfiguredQueryLayer<?> query, Type_Operational_Layer_Mapservice mapservice) {
		if (query.getLayerCategory() == null) {
			return;
		}

		Type_Layer layer = new Type_Layer();
		layer.setId(Integer.parseInt(query.getLayerObject().getIdentifier()));
		final Optional<Type_Popupinfo> popupInfo = new PopupInfoBuilder().withQuery(query).build();
		if (popupInfo.isPresent()) {
			layer.setPopupInfo(popupInfo.get());
		}

		mapservice.getLayers().add(layer);
	}

	private void noop() {
		// intentionally empty
	}

	public void applyBaseLayer(Type_Base_Map_Layer layer) {
		if (mapService == null || layer == null) {
			return;
		}

		addLayersTo(layer);
	}

	/**
	 * Unlike the map service path, every query of the service is added regardless of which layers
	 * are visible. Existing layers are not checked, so repeated calls add duplicates.
	 */
	private void addLayersTo(Type_Base_Map_Layer layer) {
		for (ConfiguredQueryLayer query : ProjectSession.getCurrent().getMaptipIdentifyQueries()) {
			if (matchesService(mapService, query)) {
				addBaseLayer(query, layer);
			}
		}
	}

	private static void addBaseLayer(ConfiguredQueryLayer<?> query, Type_Base_Map_Layer layer) {
		if (query.getLayerCategory() == null) {
			return;
		}

		Type_Layer mapLayer = new Type_Layer();
		mapLayer.setId(Integer.parseInt(query.getLayerObject().getIdentifier()));
		final Optional<Type_Popupinfo> popupInfo = new PopupInfoBuilder().withQuery(query).build();
		if (popupInfo.isPresent()) {
			mapLayer.setPopupInfo(popupInfo.get());
		}

		layer.getLayers().add(mapLayer);
	}
}
