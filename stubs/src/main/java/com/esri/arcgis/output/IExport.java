/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.output;

public interface IExport {

	void cleanup() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void finishExporting() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setExportFileName(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setPixelBounds(com.esri.arcgis.geometry.IEnvelope p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int startExporting() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
