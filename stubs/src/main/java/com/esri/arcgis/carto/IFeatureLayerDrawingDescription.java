/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IFeatureLayerDrawingDescription {

	void setFeatureRendererByRef(com.esri.arcgis.carto.IFeatureRenderer featureRenderer);

	com.esri.arcgis.carto.IFeatureRenderer getFeatureRenderer();
}
