/*
 * User query that keeps the column array it was built with, to list and look up columns.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

public class QueryDescNamedFields extends QueryDescUserQuery {
	private final DataColumn[] fieldArray;

	public QueryDescNamedFields(UserQueryLayer queryLayer, Condition condition, DataColumn... fieldArray) {
		super(queryLayer, condition, fieldArray);
		this.fieldArray = fieldArray;
	}

	public String getColumnNames() {
		// Joins names in array order with ", ": columns a and b give "a, b", and an empty array
		// gives "".
		StringBuilder ret = new StringBuilder();
		for (DataColumn f : getColumnArray()) {
			if (ret.length() > 0) {
				ret.append(", ");
			}
			ret.append(f.getName());
		}
		return ret.toString();
	}

	public DataColumn[] getColumnArray() {
		return fieldArray;
	}

	public DataColumn getColumnByName(String column) {
		// Looks the name up in the parent's result field set rather than in fieldArray.
		return getResult().getColumn(column);
	}

}
