package com.tormerel.functions.impl.discretescale;

/**
 * How a scale (e.g. of a cache level) relates to the discrete map scales of a project: matched
 * exactly or within tolerance (explicit), not matched, or free because the project defines no
 * discrete scales. Explicit and free scales are supported by the display.
 */
public enum ScaleMatch {
	/**
	 * Arguments are explicit, then supported.
	 */
	EXACT_MATCH(true, true),
	TOLERANCE_MATCH(true, true),
	/**
	 * A scale that is not one of the discrete scales is neither explicit nor shown.
	 */
	NO_MATCH(false, false),
	/**
	 * No discrete scales are defined, so every scale can be displayed.
	 */
	NO_DISCRETE_SCALES(false, true);

	private final boolean explicit;
	private final boolean supported;

	ScaleMatch(boolean explicit, boolean supported) {
		this.explicit = explicit;
		this.supported = supported;
	}

	/**
	 * @return whether the scale is one of the defined discrete scales
	 */
	public boolean isExplicit() {
		return explicit;
	}

	/**
	 * @return whether the display can show the scale
	 */
	public boolean isSupported() {
		return supported;
	}
}
