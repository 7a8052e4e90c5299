/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IMosaicLayer extends com.esri.arcgis.carto.ILayer {

	void createFromMosaicDataset(com.esri.arcgis.datasourcesraster.IMosaicDatasetProxy mosaicDatasetProxy);

	com.esri.arcgis.carto.IFeatureLayer getBoundaryLayer();

	com.esri.arcgis.carto.IFeatureLayer getFootprintLayer();

	com.esri.arcgis.carto.IImageServerLayer getPreviewLayer();
}
