/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IOverposterOptions {

	boolean isRotateLabelWithDataFrame() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setRotateLabelWithDataFrame(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
