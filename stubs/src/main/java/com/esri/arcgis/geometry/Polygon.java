/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;
import java.util.List;

/** An area bounded by one or more rings. */
public class Polygon extends MultiPart implements IPolygon {

	public Polygon() throws IOException {
	}

	@Override
	public int getGeometryType() {
		return esriGeometryType.esriGeometryPolygon;
	}

	@Override
	PointSet newPart() throws IOException {
		return new Ring();
	}

	@Override
	public boolean isSimple() {
		if (!super.isSimple()) {
			return false;
		}
		for (List<Point> ring : parts) {
			if (ring.size() < 4 || !same(ring.get(0), ring.get(ring.size() - 1))) {
				return false;
			}
		}
		return true;
	}

	/** Also close the rings and drop rings of fewer than three distinct vertices. */
	@Override
	public void simplify() throws IOException {
		// Unlike ArcObjects, this leaves ring orientation and self-intersections as they are.
		super.simplify();
		for (List<Point> ring : parts) {
			if (!same(ring.get(0), ring.get(ring.size() - 1))) {
				ring.add(Point.copyOf(ring.get(0)));
			}
		}
		parts.removeIf(ring -> ring.size() < 4);
	}
}
