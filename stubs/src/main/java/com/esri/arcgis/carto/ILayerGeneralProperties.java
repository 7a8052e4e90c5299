/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface ILayerGeneralProperties {

	String ILayerGeneralProperties_getLayerDescription() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setLayerDescription(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
