/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.geodatabase;

public interface IPixelBlock {

	int getPlanes() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	Object getVal(int p0, int p1, int p2) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
