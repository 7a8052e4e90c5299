/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IElement {

	void queryBounds(com.esri.arcgis.display.IDisplay p0, com.esri.arcgis.geometry.IEnvelope p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setGeometry(Object p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
