/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** Rows found by a query, or a way to insert rows. */
public interface ICursor {

	/** @return the next row, null at the end */
	IRow nextRow();

	void updateRow(IRow row) throws IOException, AutomationException;

	void deleteRow() throws IOException, AutomationException;

	/** @return the object id of the inserted row */
	Object insertRow(IRowBuffer buffer) throws IOException, AutomationException;

	/**
	 * This stub declares no checked exceptions, unlike ArcObjects, where flush throws IOException
	 * and AutomationException.
	 */
	void flush();

	int findField(String name) throws IOException, AutomationException;
}
