/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.output;

public interface IExport {

	void cleanup();

	void finishExporting();

	void setExportFileName(String text);

	void setPixelBounds(com.esri.arcgis.geometry.IEnvelope envelope);

	void setResolution(double value);

	int startExporting() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
