/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.esri.arcgis.interop.AutomationException;

/** A geometry made of vertices in parts: multipoint (one part), polyline (paths), polygon (rings). */
abstract class PointSet extends AbstractGeometry implements IPointCollection {

	/** the parts; each a list of points */
	final List<List<Point>> parts = new ArrayList<>();

	@Override
	public int getPointCount() {
		int n = 0;
		for (List<Point> part : parts) {
			n += part.size();
		}
		return n;
	}

	@Override
	public IPoint getPoint(int index) throws IOException {
		int i = index;
		for (List<Point> part : parts) {
			if (i < part.size()) {
				return Point.copyOf(part.get(i));
			}
			i -= part.size();
		}
		throw new AutomationException(AutomationException.E_INVALIDARG, "No vertex " + index);
	}

	/** Add the point to the last part (a new part if there is none). */
	@Override
	public void addPoint(IPoint point, Object before, Object after) throws IOException {
		if (parts.isEmpty()) {
			parts.add(new ArrayList<Point>());
		}
		Point p = Point.copyOf(point);
		p.setSpatialReferenceByRef(getSpatialReference());
		parts.get(parts.size() - 1).add(p);
	}

	@Override
	public boolean isEmpty() {
		return getPointCount() == 0;
	}

	@Override
	public IEnvelope getEnvelope() throws IOException {
		Envelope e = new Envelope();
		for (List<Point> part : parts) {
			for (Point p : part) {
				e.include(p.getX(), p.getY());
			}
		}
		e.setSpatialReferenceByRef(getSpatialReference());
		return e;
	}

	@Override
	void transform(ISpatialReference from, ISpatialReference to) throws IOException {
		for (List<Point> part : parts) {
			for (Point p : part) {
				p.transform(from, to);
				p.setSpatialReferenceByRef(to);
			}
		}
	}

	/**
	 * Unlike ArcObjects, self-intersections are not checked here.
	 */
	@Override
	public boolean isSimple() {
		for (List<Point> part : parts) {
			if (part.isEmpty()) {
				return false;
			}
			for (int i = 1; i < part.size(); i++) {
				if (same(part.get(i - 1), part.get(i))) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void simplify() throws IOException {
		for (List<Point> part : parts) {
			for (int i = part.size() - 1; i > 0; i--) {
				if (same(part.get(i - 1), part.get(i))) {
					part.remove(i);
				}
			}
		}
		parts.removeIf(List::isEmpty);
		super.simplify();
	}

	/**
	 * Exact equality; ArcObjects compares within the XY tolerance of the spatial reference.
	 */
	static boolean same(Point a, Point b) {
		return a.getX() == b.getX() && a.getY() == b.getY();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('[');
		for (List<Point> part : parts) {
			sb.append(part);
		}
		return sb.append(']').toString();
	}
}
