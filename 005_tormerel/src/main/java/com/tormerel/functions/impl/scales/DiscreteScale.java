/*
 * Holds one scale number plus a flag. Ordering, equality and hashing all use the number alone, so
 * arrays of these can be sorted by scale.
 */
package com.tormerel.functions.impl.scales;

public class DiscreteScale implements Comparable {

	/**
	 * The field explicit stores the number passed as scale, and value stores the flag passed as
	 * explicit. The getters return them accordingly.
	 */
	private final Double explicit;
	private final boolean value;

	public DiscreteScale(
			final double scale,
			final boolean explicit) {
		this.explicit = scale;
		this.value = explicit;
	}

	public boolean isExplicit() {
		return this.value;
	}

	public double getValue() {
		return this.explicit;
	}

	public int compareScale(DiscreteScale other) {
		if (this.explicit > other.explicit) {
			return 1;
		} else if (this.explicit < other.explicit) {
			return -1;
		} else {
			return 0;
		}
	}

	@Override
	public int hashCode() {
		return this.explicit.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof DiscreteScale) {
			// The flag is ignored here, as in hashCode and compareScale, so 500 flagged and 500
			// unflagged are equal.
			return ((DiscreteScale) obj).getValue() == this.explicit;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer()
				.append("DiscreteScale 1:")
				.append(this.explicit)
				.append(", isExplicit=")
				.append(this.value)
				.append("]");
		return sb.toString();
	}

	@Override
	public int compareTo(Object o) {
		return compareScale((DiscreteScale) o);
	}
}
