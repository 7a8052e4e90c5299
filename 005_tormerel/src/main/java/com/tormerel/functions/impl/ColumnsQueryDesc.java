/*
 * Describes an internal layer query that also keeps the columns it was given, so callers can read
 * them back or join their names into one comma-separated string.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.data.Column;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;

public class ColumnsQueryDesc extends LayerQueryDesc {
	private final Column[] fields;

	public ColumnsQueryDesc(AbstractQueryLayer query, Condition condition, Column... fields) {
		super(query, condition, fields);
		this.fields = fields;
	}

	/**
	 * Joins the column names with ", " in array order, so columns named a and b give "a, b"; an
	 * empty array gives an empty string.
	 */
	public String getColumnNames() {
		StringBuilder sb = new StringBuilder();
		for (Column field : getFields()) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(field.getName());
		}
		return sb.toString();
	}

	public Column[] getFields() {
		return fields;
	}

	/**
	 * Looks the column up by name on the table returned by getTable(), not among the stored
	 * fields.
	 */
	public Column getColumn2(String name) {
		return getTable().getColumn(name);
	}
}
