/*
 * Maps a net trace button type to its icon id, "btn_startflag" or "btn_barrier"; a null or any
 * other type raises IllegalArgumentException.
 */
package com.tormerel.functions.impl.nettrace.ui.tool;

import com.tormerel.functions.impl.nettrace.ui.NettraceButtonType;

public class ButtonIconIds {

	private ButtonIconIds() {
	}

	public static String iconIdOf(NettraceButtonType buttonType) {
		if (buttonType == null) {
			throw new IllegalArgumentException("missing button argument. cannot be null");
		}

		switch (buttonType) {
		case FLAG:
			return "btn_startflag";
		case BARRIER:
			return "btn_barrier";
		default:
			throw new IllegalArgumentException("not supported button argument: " + buttonType.name());
		}

	}
}
