/*
 * Names the four arrow positions a markup can receive.
 */
package com.tormerel.markup;

public enum MarkerSlot {

	SEGMENT_START,
	SEGMENT_END,
	OVERALL_START,
	OVERALL_END
}
