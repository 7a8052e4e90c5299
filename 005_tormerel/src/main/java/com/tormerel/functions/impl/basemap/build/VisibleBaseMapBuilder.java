/*
 * Builds a base map from the first visible Bing, OpenStreetMap or WMTS layer in the project's
 * scale-dependent layer order. Unlike BaseMapBuilder, it walks the list forward and never returns
 * null. A missing context or table of contents, or no matching layer, gives an empty map. Each
 * branch fills one layer with an id, a layer type and an opacity, and adds a key or URL where that
 * source type has one, then returns at once.
 */
package com.tormerel.functions.impl.basemap.build;

import com.tormerel.comm.beans.esri_agol.Enum_Layer_Type;
import com.tormerel.comm.beans.esri_agol.Type_Base_Map;
import com.tormerel.comm.beans.esri_agol.Type_Base_Map_Layer;
import com.tormerel.core.util.net.url.ParamFactory;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.bing.BingLayer;
import com.tormerel.functions.geoserver.bing.BingMapService;
import com.tormerel.functions.geoserver.osm.OsmLayer;
import com.tormerel.functions.geoserver.osm.OsmService;
import com.tormerel.functions.geoserver.wmts.WmtsMapDescription;
import com.tormerel.functions.impl.agol.webmap.json.export.build.BuilderContext;
import com.tormerel.functions.impl.toc.user.UserToc2;

import org.apache.commons.lang3.StringUtils;

public class VisibleBaseMapBuilder {

	private final BuilderContext context;

	public VisibleBaseMapBuilder(final BuilderContext context) {
		this.context = context;
	}

	/**
	 * The map is created before the context check so that every exit path returns the same
	 * non-null object.
	 */
	public Type_Base_Map build() {
		final Type_Base_Map map = new Type_Base_Map();
		if (isContextMissing())
			return map;
		// the first visible Bing, OSM or WMTS layer becomes the base map
		for (final Layer2 baseLayer : getProject().getLayersAtScale(context.getScale())) {
			// Hidden layers are skipped, and visible layers of other types fall through so the
			// loop keeps looking.
			if (baseLayer.getVisibility().isVisible()) {
				if (baseLayer instanceof BingLayer) {
					final BingLayer bingLayer = (BingLayer) baseLayer;
					final BingMapService bingService = bingLayer.getService();
					final Type_Base_Map_Layer layer = new Type_Base_Map_Layer();
					layer.setId(bingService.getIdentifier());
					// Licensed and not-licensed variants map to the same export type; any other
					// map type throws AssertionError, which ends the whole build.
					switch (bingService.getMapType()) {
					case AERIAL:
					case AERIAL_NOT_LICENSED:
						layer.setType(Enum_Layer_Type.BING_MAPS_AERIAL);
						break;
					case HYBRID:
					case HYBRID_NOT_LICENSED:
						layer.setType(Enum_Layer_Type.BING_MAPS_HYBRID);
						break;
					case ROADS:
					case ROADS_NOT_LICENSED:
						layer.setType(Enum_Layer_Type.BING_MAPS_ROAD);
						break;
					default:
						throw new AssertionError("BING map type");
					}
					// The Bing layer's key is the service token.
					layer.setKey(bingService.getToken2());
					// For example, a transparency of 0.4 gives an opacity of 0.6.
					layer.setOpacity(1d - bingLayer.getVisibility().getTransparency());
					map.getBaseMapLayers().add(layer);
					return map;
				} else if (baseLayer instanceof OsmLayer) {
					final OsmLayer osmLayer = (OsmLayer) baseLayer;
					final OsmService osmService = osmLayer.getService();
					final Type_Base_Map_Layer layer = new Type_Base_Map_Layer();
					layer.setId(osmService.getIdentifier());
					layer.setType(Enum_Layer_Type.OPEN_STREET_MAP);
					layer.setOpacity(1d - osmLayer.getVisibility().getTransparency());
					// A blank OSM URL leaves the layer without a URL; otherwise ParamFactory
					// builds it from the service URL and its connection.
					if (StringUtils.isNotBlank(osmService.getUrl()))
						layer.setUrl(ParamFactory.buildUrl(osmService.getUrl(), osmService.getConnection()).toString());
					map.getBaseMapLayers().add(layer);
					return map;
				} else if (baseLayer instanceof WmtsMapDescription) {
					final WmtsMapDescription wmtsLayer = (WmtsMapDescription) baseLayer;
					final LayerSource serviceConfig = wmtsLayer.getServiceConfig();
					final Type_Base_Map_Layer layer = new Type_Base_Map_Layer();
					layer.setId(serviceConfig.getIdentifier());
					layer.setType(Enum_Layer_Type.WMTS);
					layer.setOpacity(1d - wmtsLayer.getVisibility().getTransparency());
					// The WMTS URL is copied from the service config as is, with no connection
					// parameters added.
					layer.setUrl(serviceConfig.getUrl());
					map.getBaseMapLayers().add(layer);
					return map;
				}
			}
		}
		// Reached only when no visible layer of the three supported types exists at this scale.
		return map;
	}

	private boolean isContextMissing() {
		return getProject() == null;
	}

	private UserToc2 getProject() {
		return context != null ? context.getToc() : null;
	}
}
