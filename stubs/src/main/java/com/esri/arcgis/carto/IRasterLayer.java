/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IRasterLayer extends com.esri.arcgis.carto.ILayer {

	void createFromDataset(com.esri.arcgis.geodatabase.IRasterDatasetProxy p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getMaximumScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getMinimumScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.geodatabase.IRaster getRaster() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	Object getRenderer() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setName(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setRendererByRef(com.esri.arcgis.carto.IRasterRenderer p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
