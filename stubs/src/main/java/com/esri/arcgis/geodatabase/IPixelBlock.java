/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public interface IPixelBlock {

	int getPlanes();

	Object getVal(int plane, int x, int y);
}
