/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.geodatabase;

public interface IGeoDatasetSchemaEdit {

	void alterSpatialReference(com.esri.arcgis.geometry.ISpatialReference p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isCanAlterSpatialReference() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
