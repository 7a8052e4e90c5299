/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface ILegendGroup {

	com.esri.arcgis.carto.ILegendClass esri_getClass(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getClassCount();

	boolean isVisible();
}
