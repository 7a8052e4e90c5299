/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public interface IXYEventSourceName {

	void setEventPropertiesByRef(com.esri.arcgis.geodatabase.IXYEvent2FieldsProperties xYEvent2FieldsProperties);

	void setEventTableNameByRef(com.esri.arcgis.system.INameProxy nameProxy);

	void setSpatialReferenceByRef(com.esri.arcgis.geometry.ISpatialReference spatialReference);
}
