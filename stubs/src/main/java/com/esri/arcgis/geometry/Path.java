/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

/** A part of a polyline: a line through its vertices. */
public class Path extends PointSet {

	public Path() throws IOException {
	}

	@Override
	public int getGeometryType() {
		return esriGeometryType.esriGeometryPath;
	}
}
