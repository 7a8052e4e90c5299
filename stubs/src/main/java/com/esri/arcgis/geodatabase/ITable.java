/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A table of rows. */
public interface ITable extends IClass {

	IRowBuffer createRowBuffer();

	IRow createRow();

	IRow getRow(int oid) throws IOException, AutomationException;

	ICursor ITable_search(IQueryFilter filter, boolean recycling) throws IOException, AutomationException;

	ICursor update(IQueryFilter filter, boolean recycling) throws IOException, AutomationException;

	ICursor insert(boolean useBuffering);

	int rowCount(IQueryFilter filter) throws IOException, AutomationException;
}
