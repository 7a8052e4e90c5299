/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.datasourcesraster;

public interface IRasterAnalysisProps {

	double getPixelHeight() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getPixelWidth() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
