/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public interface IXYEvent2FieldsProperties {

	String getXFieldName();

	void setXFieldName(String text);

	String getYFieldName();

	void setYFieldName(String text);
}
