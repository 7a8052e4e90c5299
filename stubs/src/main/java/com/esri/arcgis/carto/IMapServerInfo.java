/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IMapServerInfo {

	com.esri.arcgis.display.IColor getBackgroundColor();

	com.esri.arcgis.carto.IMapDescription getDefaultMapDescription();

	com.esri.arcgis.carto.IMapLayerInfos getMapLayerInfos();
}
