/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.output;

public interface IWorldFileSettings {

	void setMapExtent(com.esri.arcgis.geometry.IEnvelope envelope) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setOutputWorldFile(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
