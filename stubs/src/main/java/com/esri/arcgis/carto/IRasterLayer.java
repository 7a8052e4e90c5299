/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IRasterLayer extends com.esri.arcgis.carto.ILayer {

	void createFromDataset(com.esri.arcgis.geodatabase.IRasterDatasetProxy rasterDatasetProxy) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void createFromFilePath(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getMaximumScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getMinimumScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getName();

	com.esri.arcgis.geodatabase.IRaster getRaster();

	Object getRenderer() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setName(String text);

	void setRendererByRef(com.esri.arcgis.carto.IRasterRenderer rasterRenderer) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
