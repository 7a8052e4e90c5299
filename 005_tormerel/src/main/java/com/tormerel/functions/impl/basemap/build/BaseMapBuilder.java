/*
 * Builds a base map for export from the project's layers at the context scale, using the last
 * visible ArcGIS REST map layer in that list. It returns null when there is no context or table of
 * contents, and an empty map when no layer matches. For a match, createMap builds one ArcGIS
 * map-service layer: type, visibility, id, opacity, service URL and style are set first, then the
 * map title comes from the layer's caption.
 */
package com.tormerel.functions.impl.basemap.build;

import com.tormerel.comm.beans.esri_agol.Enum_Layer_Type;
import com.tormerel.comm.beans.esri_agol.Type_Base_Map;
import com.tormerel.comm.beans.esri_agol.Type_Base_Map_Layer;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.agsrest.ArcGisTokenServiceState;
import com.tormerel.functions.geoserver.agsrest.map.RestMapDescription;
import com.tormerel.functions.impl.agol.webmap.json.export.build.BuilderContext;
import com.tormerel.functions.impl.agol.webmap.json.export.build.style.LayerStyleApplier;
import com.tormerel.functions.impl.toc.user.UserToc2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseMapBuilder {

	/**
	 * May be null; getProject checks both the context and its table of contents before anything
	 * else reads them.
	 */
	private final BuilderContext context;

	public BaseMapBuilder(final BuilderContext context) {
		this.context = context;
	}

	/**
	 * Null here means there is no project to read, which differs from the empty map returned when
	 * no layer qualifies.
	 */
	public Type_Base_Map build() {
		if (isContextMissing())
			return null;
		return buildFromLayers();
	}

	private Type_Base_Map buildFromLayers() {
		// Copying into a new list means the reverse below reorders the copy, not the list that
		// getLayersAtScale returned.
		final List<Layer2> layers = new ArrayList<Layer2>(getProject().getLayersAtScale(context.getScale()));
		// walk the layers in reverse order and take the first visible ArcGIS REST map layer
		Collections.reverse(layers);
		for (final Layer2 baseLayer : layers) {
			if (baseLayer.getVisibility().isVisible()) {
				if (baseLayer instanceof RestMapDescription) {
					// Only one layer is ever used; any other visible REST layers are ignored.
					return createMap((RestMapDescription) baseLayer);
				}
			}
		}
		// An empty, non-null map tells the caller the project exists but has no visible ArcGIS
		// REST layer at this scale.
		return new Type_Base_Map();
	}

	private static Type_Base_Map createMap(final RestMapDescription restMap) {
		final Type_Base_Map map = new Type_Base_Map();
		// The layer is added before the title is applied, so a failure while formatting the
		// caption cannot remove the layer.
		addLayer(restMap, map);
		applyTitle(restMap, map);
		return map;
	}

	private boolean isContextMissing() {
		return getProject() == null;
	}

	private UserToc2 getProject() {
		return context != null ? context.getToc() : null;
	}

	private static void addLayer(final RestMapDescription restMap, final Type_Base_Map map) {
		final Type_Base_Map_Layer layer = createLayer(restMap);
		applyStyle(restMap, layer);
		map.getBaseMapLayers().add(layer);
	}

	private static Type_Base_Map_Layer createLayer(final RestMapDescription restMap) {
		final Type_Base_Map_Layer layer = new Type_Base_Map_Layer();
		applyArcGisType(layer);
		layer.setVisibility(restMap.getVisibility().isVisible());
		layer.setId(restMap.getServiceConfig().getIdentifier());
		// Opacity is the complement of transparency; for example, a transparency of 0.25 gives an
		// opacity of 0.75.
		layer.setOpacity(1d - restMap.getVisibility().getTransparency());
		setLayerUrl(restMap, layer);
		return layer;
	}

	private static void applyArcGisType(final Type_Base_Map_Layer layer) {
		layer.setLayerType(Enum_Layer_Type.ARC_GIS_MAP_SERVICE_LAYER);
	}

	private static void setLayerUrl(final RestMapDescription restMap, final Type_Base_Map_Layer layer) {
		layer.setUrl(getService(restMap).getConnection().getServer().getServiceURL());
	}

	private static ArcGisTokenServiceState getService(final RestMapDescription restMap) {
		// The layer's service must be an ArcGisTokenServiceState, otherwise this cast throws
		// ClassCastException and the build fails.
		return (ArcGisTokenServiceState) BuilderContext.serviceOf(restMap.getServiceConfig());
	}

	/**
	 * If formatting the caption throws, the error is logged and the unformatted service name is
	 * used as the title.
	 */
	private static void applyTitle(final Layer2<?> baseLayer, final Type_Base_Map map) {
		try {
			map.setTitle(CaptionTextUtil.format(baseLayer.getServiceConfig().getCaption()));
		} catch (final Exception ex) {
			ErrorLogger.log(ex);
			map.setTitle(baseLayer.getServiceConfig().getName());
		}
	}

	private static void applyStyle(final RestMapDescription restMap, final Type_Base_Map_Layer layer) {
		// Each layer gets its own LayerStyleApplier, so no style state carries over between
		// layers.
		new LayerStyleApplier().withLayer(restMap).apply(layer);
	}
}
