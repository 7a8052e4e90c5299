/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public interface IRasterStorageDef {

	void setCompressionType(int value);

	void setPyramidLevel(int value);

	void setPyramidResampleType(int value);
}
