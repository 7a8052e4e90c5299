/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IMosaicLayer extends com.esri.arcgis.carto.ILayer {

	void createFromMosaicDataset(com.esri.arcgis.datasourcesraster.IMosaicDatasetProxy mosaicDatasetProxy) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.carto.IFeatureLayer getBoundaryLayer() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.carto.IFeatureLayer getFootprintLayer() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.carto.IImageServerLayer getPreviewLayer() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
