/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public interface IRaster {

	com.esri.arcgis.geodatabase.IPixelBlock createPixelBlock(Object object) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void read(Object object, com.esri.arcgis.geodatabase.IPixelBlock pixelBlock) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setResampleMethod(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
