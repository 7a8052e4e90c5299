/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.geoprocessing;

public interface IGeoProcessor {

	com.esri.arcgis.geodatabase.IGPMessages getReturnMessages() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
