/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.datasourcesraster;

public interface IRawPixels {

	com.esri.arcgis.geodatabase.IPixelBlock createPixelBlock(com.esri.arcgis.geodatabase.IPnt pnt);

	void read(com.esri.arcgis.geodatabase.IPnt pnt, com.esri.arcgis.geodatabase.IPixelBlock pixelBlock);
}
