/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public interface ISaveAs2 {

	com.esri.arcgis.geodatabase.IRasterDataset saveAsRasterDataset(String text1, com.esri.arcgis.geodatabase.IWorkspace workspace, String text, com.esri.arcgis.geodatabase.IRasterStorageDef rasterStorageDef);
}
