/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public interface IRasterStorageDef {

	void setCompressionType(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setPyramidLevel(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setPyramidResampleType(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
