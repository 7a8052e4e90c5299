/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A stored row. */
public interface IRow extends IRowBuffer {

	boolean hasOID() throws IOException, AutomationException;

	int getOID();

	ITable getTable();

	/** Write the values into the table. */
	void store() throws IOException, AutomationException;

	/** Remove the row from the table. */
	void delete() throws IOException, AutomationException;
}
