/*
 * Fluent builder that collects a value, a decimal count and a unit, then renders the label as the
 * formatted number, a space and the unit.
 */
package com.tormerel.functions.controller.format;

import com.tormerel.core.util.NumberParser;

public class MeasureLabelBuilder {

	private Number value;
	
	/**
	 * Defaults to 0 when setDecimals is never called.
	 */
	private int decimals;
	
	private String unit;
	
	public MeasureLabelBuilder setValue(Number value) {
		this.value = value;
		return this;
	}
	
	public MeasureLabelBuilder setDecimals(int decimals) {
		this.decimals = decimals;
		return this;
	}
	
	public MeasureLabelBuilder setUnit(String unit) {
		this.unit = unit;
		return this;
	}
	
	public String build() {
		// A missing value returns "" and no unit is printed; a null unit with a value is appended
		// as the text "null".
		if(null == this.value) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		builder.append(formatValue());
		builder.append(" ");
		builder.append(unit);
		return builder.toString();
	}
	
	private String formatValue() {
		NumberParser parser = NumberParser.getInstance();
		// The decimal count is applied by the parser rather than by Number.
		return parser.format(value.doubleValue(), decimals);
	}
}
