/*
 * Declares the layer-building and style-resolving operations a GIS server type must supply: tiled
 * layers from a tile configuration, dynamic layers from synced layer info bound to a map service
 * configuration, and separate resolvers that turn a style request into a result for symbology,
 * labels and renderers.
 */
package com.tormerel.functions.geoserver.capability;

import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.functions.controller.style.resolve.StyleRequest;
import com.tormerel.functions.controller.style.resolve.StyleResult;
import com.tormerel.functions.geoserver.LayerHandle;
import com.tormerel.functions.geoserver.agsrest.map.AgsMapServiceConfig;
import com.tormerel.functions.geoserver.server.GisServer;
import com.tormerel.functions.geoserver.server.web.DynamicServer;
import com.tormerel.functions.impl.tile.TileLayerConfig;
import com.tormerel.geom.ISpatialReference;

import java.util.List;

public interface LayerFactory<T extends GisServer> {

	public void refresh();

	/**
	 * The type parameter ties the tile configuration to the same server type as the returned
	 * handle, whereas dynamic layers always come back bound to DynamicServer whatever T is.
	 */
	public LayerHandle<T> createTiledLayer(TileLayerConfig<T> layer, ISpatialReference forcedSpatialReference,
	    String[] serviceUrls, List<ANALYSIS_STYLE_Config> analysisStyle);

	public LayerHandle<DynamicServer> createDynamicLayer(Type_Layer_Info_Syn layer, List<Type_Dynamic_Layer_Syn> dynLayers,
	    List<ANALYSIS_STYLE_Config> analysisStyle, AgsMapServiceConfig config);

	public StyleResult resolveStyle(StyleRequest layerStyle);

	public StyleResult resolveLabel(StyleRequest layerStyle);

	public StyleResult resolveRenderer(StyleRequest layerStyle);
}
