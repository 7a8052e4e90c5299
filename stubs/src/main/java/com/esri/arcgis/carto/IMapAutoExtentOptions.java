/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IMapAutoExtentOptions {

	com.esri.arcgis.carto.IMap getAutoExtentMap() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setAutoExtentBounds(com.esri.arcgis.geometry.IEnvelope p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setAutoExtentType(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
