/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IEditTemplate {

	Object getDefaultValue(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getDescription() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getTool() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
