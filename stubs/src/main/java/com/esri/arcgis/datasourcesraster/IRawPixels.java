/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.datasourcesraster;

public interface IRawPixels {

	com.esri.arcgis.geodatabase.IPixelBlock createPixelBlock(com.esri.arcgis.geodatabase.IPnt p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void read(com.esri.arcgis.geodatabase.IPnt p0, com.esri.arcgis.geodatabase.IPixelBlock p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
