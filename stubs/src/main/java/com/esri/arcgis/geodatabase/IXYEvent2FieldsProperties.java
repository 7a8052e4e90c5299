/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public interface IXYEvent2FieldsProperties {

	void setXFieldName(String text);

	void setYFieldName(String text);
}
