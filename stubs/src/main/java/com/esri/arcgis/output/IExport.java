/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.output;

public interface IExport {

	void cleanup() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void finishExporting() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setExportFileName(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setPixelBounds(com.esri.arcgis.geometry.IEnvelope envelope) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setResolution(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int startExporting() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
