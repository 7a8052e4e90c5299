/*
 * Static translation from the configured button enumeration to NettraceButtonType.
 */
package com.tormerel.functions.impl.nettrace.ui;

import com.tormerel.core.config.project.Nettrace_Button_List;

public class ButtonTypeMapper {

	private ButtonTypeMapper() {

	}

	public static NettraceButtonType toButtonType(Nettrace_Button_List button) {
		if (button == null) {
			throw new IllegalArgumentException("missing button argument. cannot be null");
		}
		// Only BARRIER and START___FLAG are mapped; any other constant throws
		// IllegalArgumentException naming it.
		switch (button) {
		case BARRIER:
			return NettraceButtonType.BARRIER;
		case START___FLAG:
			return NettraceButtonType.FLAG;
		default:
			throw new IllegalArgumentException("not supported button argument: " + button.name());
		}
	}

}
