/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.geodatabase;

public interface ITableFields {

	com.esri.arcgis.geodatabase.IFieldInfo getFieldInfo(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
