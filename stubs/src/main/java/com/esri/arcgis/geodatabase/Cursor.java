/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;

/** The rows a query found (search or update cursor), or a way to insert rows (insert cursor). */
public class Cursor extends ComObject implements ICursor, IFeatureCursor {

	private final FeatureClass table;
	private final List<Integer> oids;
	private final boolean updating;
	private final boolean buffering;
	private final List<Object[]> pending = new ArrayList<>();
	private int position;
	private Feature current;

	Cursor(FeatureClass table, List<Integer> oids, boolean updating) {
		this(table, oids, updating, false);
	}

	/** An insert cursor (oids null) that buffers its rows until {@link #flush()} if asked to. */
	Cursor(FeatureClass table, List<Integer> oids, boolean updating, boolean buffering) {
		this.table = table;
		this.oids = oids;
		this.updating = updating;
		this.buffering = buffering;
	}

	@Override
	public IRow nextRow() {
		return nextFeature();
	}

	@Override
	public IFeature nextFeature() {
		current = null;
		if (oids == null) {
			return null;
		}
		while (position < oids.size()) {
			int oid = oids.get(position++);
			Object[] values = table.read(oid);
			if (values != null) {
				current = new Feature(table, oid, values);
				return current;
			}
		}
		return null;
	}

	@Override
	public void updateRow(IRow row) throws IOException {
		requireUpdate();
		if (!(row instanceof Feature) || ((Feature) row).getTable() != table) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "Not a row of " + table.getName());
		}
		table.write(row.getOID(), ((Feature) row).values());
	}

	@Override
	public void updateFeature(IFeature feature) throws IOException {
		updateRow(feature);
	}

	@Override
	public void deleteRow() throws AutomationException {
		requireUpdate();
		if (current == null) {
			throw new AutomationException(AutomationException.E_FAIL, "No current row");
		}
		table.remove(current.getOID());
	}

	@Override
	public void deleteFeature() throws AutomationException {
		deleteRow();
	}

	private void requireUpdate() throws AutomationException {
		if (!updating) {
			throw new AutomationException(AutomationException.E_FAIL, "Not an update cursor");
		}
	}

	@Override
	public Object insertRow(IRowBuffer buffer) throws IOException {
		if (oids != null) {
			throw new AutomationException(AutomationException.E_FAIL, "Not an insert cursor");
		}
		Object[] values = new Object[table.fields().getFieldCount()];
		for (int i = 0; i < values.length; i++) {
			if (i != table.oidIndex()) {
				int source = buffer.getFields() == table.fields() ? i : buffer.getFields().findField(table.fields().getField(i).getName());
				values[i] = source < 0 ? null : buffer.getValue(source);
			}
		}
		// Buffered rows reach the table only on flush(). ArcObjects also writes them when the
		// cursor is released.
		if (buffering) {
			int oid = table.reserve();
			values[table.oidIndex()] = oid;
			pending.add(values);
			return oid;
		}
		return table.add(values);
	}

	@Override
	public Object insertFeature(IFeatureBuffer buffer) throws IOException {
		return insertRow(buffer);
	}

	/** Write the buffered rows into the table. */
	@Override
	public void flush() {
		for (Object[] values : pending) {
			table.put((Integer) values[table.oidIndex()], values);
		}
		pending.clear();
	}

	@Override
	public int findField(String name) throws IOException {
		return table.fields().findField(name);
	}
}
