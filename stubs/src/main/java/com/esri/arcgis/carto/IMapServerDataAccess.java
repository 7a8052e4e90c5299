/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IMapServerDataAccess {

	com.esri.arcgis.geodatabase.IDataset getDataSource(String p0, int p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
