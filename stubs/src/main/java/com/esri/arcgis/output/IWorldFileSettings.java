/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.output;

public interface IWorldFileSettings {

	void setMapExtent(com.esri.arcgis.geometry.IEnvelope p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setOutputWorldFile(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
