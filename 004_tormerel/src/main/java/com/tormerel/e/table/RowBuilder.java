/*
 * Contract for creating one filled row buffer for a given class.
 */
package com.tormerel.e.table;

import com.esri.arcgis.geodatabase.IClass;
import com.esri.arcgis.geodatabase.IRowBuffer;
import com.tormerel.handler.ISoeContext;

public interface RowBuilder {
	IRowBuffer buildRow(IClass table, ISoeContext context);
}
