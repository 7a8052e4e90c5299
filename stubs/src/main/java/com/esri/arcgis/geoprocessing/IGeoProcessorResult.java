/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geoprocessing;

public interface IGeoProcessorResult {

	com.esri.arcgis.geodatabase.IGPValue getOutput(int index);

	int getOutputCount();

	com.esri.arcgis.geodatabase.IGPMessages getResultMessages();
}
