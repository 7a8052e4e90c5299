/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IFeatureLayerDrawingDescription {

	void setFeatureRendererByRef(com.esri.arcgis.carto.IFeatureRenderer p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
