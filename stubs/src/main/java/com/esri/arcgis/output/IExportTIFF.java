/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.output;

public interface IExportTIFF extends com.esri.arcgis.output.IExport {

	void setCompressionType(int value);

	void setGeoTiff(boolean value);
}
