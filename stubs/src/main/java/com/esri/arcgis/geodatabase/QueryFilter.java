/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.ComObject;

/** A where clause (see {@link WhereClause} for what it may say), sub fields and a postfix clause. */
public class QueryFilter extends ComObject implements IQueryFilter, IQueryFilterDefinition {

	private String whereClause = "";
	private String subFields = "*";
	private String postfixClause = "";

	public QueryFilter() throws IOException {
	}

	@Override
	public String getWhereClause() {
		return whereClause;
	}

	@Override
	public void setWhereClause(String whereClause) {
		this.whereClause = whereClause == null ? "" : whereClause;
	}

	@Override
	public String getSubFields() {
		return subFields;
	}

	@Override
	public void setSubFields(String subFields) {
		this.subFields = subFields == null || subFields.trim().isEmpty() ? "*" : subFields;
	}

	@Override
	public void addField(String field) {
		subFields = "*".equals(subFields) ? field : subFields + "," + field;
	}

	@Override
	public String getPostfixClause() {
		return postfixClause;
	}

	@Override
	public void setPostfixClause(String clause) {
		this.postfixClause = clause == null ? "" : clause;
	}
}
