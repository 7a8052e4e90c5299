/*
 * Static helpers that turn a number, decimal count and unit into a label, and read the display's
 * current length unit label.
 */
package com.tormerel.functions.controller.format;

import com.tormerel.functions.impl.cache.DisplayManager;

public interface MeasureFormatter {

	static String formatMeasure(Number measure, int decimalPlaces, String unit) {
		// A null measure returns an empty string.
		return new MeasureLabelBuilder().setValue(measure).setDecimals(decimalPlaces).setUnit(unit).build();
	}
	
	static String unitLabel() {
		return DisplayManager.getInstance().getLengthUnit2().getUnitLabel();
	}
}
