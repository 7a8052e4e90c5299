/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.carto;

import java.io.IOException;

import com.esri.arcgis.display.IColor;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.interop.ComObject;

/**
 * How a map is to be drawn (see {@link MapServer#exportMapImage}): its layer descriptions (the map server's
 * default description has one for each layer of the map), its map area, the custom graphics drawn over it and
 * its transparent color. Holds its properties in memory.
 */
public class MapDescription extends ComObject implements IMapDescription {

	public MapDescription() throws IOException {
		set("LayerDescriptions", new LayerDescriptions());
	}

	@Override
	public ILayerDescriptions getLayerDescriptions() {
		return (ILayerDescriptions) get("LayerDescriptions");
	}

	@Override
	public void setLayerDescriptions(ILayerDescriptions layerDescriptions) {
		set("LayerDescriptions", layerDescriptions);
	}

	@Override
	public IGraphicElements getCustomGraphics() {
		return (IGraphicElements) get("CustomGraphics");
	}

	@Override
	public void setCustomGraphics(IGraphicElements graphicElements) {
		set("CustomGraphics", graphicElements);
	}

	@Override
	public IMapArea getMapArea() {
		return (IMapArea) get("MapArea");
	}

	@Override
	public void setMapArea(IMapArea mapArea) {
		set("MapArea", mapArea);
	}

	@Override
	public IColor getTransparentColor() {
		return (IColor) get("TransparentColor");
	}

	@Override
	public void setTransparentColor(IColor color) {
		set("TransparentColor", color);
	}

	@Override
	public void setSpatialReferenceByRef(ISpatialReference spatialReference) {
		set("SpatialReference", spatialReference);
	}
}
