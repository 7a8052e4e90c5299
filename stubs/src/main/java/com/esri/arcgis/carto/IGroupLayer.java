/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IGroupLayer extends com.esri.arcgis.carto.ILayer {

	void add(Object p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void clear() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isExpanded() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setName(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
