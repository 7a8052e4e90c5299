/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.geodatabase;

public interface ISaveAs2 {

	com.esri.arcgis.geodatabase.IRasterDataset saveAsRasterDataset(String p0, com.esri.arcgis.geodatabase.IWorkspace p1, String p2, com.esri.arcgis.geodatabase.IRasterStorageDef p3) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
