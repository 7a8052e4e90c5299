/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IEditTemplateManager {

	int getCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.carto.IEditTemplate getEditTemplate(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
