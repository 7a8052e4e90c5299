/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IMapDescription {

	com.esri.arcgis.carto.ILayerDescriptions getLayerDescriptions() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setCustomGraphics(com.esri.arcgis.carto.IGraphicElements graphicElements) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setLayerDescriptions(com.esri.arcgis.carto.ILayerDescriptions layerDescriptions) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setMapArea(com.esri.arcgis.carto.IMapArea mapArea) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSpatialReferenceByRef(com.esri.arcgis.geometry.ISpatialReference spatialReference) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setTransparentColor(com.esri.arcgis.display.IColor color) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
