/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IMapDescription {

	com.esri.arcgis.carto.ILayerDescriptions getLayerDescriptions() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setCustomGraphics(com.esri.arcgis.carto.IGraphicElements p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setLayerDescriptions(com.esri.arcgis.carto.ILayerDescriptions p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setMapArea(com.esri.arcgis.carto.IMapArea p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSpatialReferenceByRef(com.esri.arcgis.geometry.ISpatialReference p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setTransparentColor(com.esri.arcgis.display.IColor p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
