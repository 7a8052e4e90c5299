/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.output;

public interface IExportTIFF extends com.esri.arcgis.output.IExport {

	void setCompressionType(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setGeoTiff(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
