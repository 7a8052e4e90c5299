/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public interface ITableFields {

	com.esri.arcgis.geodatabase.IFieldInfo getFieldInfo(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
