/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

/** A part of a polygon: a closed line through its vertices. */
public class Ring extends PointSet {

	public Ring() throws IOException {
	}

	@Override
	public int getGeometryType() {
		return esriGeometryType.esriGeometryRing;
	}

	@Override
	public boolean isSimple() {
		return super.isSimple() && !parts.isEmpty() && parts.get(0).size() >= 4
				&& same(parts.get(0).get(0), parts.get(0).get(parts.get(0).size() - 1));
	}

	/** Also close the ring. */
	@Override
	public void simplify() throws IOException {
		super.simplify();
		if (!parts.isEmpty() && !same(parts.get(0).get(0), parts.get(0).get(parts.get(0).size() - 1))) {
			parts.get(0).add(Point.copyOf(parts.get(0).get(0)));
		}
	}
}
