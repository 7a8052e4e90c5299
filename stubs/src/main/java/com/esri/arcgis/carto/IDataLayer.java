/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IDataLayer {

	com.esri.arcgis.system.IName getDataSourceName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
