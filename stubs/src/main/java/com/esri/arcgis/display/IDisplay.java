/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.display;

public interface IDisplay {

	void finishDrawing() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void startDrawing(int p0, short p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
