/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.datasourcesraster;

public interface IRaster2 {

	void mapToPixel(Double x, Double y, int[] column, int[] row);

	void setGeoTransformationsByRef(com.esri.arcgis.geometry.IGeoTransformationOperationSet geoTransformationOperationSet);
}
