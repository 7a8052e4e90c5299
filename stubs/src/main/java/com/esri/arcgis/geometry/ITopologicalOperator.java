/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** Topological operations. */
public interface ITopologicalOperator {

	/** @return true if no part repeats a vertex in a row and every ring is closed */
	boolean isSimple();

	/** Drop vertices that repeat in a row, close rings and drop empty parts. */
	void simplify() throws IOException, AutomationException;
}
