/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A clause after the where clause (ORDER BY ...). */
public interface IQueryFilterDefinition {

	String getPostfixClause() throws IOException, AutomationException;

	void setPostfixClause(String clause);
}
