/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;

/** Fetches features by their object ids. */
public class GeoDatabaseHelper extends ComObject implements IGeoDatabaseBridge {

	public GeoDatabaseHelper() throws IOException {
	}

	@Override
	public IFeatureCursor getFeatures(IFeatureClass featureClass, int[] oids, boolean recycling) throws IOException {
		IFields fields = featureClass.getFields();
		String oidField = null;
		for (int i = 0; i < fields.getFieldCount() && oidField == null; i++) {
			if (fields.getField(i).getType() == esriFieldType.esriFieldTypeOID) {
				oidField = fields.getField(i).getName();
			}
		}
		if (oidField == null) {
			throw new AutomationException(AutomationException.E_FAIL, "The feature class has no object id field");
		}
		StringBuilder where = new StringBuilder(oidField).append(" IN (");
		for (int i = 0; i < oids.length; i++) {
			where.append(i > 0 ? "," : "").append(oids[i]);
		}
		QueryFilter filter = new QueryFilter();
		filter.setWhereClause(oids.length == 0 ? oidField + " < 0" : where.append(')').toString());
		return featureClass.search(filter, recycling);
	}
}
