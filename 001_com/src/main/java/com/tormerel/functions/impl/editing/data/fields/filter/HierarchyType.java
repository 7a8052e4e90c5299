/*
 * Relations HierarchyGrid.getRelated can return for a field.
 */
package com.tormerel.functions.impl.editing.data.fields.filter;

public enum HierarchyType {
	ANCESTORS,
	SIBLINGS,
	DESCENDANTS;
}
