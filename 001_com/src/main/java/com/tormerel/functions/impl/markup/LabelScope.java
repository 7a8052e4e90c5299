/*
 * Label scopes; lowerName gives the lower-case name, so SEGMENT gives segment.
 */
package com.tormerel.functions.impl.markup;

public enum LabelScope {
	VERTEX, SEGMENT, OVERALL;
	public String lowerName() {
		return name().toLowerCase();
	}
}
