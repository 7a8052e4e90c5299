/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.system;

/** A rectangle in device units (pixels). */
public class tagRECT {

	public int left;
	public int top;
	public int right;
	public int bottom;

	@Override
	public String toString() {
		return "[" + left + ", " + top + ", " + right + ", " + bottom + "]";
	}
}
