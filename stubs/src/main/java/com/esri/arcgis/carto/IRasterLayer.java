/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IRasterLayer extends com.esri.arcgis.carto.ILayer {

	void createFromDataset(com.esri.arcgis.geodatabase.IRasterDatasetProxy rasterDatasetProxy);

	void createFromFilePath(String text);

	double getMaximumScale();

	double getMinimumScale();

	String getName();

	com.esri.arcgis.geodatabase.IRaster getRaster();

	Object getRenderer();

	void setName(String text);

	void setRendererByRef(com.esri.arcgis.carto.IRasterRenderer rasterRenderer);
}
