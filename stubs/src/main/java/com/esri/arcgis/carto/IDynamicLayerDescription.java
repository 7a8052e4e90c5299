/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IDynamicLayerDescription {

	void setDrawingDescriptionByRef(com.esri.arcgis.carto.ILayerDrawingDescription p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSource(com.esri.arcgis.carto.IMapServerSourceDescription p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
