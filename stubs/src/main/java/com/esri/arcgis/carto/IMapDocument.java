/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IMapDocument {

	void close();

	void esri_new(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.carto.IMap getMap(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getMapCount();

	com.esri.arcgis.carto.IPageLayout getPageLayout();

	boolean isUsesRelativePaths();

	void open(String text, Object object) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void replaceContents(com.esri.arcgis.carto.IMxdContents mxdContents) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void save(boolean useRelativePaths, boolean createThumbnail) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void saveAs(String path, boolean useRelativePaths, boolean createThumbnail) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
