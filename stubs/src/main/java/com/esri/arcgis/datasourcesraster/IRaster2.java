/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.datasourcesraster;

public interface IRaster2 {

	void mapToPixel(Double p0, Double p1, int[] p2, int[] p3) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setGeoTransformationsByRef(com.esri.arcgis.geometry.IGeoTransformationOperationSet p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
