/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** Selects rows: a where clause and the fields to fetch. */
public interface IQueryFilter {

	String getWhereClause();

	void setWhereClause(String whereClause);

	String getSubFields() throws IOException, AutomationException;

	void setSubFields(String subFields);

	void addField(String field) throws IOException, AutomationException;
}
