/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface IDisplay {

	void finishDrawing() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void startDrawing(int value1, short value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
