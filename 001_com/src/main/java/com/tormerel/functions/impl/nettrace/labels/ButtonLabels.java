/*
 * Maps a net trace button type to its label text, "flag" or "barrier"; a null or any other type
 * raises IllegalArgumentException.
 */
package com.tormerel.functions.impl.nettrace.labels;

import com.tormerel.functions.impl.nettrace.ui.NettraceButtonType;

public class ButtonLabels {

	private ButtonLabels() {
	}

	public static String labelOf(NettraceButtonType buttonType) {
		if (buttonType == null) {
			throw new IllegalArgumentException("missing button argument. cannot be null");
		}

		switch (buttonType) {
		case FLAG:
			return "flag";
		case BARRIER:
			return "barrier";
		default:
			throw new IllegalArgumentException("not supported button argument: " + buttonType.name());
		}

	}
}
