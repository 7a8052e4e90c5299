/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. HANDWRITTEN */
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
