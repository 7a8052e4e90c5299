/*
 * Maps each LabelDirection ordinal to a case number, FORWARD to 1 and BACKWARD to 2, for
 * MarkupFactory's switch.
 */
package com.tormerel.markup;

final class LabelDirectionSwitchMap {
	static final int[] switchMap = new int[LabelDirection.values().length];
	static {
		try {
			switchMap[LabelDirection.FORWARD.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			switchMap[LabelDirection.BACKWARD.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
