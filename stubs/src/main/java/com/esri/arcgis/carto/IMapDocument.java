/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IMapDocument {

	void close() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void esri_new(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.carto.IMap getMap(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getMapCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.carto.IPageLayout getPageLayout() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isUsesRelativePaths() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void open(String p0, Object p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void replaceContents(com.esri.arcgis.carto.IMxdContents p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void save(boolean p0, boolean p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void saveAs(String p0, boolean p1, boolean p2) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
