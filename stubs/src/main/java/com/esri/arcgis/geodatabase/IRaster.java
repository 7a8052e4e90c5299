/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public interface IRaster {

	com.esri.arcgis.geodatabase.IPixelBlock createPixelBlock(Object object);

	void read(Object object, com.esri.arcgis.geodatabase.IPixelBlock pixelBlock);

	void setResampleMethod(int value);
}
