/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IMapServer {

	com.esri.arcgis.carto.IMapImage exportMapImage(com.esri.arcgis.carto.IMapDescription p0, com.esri.arcgis.carto.IImageDescription p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getDefaultMapName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.carto.IMapServerInfo getServerInfo(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
