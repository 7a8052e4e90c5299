/*
 * Immutable holder for a feature count plus length and area, which are kept as strings.
 */
package com.tormerel.layer.info;

import com.tormerel.layer.schema.ShapeSize;

final class ShapeSizeImpl implements ShapeSize {

	private final String length;
	private final String area;
	private final int count;

	ShapeSizeImpl(String length, String area, int count) {
		this.length = length;
		this.area = area;
		this.count = count;
	}

	@Override
	public final String getLength() {
		return this.length;
	}

	@Override
	public final String getArea() {
		return this.area;
	}

	@Override
	public final int getCount() {
		return this.count;
	}

	@Override
	public final String toString() {
		// Prints the simple class name with length and area; the count is not part of the text.
		return String.format("%s [length: %s, area: %s]", this.getClass().getSimpleName(), length, area);
	}

}
