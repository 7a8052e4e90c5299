/*
 * Holds a layer's fields in insertion order, keyed by column index, and finds the spatial,
 * object-id and shape fields by the names given at construction. Callers fill the table through
 * addField before querying it. Each lookup scans the stored values by name, and getFields exports
 * a filtered list of Type_Field_Info_Syn beans.
 */
package com.tormerel.layer.info;

import com.tormerel.layer.schema.FieldInfo;
import com.tormerel.layer.schema.FieldTable;
import com.tormerel.layer.schema.SpatialFieldInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FieldTableImpl implements FieldTable {

	private final String spatialFieldName;
	private final String objectIdFieldName;
	private final String shapeFieldName;
	/**
	 * Raw map from Integer index to FieldInfo; re-adding an index replaces the field but keeps its
	 * first position in the order.
	 */
	private final Map fieldMap;

	FieldTableImpl(String spatialFieldName, String objectIdFieldName, String shapeFieldName) {
		super();
		this.spatialFieldName = spatialFieldName;
		this.objectIdFieldName = objectIdFieldName;
		this.shapeFieldName = shapeFieldName;
		fieldMap = new LinkedHashMap();
	}

	@Override
	public final SpatialFieldInfo getSpatialField() {
		final FieldInfo f;
		// Returns null when the name is unset or unmatched, or when it names a field that is not a
		// SpatialFieldInfo.
		if ((f = findField(spatialFieldName)) != null && (f instanceof SpatialFieldInfo))
			return (SpatialFieldInfo) f;
		else
			return null;
	}

	@Override
	public final FieldInfo getObjectIdField() {
		return findField(objectIdFieldName);
	}

	@Override
	public final FieldInfo getShapeField() {
		return findField(shapeFieldName);
	}

	@Override
	public final FieldInfo findField(String fieldName) {
		FieldInfo f;
		if (fieldName != null) {
			final Iterator it = fieldMap.values().iterator();
			while (it.hasNext()) {
				if ((f = (FieldInfo) it.next()).getName().equals(fieldName))
					return f;
			}
		}
		return null;
	}

	protected final void addField(int idx, FieldInfo field) {
		fieldMap.put(idx, field);
	}

	@Override
	public final List getFields() {
		final List list;
		FieldInfo f;
		list = new ArrayList(fieldMap.size());
		final Iterator it = fieldMap.values().iterator();
		while (it.hasNext()) {
			// Only nullable fields with a non-null format are exported, so a non-nullable field is
			// left out of the list.
			if ((f = (FieldInfo) it.next()).isNullable() && f.getFormat() != null)
				list.add(f.toFieldInfo());
		}
		return list;
	}

}
