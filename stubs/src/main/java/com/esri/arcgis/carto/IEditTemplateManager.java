/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IEditTemplateManager {

	int getCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.carto.IEditTemplate getEditTemplate(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
