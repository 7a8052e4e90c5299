/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IImageDescription {

	void setDisplay(com.esri.arcgis.carto.IImageDisplay p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setType(com.esri.arcgis.carto.IImageType p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
