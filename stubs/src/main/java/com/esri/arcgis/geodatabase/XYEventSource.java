/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.geometry.Point;
import com.esri.arcgis.geometry.esriGeometryType;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.system.IName;

/**
 * The point feature class of an event table: its fields and a shape field "Shape", one feature a
 * row of the table (as the table holds it when opened) at the row's x and y values; a row without
 * numbers there has an empty point. Its full name is the {@link XYEventSourceName} it was opened from.
 */
public class XYEventSource extends FeatureClass implements IXYEventSource {

	private final XYEventSourceName fullName;

	XYEventSource(XYEventSourceName fullName, FeatureClass table, String xField, String yField, ISpatialReference spatialReference)
			throws IOException {
		super((Workspace) table.getWorkspace(), table.getName(), withShape(table.fields(), spatialReference), "Shape");
		this.fullName = fullName;
		int x = table.findField(xField == null ? "" : xField);
		int y = table.findField(yField == null ? "" : yField);
		if (x < 0 || y < 0) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "No field " + (x < 0 ? xField : yField) + " in " + table.getName());
		}
		int shape = shapeIndex();
		// Rows are copied once; ArcObjects reads the event table on each query, so later table
		// edits show there but not here.
		for (int oid : table.select(null)) {
			Object[] row = table.read(oid);
			Object[] values = new Object[fields().getFieldCount()];
			System.arraycopy(row, 0, values, 0, row.length);
			Point point = new Point();
			if (row[x] instanceof Number && row[y] instanceof Number) {
				point.setX(((Number) row[x]).doubleValue());
				point.setY(((Number) row[y]).doubleValue());
			}
			point.setSpatialReferenceByRef(spatialReference);
			values[shape] = point;
			add(values);
		}
	}

	private static Fields withShape(Fields tableFields, ISpatialReference spatialReference) throws IOException {
		Fields fields = new Fields();
		for (int i = 0; i < tableFields.getFieldCount(); i++) {
			fields.addField(tableFields.getField(i));
		}
		GeometryDef geometryDef = new GeometryDef();
		geometryDef.setGeometryType(esriGeometryType.esriGeometryPoint);
		geometryDef.setSpatialReferenceByRef(spatialReference);
		Field shape = new Field();
		shape.setName("Shape");
		shape.setType(esriFieldType.esriFieldTypeGeometry);
		shape.setGeometryDefByRef(geometryDef);
		fields.addField(shape);
		return fields;
	}

	@Override
	public IName getFullName() {
		return fullName;
	}
}
