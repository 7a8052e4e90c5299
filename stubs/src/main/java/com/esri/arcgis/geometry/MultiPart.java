/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.esri.arcgis.interop.AutomationException;

/** A geometry of parts (paths or rings). */
abstract class MultiPart extends PointSet implements IGeometryCollection {

	/** @return a new, empty part of this geometry */
	abstract PointSet newPart() throws IOException;

	@Override
	public int getGeometryCount() {
		return parts.size();
	}

	@Override
	public IGeometry getGeometry(int index) throws IOException {
		if (index < 0 || index >= parts.size()) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "No part " + index);
		}
		PointSet part = newPart();
		part.setSpatialReferenceByRef(getSpatialReference());
		List<Point> copy = new ArrayList<>();
		for (Point p : parts.get(index)) {
			copy.add(Point.copyOf(p));
		}
		part.parts.add(copy);
		return part;
	}

	/**
	 * Before and after are ignored, so the part always goes last; ArcObjects inserts at their
	 * index.
	 */
	@Override
	public void addGeometry(IGeometry part, Object before, Object after) throws IOException {
		if (!(part instanceof IPointCollection)) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "A part needs vertices: " + part);
		}
		IPointCollection points = (IPointCollection) part;
		List<Point> copy = new ArrayList<>();
		for (int i = 0; i < points.getPointCount(); i++) {
			Point p = Point.copyOf(points.getPoint(i));
			p.setSpatialReferenceByRef(getSpatialReference());
			copy.add(p);
		}
		parts.add(copy);
	}
}
