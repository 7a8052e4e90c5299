/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IImageDisplay {

	void setDeviceResolution(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setHeight(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setWidth(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
