/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.geodatabase;

public interface IRaster {

	com.esri.arcgis.geodatabase.IPixelBlock createPixelBlock(Object p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void read(Object p0, com.esri.arcgis.geodatabase.IPixelBlock p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setResampleMethod(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
