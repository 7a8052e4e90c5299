/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.interop;

/** The VARIANT null, for a value that is explicitly empty (not missing). */
public final class NullVariant {

	/** The one null variant. */
	public static final NullVariant TYPE = new NullVariant();

	private NullVariant() {
	}

	@Override
	public String toString() {
		return "NullVariant";
	}
}
