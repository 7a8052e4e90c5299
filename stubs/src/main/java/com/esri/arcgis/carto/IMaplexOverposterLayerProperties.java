/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IMaplexOverposterLayerProperties {

	int getPointPlacementMethod() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.carto.IPointPlacementPriorities getPointPlacementPriorities() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
