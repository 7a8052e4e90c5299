/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IDynamicLayerDescription {

	void setDrawingDescriptionByRef(com.esri.arcgis.carto.ILayerDrawingDescription layerDrawingDescription);

	void setSource(com.esri.arcgis.carto.IMapServerSourceDescription mapServerSourceDescription);

	com.esri.arcgis.carto.ILayerDrawingDescription getDrawingDescription();
}
