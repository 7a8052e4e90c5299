/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public interface IXYEventSourceName {

	void setEventPropertiesByRef(com.esri.arcgis.geodatabase.IXYEvent2FieldsProperties xYEvent2FieldsProperties) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setEventTableNameByRef(com.esri.arcgis.system.INameProxy nameProxy) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSpatialReferenceByRef(com.esri.arcgis.geometry.ISpatialReference spatialReference) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
