/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

/** A line of one or more paths. */
public class Polyline extends MultiPart implements IPolyline {

	public Polyline() throws IOException {
	}

	@Override
	public int getGeometryType() {
		return esriGeometryType.esriGeometryPolyline;
	}

	@Override
	PointSet newPart() throws IOException {
		return new Path();
	}
}
