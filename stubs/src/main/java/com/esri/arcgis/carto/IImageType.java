/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IImageType {

	void setFormat(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setReturnType(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
