/*
 * Names of the three CAD attribute fields that are read for legend keys and used as the renderer's
 * fields.
 */
package com.tormerel.cad.legend;

public enum LegendField {

	TYPE("LineType"), WIDTH("LineWt"), COLOR_CAD_IDX("Color");

	private final String fieldName;

	private LegendField(String fieldName) {
		this.fieldName = fieldName;
	}

	public final String getFieldName() {
		return fieldName;
	}
}
