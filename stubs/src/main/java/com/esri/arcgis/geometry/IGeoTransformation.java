/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A transformation between two geographic coordinate systems. */
public interface IGeoTransformation {

	String getName() throws IOException, AutomationException;

	/** Fill from[0] and to[0] with the coordinate systems the transformation is between. */
	void getSpatialReferences(ISpatialReference[] from, ISpatialReference[] to);
}
