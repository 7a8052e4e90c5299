/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IMapExtent {

	void setExtent(com.esri.arcgis.geometry.IEnvelope p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
