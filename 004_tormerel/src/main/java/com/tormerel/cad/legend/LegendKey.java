/*
 * A value type for one combination of line type, color index and width, with equality, hashing and
 * ordering all based on those three values.
 */
package com.tormerel.cad.legend;

import java.util.Arrays;

/**
 * Immutable. Mapped for those unique values in the recognized fields.
 * 
 */
public final class LegendKey implements ColorIndexed {

	private final String lineType;
	private final short lineWidth;
	private final short colorIndex;

	public LegendKey(String type, short colorIndex, short width) {
		this.lineType = type;
		this.colorIndex = colorIndex;
		this.lineWidth = width;
	}

	@Override
	public final short getColorIndex() {
		return colorIndex;
	}

	/**
	 * The hash combines the same three fields that equals compares, so equal keys fall into the
	 * same set bucket.
	 */
	@Override
	public final int hashCode() {
		final int HASH = 31;
		int hash = 17;
		hash = HASH * hash + Arrays.hashCode(lineType.toCharArray());
		hash = HASH * hash + colorIndex;
		hash = HASH * hash + lineWidth;
		return hash;
	}

	@Override
	public final boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}

		if (!(obj instanceof LegendKey)) {
			return false;
		} else {
			LegendKey that = (LegendKey) obj;
			if (this.lineType.equals(that.lineType) && this.colorIndex == that.colorIndex
					&& this.lineWidth == that.lineWidth) {
				return true;
			} else {
				return false;
			}

		}
	}

	/**
	 * Produces text such as "CONTINUOUS, 7, 25"; the renderer uses this exact text as its unique
	 * value and label.
	 */
	@Override
	public final String toString() {
		return String.format("%s, %s, %s", lineType, colorIndex, lineWidth);
	}

	/**
	 * Ordering is by string form, so it is lexicographic: "A, 10, 0" sorts before "A, 7, 0".
	 */
	@Override
	public final int compareTo(Object o) {
		ColorIndexed that = ColorIndexed.class.cast(o);
		if (that == null)
			return 0;
		return this.toString().compareTo(that.toString());
	}
}
