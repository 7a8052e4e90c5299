/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.geodatabase;

public interface IXYEventSourceName {

	void setEventPropertiesByRef(com.esri.arcgis.geodatabase.IXYEvent2FieldsProperties p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setEventTableNameByRef(com.esri.arcgis.system.INameProxy p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSpatialReferenceByRef(com.esri.arcgis.geometry.ISpatialReference p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
