/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.display;

public interface IOutputRasterSettings {

	void setResampleRatio(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
