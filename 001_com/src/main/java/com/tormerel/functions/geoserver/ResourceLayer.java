package com.tormerel.functions.geoserver;

import com.tormerel.functions.geoserver.agsrest.map.RenderedLegend;
import com.tormerel.functions.geoserver.entity.ServiceType;

/**
 * A layer that a map service publishes as one of its resources, drawn with the renderer (legend)
 * the service gives for it.
 */
public interface ResourceLayer<T extends ServiceType> extends Layer2<T> {

	/**
	 * The legend the service gives for this layer, which the layer is drawn with.
	 */
	RenderedLegend getRenderer();

	/**
	 * Whether the service draws the layer when nothing else is said about its visibility.
	 */
	boolean isDefaultVisibility();
}
