/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.esri.arcgis.geometry.Envelope;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IGeometry;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;
import com.esri.arcgis.system.IName;

/**
 * A table (without shape field) or feature class (with one) holding its rows in memory. Rows are
 * handed out as copies; {@link IRow#store()} and the cursors write them back.
 */
public class FeatureClass extends ComObject implements IFeatureClass, ITable, IDataset, IGeoDataset, IDatasetEditInfo,
		IGeoDatasetSchemaEdit, IVersionedObject3 {

	private final Workspace workspace;
	private final String name;
	private final Fields fields;
	private final String shapeFieldName;
	private final int oidIndex;
	private final int classId;
	private final Map<Integer, Object[]> rows = new LinkedHashMap<>();
	private int nextOid = 1;
	private ISpatialReference spatialReference;

	FeatureClass(Workspace workspace, String name, IFields definition, String shapeFieldName) throws IOException {
		this.workspace = workspace;
		this.name = name;
		this.fields = new Fields();
		for (int i = 0; i < definition.getFieldCount(); i++) {
			fields.addField(definition.getField(i));
		}
		int oid = -1;
		for (int i = 0; i < fields.getFieldCount(); i++) {
			if (fields.getField(i).getType() == esriFieldType.esriFieldTypeOID) {
				oid = i;
			}
		}
		if (oid < 0) {
			Field f = new Field();
			f.setName("OBJECTID");
			f.setType(esriFieldType.esriFieldTypeOID);
			fields.addField(f);
			oid = fields.getFieldCount() - 1;
		}
		this.oidIndex = oid;
		this.shapeFieldName = shapeFieldName == null || shapeFieldName.isEmpty() || fields.findField(shapeFieldName) < 0 ? null
				: fields.getField(fields.findField(shapeFieldName)).getName();
		if (this.shapeFieldName != null) {
			IGeometryDef def = fields.getField(fields.findField(shapeFieldName)).getGeometryDef();
			this.spatialReference = def == null ? null : def.getSpatialReference();
		}
		this.classId = workspace.nextClassId();
	}

	// ---- rows

	synchronized Object[] read(int oid) {
		Object[] values = rows.get(oid);
		return values == null ? null : values.clone();
	}

	synchronized void write(int oid, Object[] values) throws AutomationException {
		if (!rows.containsKey(oid)) {
			throw new AutomationException(AutomationException.E_FAIL, "The row " + oid + " of " + name + " was deleted");
		}
		Object[] copy = values.clone();
		copy[oidIndex] = oid;
		rows.put(oid, copy);
	}

	synchronized int add(Object[] values) {
		int oid = nextOid++;
		Object[] copy = values == null ? new Object[fields.getFieldCount()] : values.clone();
		copy[oidIndex] = oid;
		rows.put(oid, copy);
		return oid;
	}

	/** @return a new object id for a row that a buffering cursor puts later */
	synchronized int reserve() {
		return nextOid++;
	}

	synchronized void put(int oid, Object[] values) {
		rows.put(oid, values.clone());
	}

	synchronized void remove(int oid) {
		rows.remove(oid);
	}

	Fields fields() {
		return fields;
	}

	int oidIndex() {
		return oidIndex;
	}

	int shapeIndex() throws IOException {
		return shapeFieldName == null ? -1 : fields.findField(shapeFieldName);
	}

	/** @return the object ids of the rows the filter selects, in the order of its postfix clause */
	synchronized List<Integer> select(IQueryFilter filter) throws IOException {
		WhereClause.Condition condition = WhereClause.parse(filter == null ? null : filter.getWhereClause());
		List<Integer> result = new ArrayList<>();
		for (Map.Entry<Integer, Object[]> e : rows.entrySet()) {
			Object[] values = e.getValue();
			if (condition.test(field -> {
				try {
					int i = fields.findField(field);
					return i < 0 ? null : values[i];
				} catch (IOException ex) {
					return null;
				}
			})) {
				result.add(e.getKey());
			}
		}
		if (filter instanceof IQueryFilterDefinition) {
			sort(result, ((IQueryFilterDefinition) filter).getPostfixClause());
		}
		return result;
	}

	private void sort(List<Integer> oids, String postfix) throws IOException {
		if (postfix == null || postfix.trim().isEmpty()) {
			return;
		}
		String p = postfix.trim();
		if (!p.toUpperCase(Locale.ROOT).startsWith("ORDER BY")) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "Only ORDER BY is understood: " + postfix);
		}
		Comparator<Integer> order = null;
		for (String part : p.substring(8).split(",")) {
			String[] words = part.trim().split("\\s+");
			int index = fields.findField(words[0]);
			if (index < 0) {
				throw new AutomationException(AutomationException.E_INVALIDARG, "No field " + words[0] + " in " + name);
			}
			boolean desc = words.length > 1 && words[1].equalsIgnoreCase("DESC");
			Comparator<Integer> c = (a, b) -> {
				Object x = rows.get(a)[index];
				Object y = rows.get(b)[index];
				int r = x == null ? (y == null ? 0 : -1) : y == null ? 1 : WhereClause.compare(x, y);
				return desc ? -r : r;
			};
			order = order == null ? c : order.thenComparing(c);
		}
		oids.sort(order);
	}

	// ---- IClass, IObjectClass, ITable, IFeatureClass

	@Override
	public IFields getFields() {
		return fields;
	}

	@Override
	public int findField(String fieldName) throws IOException {
		return fields.findField(fieldName);
	}

	@Override
	public int getObjectClassID() {
		return classId;
	}

	@Override
	public int getFeatureClassID() {
		return classId;
	}

	@Override
	public String getAliasName() {
		return name;
	}

	@Override
	public String getShapeFieldName() {
		return shapeFieldName;
	}

	@Override
	public int getShapeType() throws IOException {
		if (shapeFieldName == null) {
			return com.esri.arcgis.geometry.esriGeometryType.esriGeometryNull;
		}
		IGeometryDef def = fields.getField(shapeIndex()).getGeometryDef();
		return def == null ? com.esri.arcgis.geometry.esriGeometryType.esriGeometryAny : def.getGeometryType();
	}

	/** @return null: the in-memory classes compute no length field */
	@Override
	public IField getLengthField() {
		return null;
	}

	/** @return null: the in-memory classes compute no area field */
	@Override
	public IField getAreaField() {
		return null;
	}

	@Override
	public IRowBuffer createRowBuffer() {
		return new Feature(this, -1, new Object[fields.getFieldCount()]);
	}

	@Override
	public IFeatureBuffer createFeatureBuffer() {
		return new Feature(this, -1, new Object[fields.getFieldCount()]);
	}

	@Override
	public IRow createRow() {
		int oid = add(null);
		return new Feature(this, oid, read(oid));
	}

	@Override
	public IFeature createFeature() {
		int oid = add(null);
		return new Feature(this, oid, read(oid));
	}

	@Override
	public IRow getRow(int oid) throws IOException {
		return getFeature(oid);
	}

	@Override
	public IFeature getFeature(int oid) throws IOException {
		Object[] values = read(oid);
		if (values == null) {
			throw new AutomationException(AutomationException.E_FAIL, "No row " + oid + " in " + name);
		}
		return new Feature(this, oid, values);
	}

	@Override
	public IFeatureCursor search(IQueryFilter filter, boolean recycling) throws IOException {
		// recycling is ignored and each row is a new copy, whereas ArcObjects reuses one row
		// object when it is true.
		return new Cursor(this, select(filter), false);
	}

	@Override
	public ICursor ITable_search(IQueryFilter filter, boolean recycling) throws IOException {
		return new Cursor(this, select(filter), false);
	}

	@Override
	public IFeatureCursor IFeatureClass_update(IQueryFilter filter, boolean recycling) throws IOException {
		return new Cursor(this, select(filter), true);
	}

	@Override
	public ICursor update(IQueryFilter filter, boolean recycling) throws IOException {
		return new Cursor(this, select(filter), true);
	}

	@Override
	public IFeatureCursor IFeatureClass_insert(boolean useBuffering) {
		return new Cursor(this, null, false, useBuffering);
	}

	@Override
	public ICursor insert(boolean useBuffering) {
		return new Cursor(this, null, false, useBuffering);
	}

	@Override
	public int featureCount(IQueryFilter filter) throws IOException {
		return select(filter).size();
	}

	@Override
	public int rowCount(IQueryFilter filter) throws IOException {
		return select(filter).size();
	}

	// ---- IDataset, IGeoDataset

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getType() {
		return shapeFieldName != null ? esriDatasetType.esriDTFeatureClass : esriDatasetType.esriDTTable;
	}

	@Override
	public IName getFullName() throws IOException {
		return Names.ofDataset(workspace, name, shapeFieldName == null ? 0 : getShapeType());
	}

	@Override
	public IWorkspace getWorkspace() {
		return workspace;
	}

	@Override
	public IEnumDataset getSubsets() {
		return new EnumDataset(new ArrayList<>());
	}

	@Override
	public synchronized ISpatialReference getSpatialReference() {
		return spatialReference;
	}

	@Override
	public synchronized IEnvelope getExtent() throws IOException {
		Envelope extent = new Envelope();
		int shape = shapeIndex();
		if (shape >= 0) {
			for (Object[] values : rows.values()) {
				if (values[shape] instanceof IGeometry && !((IGeometry) values[shape]).isEmpty()) {
					IEnvelope e = ((IGeometry) values[shape]).getEnvelope();
					if (extent.isEmpty()) {
						extent.putCoords(e.getXMin(), e.getYMin(), e.getXMax(), e.getYMax());
					} else {
						extent.putCoords(Math.min(extent.getXMin(), e.getXMin()), Math.min(extent.getYMin(), e.getYMin()),
								Math.max(extent.getXMax(), e.getXMax()), Math.max(extent.getYMax(), e.getYMax()));
					}
				}
			}
		}
		extent.setSpatialReferenceByRef(spatialReference);
		return extent;
	}

	/** The in-memory classes are not registered as versioned (nor move edits to base). */
	@Override
	public void getVersionRegistrationInfo(boolean[] isRegistered, boolean[] isMovingEditsToBase) {
		isRegistered[0] = false;
		isMovingEditsToBase[0] = false;
	}

	// ---- IDatasetEditInfo, IGeoDatasetSchemaEdit

	@Override
	public boolean isCanEdit() {
		return true;
	}

	@Override
	public boolean isCanAlterSpatialReference() {
		return shapeFieldName != null;
	}

	/** Set the spatial reference of the class and of its shapes (their coordinates stay). */
	@Override
	public synchronized void alterSpatialReference(ISpatialReference spatialReference) throws IOException {
		if (shapeFieldName == null) {
			throw new AutomationException(AutomationException.E_FAIL, name + " has no shape field");
		}
		this.spatialReference = spatialReference;
		int shape = shapeIndex();
		for (Object[] values : rows.values()) {
			if (values[shape] instanceof IGeometry) {
				((IGeometry) values[shape]).setSpatialReferenceByRef(spatialReference);
			}
		}
	}

	@Override
	public String toString() {
		return name;
	}
}
