/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface ILayerExtensions {

	Object getExtension(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getExtensionCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
