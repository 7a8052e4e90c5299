/*
 * Snapshot of one feature's attribute values, copied by field index when it is built. A null
 * feature gives an empty row.
 */
package com.tormerel.e.table;

import com.esri.arcgis.geodatabase.IFeature;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FeatureRow {

	private List values = new ArrayList();

	FeatureRow(IFeature feature) throws IOException {
		if (feature != null) {
			for (int i = 0; i < feature.getFields().getFieldCount(); i++) {
				values.add(feature.getValue(i));
			}
		}
	}

	public Object getValue(int index) {
		return values.get(index);
	}

	public boolean hasIndex(int index) {
		// True only when the index is below the number of copied values. For example, indexes 0 to
		// 4 pass for five fields.
		if (index < values.size()) {
			return true;
		}
		return false;
	}

}
