package com.tormerel.functions.geoserver.agsrest.layer.resolver;

import com.tormerel.functions.geoserver.GisLayer;
import com.tormerel.functions.geoserver.gis.GisServer;

/**
 * Resolve a specific Layer for a geoSERVER Web Map service.
 *
 */
public interface LayerResolver {

	/**
	 * Returns true if the created layer is cached
	 */
	default boolean isCached() {
		return false;
	}
	
	/**
	 * Resolves the given layerID to a layer id. This method is called for
	 * root and sub layers.
	 *
	 * @param layerID
	 *            the layer id
	 */
	default LayerId resolveLayer(final String layerID) {
	    // Passes the id through unchanged; override this to map service ids to other layer ids.
	    return LayerIds.ofLayerId(layerID);
	}
	
	/**
     * Creates a {@link MapLayer} for the given layer id.
     *
     * @param rootLayer
     *            the map layer
     * @param layerID
     *            the layer id
     * @param layerName
     *            the layer name
     * @param parentLayer
     *             the parent layer
     * @return the map layer
     */
	default MapLayer createLayer(final GisLayer<? extends GisServer> rootLayer,
			final String layerID, final String layerName,
			final GisLayer<? extends GisServer> parentLayer) {

		// Only the root layer keeps its bare name; every other layer is prefixed with its parent's
		// name, so parentLayer must be non-null for sub layers.
		final String namespace = layerID.equals(rootLayer.getRootLayerID())
				? layerName : (parentLayer.getName() + "//" + layerName);
		
		// The cached flag comes from isCached, so overriding that method alone changes the flag on
		// every created layer.
		return new MapLayer(LayerIds.ofNamespace(namespace), this.resolveLayer(
		        layerID), false, false, this.isCached(), false, false);
	}

}
