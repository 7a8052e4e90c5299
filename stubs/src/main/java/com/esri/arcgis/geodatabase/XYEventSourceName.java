/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class XYEventSourceName extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.geodatabase.IXYEventSourceName {

	public XYEventSourceName() throws java.io.IOException {
		super();
	}

	@Override
	public void setEventPropertiesByRef(com.esri.arcgis.geodatabase.IXYEvent2FieldsProperties p0) {
		set("EventProperties", p0);
	}

	@Override
	public void setEventTableNameByRef(com.esri.arcgis.system.INameProxy p0) {
		set("EventTableName", p0);
	}

	@Override
	public void setSpatialReferenceByRef(com.esri.arcgis.geometry.ISpatialReference p0) {
		set("SpatialReference", p0);
	}
}
