/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.datasourcesraster;

public interface IPixelBlock3 {

	byte[][] getPixelData(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getPlanes() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
