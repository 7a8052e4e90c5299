/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IMapImage {

	double getMapScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	byte[] getMimeData() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getURL() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
