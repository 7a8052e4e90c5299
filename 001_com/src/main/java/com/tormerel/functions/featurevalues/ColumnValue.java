/*
 * Value of a cell once converted to its column's generic type.
 */
package com.tormerel.functions.featurevalues;

public interface ColumnValue {
	Object getValue();
}
