/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IMapDescription {

	com.esri.arcgis.carto.IGraphicElements getCustomGraphics();

	com.esri.arcgis.carto.IMapArea getMapArea();

	com.esri.arcgis.display.IColor getTransparentColor();

	com.esri.arcgis.carto.ILayerDescriptions getLayerDescriptions();

	void setCustomGraphics(com.esri.arcgis.carto.IGraphicElements graphicElements);

	void setLayerDescriptions(com.esri.arcgis.carto.ILayerDescriptions layerDescriptions);

	void setMapArea(com.esri.arcgis.carto.IMapArea mapArea);

	void setSpatialReferenceByRef(com.esri.arcgis.geometry.ISpatialReference spatialReference);

	void setTransparentColor(com.esri.arcgis.display.IColor color);
}
