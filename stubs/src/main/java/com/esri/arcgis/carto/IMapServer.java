/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IMapServer {

	com.esri.arcgis.carto.IMapImage exportMapImage(com.esri.arcgis.carto.IMapDescription mapDescription, com.esri.arcgis.carto.IImageDescription imageDescription) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getDefaultMapName();

	com.esri.arcgis.carto.IMapServerInfo getServerInfo(String text);
}
