/*
 * Turns an ArcObjects number format into a field-info bean that carries a format string. A numeric
 * format's rounding option, rounding value, plus-sign, separator and zero-pad settings are turned
 * into a number pattern by buildNumericFormat. A custom format contributes its own format string.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.system.CustomNumberFormat;
import com.esri.arcgis.system.INumberFormat;
import com.esri.arcgis.system.INumericFormat;
import com.tormerel.comm.beans.ssc.Type_Field_Info_Syn;

class NumberFormatConverter extends TwoWayConverter {

	NumberFormatConverter() {
		super(INumberFormat.class, Type_Field_Info_Syn.class);
	}

	final Type_Field_Info_Syn toFieldInfo(INumberFormat numFormat) {
		try {
			Type_Field_Info_Syn fieldInfo = new Type_Field_Info_Syn();
			if (numFormat instanceof INumericFormat) {
				INumericFormat numericFormat = (INumericFormat)numFormat;
				String numFormatStr = buildNumericFormat(
						numericFormat.getRoundingOption(),
						numericFormat.getRoundingValue(),
						numericFormat.isShowPlusSign(),
						numericFormat.isUseSeparator(),
						numericFormat.isZeroPad());
				fieldInfo.setFormat(numFormatStr);
			}

			// Checked after the numeric case, so an object matching both keeps the custom format
			// string; if neither matches, the format is never set.
			if (numFormat instanceof CustomNumberFormat) {
				CustomNumberFormat customNumFormat = (CustomNumberFormat)numFormat;
				fieldInfo.setFormat(customNumFormat.getFormatString());
			}

			return fieldInfo;
		} catch (Exception e) {
			throw reverseError(e);
		}
	}

	// builds a number pattern such as "#,##0.00" or "+0.##;-0.##"
	private static String buildNumericFormat(int roundingOption, int roundingValue, boolean showPlusSign, boolean useSeparator, boolean zeroPad) {
		// Stays null for any rounding option other than 0, which then leaves the bean's format
		// null.
		String numberFormat = null;
		if (roundingOption == 0) { // rounding to a number of decimal places
			StringBuilder format = new StringBuilder();
			if (useSeparator) {
				format.append("#,##0");
			} else {
				format.append("0");
			}

			if (roundingValue > 0) {
				format.append(".");
			}

			// Example: roundingValue 2 with separator and zero padding gives "#,##0.00", without
			// padding "#,##0.##"; roundingValue 0 adds no decimal point and no digits.
			for (int i = 0; i < roundingValue; i++) {
				if (zeroPad) {
					format.append("0");
				} else {
					format.append("#");
				}
			}

			if (showPlusSign) {
				// With a plus sign the pattern gets separate positive and negative subpatterns,
				// e.g. one zero-padded decimal with separator gives "+#,##0.0;-#,##0.0".
				numberFormat = new StringBuilder("+").append(format.toString()).append(";-").append(format.toString()).toString();
			} else {
				numberFormat = format.toString();
			}
		}
		return numberFormat;
	}

}
