/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.output;

public interface IExportImage extends com.esri.arcgis.output.IExport {

	void setBackgroundColor(com.esri.arcgis.display.IColor color);
}
