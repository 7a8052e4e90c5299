/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import com.esri.arcgis.interop.ComObject;

/** Transformations with their direction, in the order they were set. */
public class GeoTransformationOperationSet extends ComObject implements IGeoTransformationOperationSet {

	private final List<Object[]> entries = new ArrayList<>();
	private int cursor;

	public GeoTransformationOperationSet() throws IOException {
	}

	@Override
	public synchronized void set(int direction, IGeoTransformation transformation) {
		remove(direction, transformation);
		entries.add(new Object[] { direction, transformation });
	}

	@Override
	public synchronized void remove(int direction, IGeoTransformation transformation) {
		entries.removeIf(e -> (Integer) e[0] == direction && e[1].equals(transformation));
	}

	@Override
	public synchronized int getCount() {
		return entries.size();
	}

	@Override
	public synchronized void reset() {
		cursor = 0;
	}

	@Override
	public synchronized void next(int[] direction, Object transformation) {
		Object[] entry = cursor < entries.size() ? entries.get(cursor++) : null;
		if (direction != null && direction.length > 0) {
			direction[0] = entry == null ? 0 : (Integer) entry[0];
		}
		if (transformation instanceof Object[] && ((Object[]) transformation).length > 0) {
			((Object[]) transformation)[0] = entry == null ? null : entry[1];
		}
	}

	@Override
	public synchronized void get(IGeographicCoordinateSystem from, IGeographicCoordinateSystem to, int[] direction,
			IGeoTransformation[] transformation) {
		try {
			find(from, to, direction, transformation);
		} catch (IOException e) {
			// the callers take this member without a checked exception; a failing entry still fails the call
			throw new UncheckedIOException(e);
		}
	}

	private void find(IGeographicCoordinateSystem from, IGeographicCoordinateSystem to, int[] direction,
			IGeoTransformation[] transformation) throws IOException {
		transformation[0] = null;
		ISpatialReference[] a = new ISpatialReference[1];
		ISpatialReference[] b = new ISpatialReference[1];
		for (Object[] e : entries) {
			IGeoTransformation gt = (IGeoTransformation) e[1];
			gt.getSpatialReferences(a, b);
			int dir = (Integer) e[0];
			ISpatialReference src = dir == 0 ? a[0] : b[0];
			ISpatialReference dst = dir == 0 ? b[0] : a[0];
			if (src != null && dst != null && src.getFactoryCode() == from.getFactoryCode() && dst.getFactoryCode() == to.getFactoryCode()) {
				direction[0] = dir;
				transformation[0] = gt;
				return;
			}
		}
	}
}
