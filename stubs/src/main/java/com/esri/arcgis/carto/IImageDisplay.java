/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IImageDisplay {

	void setHeight(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setWidth(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
