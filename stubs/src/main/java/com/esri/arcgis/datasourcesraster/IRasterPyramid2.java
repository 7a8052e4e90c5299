/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.datasourcesraster;

public interface IRasterPyramid2 {

	void buildPyramid(int p0, int p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
