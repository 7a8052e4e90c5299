/*
 * Builds a cell in two steps: it reads the feature's raw attribute value for a field, then
 * converts it into the column value for that field. The shared empty cell holds neither part.
 */
package com.tormerel.functions.featurevalues;

import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;

public class CellFactory {

	private static final CellValue emptyCell = new CellValue(null, null);

	private CellFactory() {
	}

	public static CellValue createCellValue(Feature feature, AbstractRestField field) {
		RawValue rawValue = RawValueFactory.createRawValue(feature, field);

		ColumnValue columnValue = ColumnValueFactory.createColumnValue(rawValue, field);

		return new CellValue(rawValue, columnValue);
	}

	public static CellValue getEmptyCell() {
		return emptyCell;
	}
}
