/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.geometry.IGeometry;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;

/** A row or feature of an in-memory table: a copy of its values until stored. A buffer has no object id (-1). */
public class Feature extends ComObject implements IFeature, IFeatureBuffer {

	private final FeatureClass table;
	private final int oid;
	private final Object[] values;

	Feature(FeatureClass table, int oid, Object[] values) {
		this.table = table;
		this.oid = oid;
		this.values = values;
	}

	Object[] values() {
		return values;
	}

	@Override
	public IFields getFields() {
		return table.fields();
	}

	@Override
	public Object getValue(int index) throws AutomationException {
		check(index);
		return values[index];
	}

	@Override
	public void setValue(int index, Object value) throws AutomationException {
		check(index);
		if (index == table.oidIndex()) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "The object id cannot be set");
		}
		values[index] = value == com.esri.arcgis.interop.NullVariant.TYPE ? null : value;
	}

	private void check(int index) throws AutomationException {
		if (index < 0 || index >= values.length) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "No field " + index + " in " + table.getName());
		}
	}

	@Override
	public IGeometry getShape() throws IOException {
		int shape = table.shapeIndex();
		return shape < 0 ? null : (IGeometry) values[shape];
	}

	@Override
	public void setShapeByRef(IGeometry shape) throws IOException {
		int index = table.shapeIndex();
		if (index < 0) {
			throw new AutomationException(AutomationException.E_FAIL, table.getName() + " has no shape field");
		}
		values[index] = shape;
	}

	@Override
	public boolean hasOID() {
		return oid >= 0;
	}

	@Override
	public int getOID() {
		return oid;
	}

	@Override
	public ITable getTable() {
		return table;
	}

	@Override
	public IObjectClass esri_getClass() {
		return table;
	}

	@Override
	public void store() throws AutomationException {
		if (oid < 0) {
			throw new AutomationException(AutomationException.E_FAIL, "A buffer is inserted with a cursor, not stored");
		}
		table.write(oid, values);
	}

	@Override
	public void delete() throws AutomationException {
		if (oid < 0) {
			throw new AutomationException(AutomationException.E_FAIL, "A buffer is not in the table");
		}
		table.remove(oid);
	}

	@Override
	public String toString() {
		return table.getName() + "#" + oid;
	}
}
