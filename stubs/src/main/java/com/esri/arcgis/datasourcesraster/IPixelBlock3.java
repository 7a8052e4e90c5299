/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.datasourcesraster;

public interface IPixelBlock3 {

	Object getPixelData(int index);

	int getPlanes();
}
