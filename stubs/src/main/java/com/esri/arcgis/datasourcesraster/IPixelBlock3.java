/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.datasourcesraster;

public interface IPixelBlock3 {

	byte[][] getPixelData(int index);

	int getPlanes();
}
