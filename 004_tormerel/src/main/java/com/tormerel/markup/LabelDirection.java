package com.tormerel.markup;

/**
 * The side of its anchor point a polyline label is placed on, seen in the rotated map.
 */
enum LabelDirection {
	/** to the right of the anchor point */
	FORWARD,
	/** to the left of the anchor point */
	BACKWARD
}
