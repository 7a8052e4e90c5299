/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.geodatabase;

public interface IRasterStorageDef {

	void setCompressionType(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setPyramidLevel(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setPyramidResampleType(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
