/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.geometry.esriGeometryType;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.system.IName;
import com.esri.arcgis.system.INameProxy;

/**
 * The name of an XY event source: an event table, the fields of its x and y values and a spatial
 * reference. Opening it gives the {@link XYEventSource} of the table, whose full name it is.
 */
public class XYEventSourceName extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.geodatabase.IXYEventSourceName,
		IName, IFeatureClassName {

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

	@Override
	public int getShapeType() {
		return esriGeometryType.esriGeometryPoint;
	}

	/** @return the XY event source over the rows the event table holds now */
	@Override
	public Object open() throws IOException {
		INameProxy tableName = (INameProxy) get("EventTableName");
		IXYEvent2FieldsProperties properties = (IXYEvent2FieldsProperties) get("EventProperties");
		if (tableName == null || properties == null) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "The XY event source name has no event table or no event properties");
		}
		Object table = tableName.open();
		if (!(table instanceof FeatureClass)) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "The event table " + tableName + " is no table");
		}
		return new XYEventSource(this, (FeatureClass) table, properties.getXFieldName(), properties.getYFieldName(),
				(ISpatialReference) get("SpatialReference"));
	}
}
