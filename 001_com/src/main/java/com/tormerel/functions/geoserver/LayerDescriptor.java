/*
 * Read-only view of one selection of layers from a service. It exposes an identifier, the service
 * URL, visibility, layer names, an optional filter canvas and the image built from that canvas.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.util.Identifiable;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.functions.filter.ImageCanvas;

import java.util.List;

/**
 * Describes a selection of layers of a service
 */
public interface LayerDescriptor extends Identifiable {

	@Override
	public String getIdentifier();
	
	public String getServiceUrl();

	public boolean isVisible();

	public List<String> getLayerNames();

	public ImageCanvas getFilter();

	public ImageResource getImage();
	
}
