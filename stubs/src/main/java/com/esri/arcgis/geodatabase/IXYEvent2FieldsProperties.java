/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.geodatabase;

public interface IXYEvent2FieldsProperties {

	void setXFieldName(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setYFieldName(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
