/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface ILayerFile {

	com.esri.arcgis.carto.ILayer getLayer() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void open(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
