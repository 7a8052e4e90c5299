/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geoprocessing;

public interface IGeoProcessorResult {

	com.esri.arcgis.geodatabase.IGPValue getOutput(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getOutputCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.geodatabase.IGPMessages getResultMessages() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
