package com.tormerel.functions.geoserver.agsrest.map.polyline;

import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;

import java.util.ArrayList;
import java.util.List;

public class PolylineNearest {

	private PolylineNearest() {
		// utility class
	}

	/**
	 * Returns the point on the polyline nearest to the given point, with an M value interpolated
	 * from the accumulated path length. With fewer than two coordinates no segment is checked and
	 * null is returned.
	 */
	public static ICoordinate<Double> nearestPoint(final IPointCollPolyline polyline,
			final ICoordinate<Double> from) {
		ICoordinate<Double> result = null;
		double minDist = Double.MAX_VALUE;
		double x, y;
		List<ICoordinate<Double>> polylRichCoords = withMeasures(polyline);
		// Each pair of neighbouring coordinates forms one segment, so the loop stops one short of
		// the end.
		for (int i = 0; i < polylRichCoords.size() - 1; i++) {
			final ICoordinate<Double> start = polylRichCoords.get(i);
			final ICoordinate<Double> end = polylRichCoords.get(i + 1);

			final double dx = end.getX() - start.getX();
			final double dy = end.getY() - start.getY();
			final double dm = end.getValue(EAxis.M).doubleValue() - start.getValue(EAxis.M).doubleValue();

			// project the point onto each line segment of the polyline and find the minimum distance
			final double u = ((from.getX() - start.getX()) * dx + (from.getY() - start.getY()) * dy) / (dx * dx + dy * dy);
			ICoordinate<Double> enduser;
			// The projection parameter is clamped to the segment. For example, u = 0.25 on a
			// segment from (0,0) to (4,0) gives (1,0) with M = start M + 1.
			if (u <= 0.0) {
				// start of the line
				enduser = start;
			} else if (u >= 1.0) {
				// the end of the line
				enduser = end;
			} else {
				// somewhere on the line
				x = start.getX() + u * dx; // ($x,$y) is a point on the line
				y = start.getY() + u * dy;
				enduser = Coordinate.xym(x,  y,  start.getValue(EAxis.M).doubleValue() + u * dm);
			}
			// planar distance between the candidate and the given point
			double distx = enduser.getX() - from.getX();
			double disty = enduser.getY() - from.getY();
			double dist = Math.sqrt(distx * distx + disty * disty);
			// Strict comparison keeps the first of equally near candidates, so a shared vertex
			// resolves to the earlier segment.
			if (dist < minDist) {
				minDist = dist;
				result = enduser;
			}
		}
		return result;
	}

	// copies the coordinates, using the accumulated path length as M value
	private static List<ICoordinate<Double>> withMeasures(final IPointCollPolyline polyline) {
		List<ICoordinate<Double>> result = new ArrayList<>();
		double pathLen = 0.0;
		// Starting prev at the first point makes the first step add zero. An empty point
		// collection fails here.
		ICoordinate<Double> prev = polyline.getPointColl().get(0);
		for (ICoordinate<Double> coord : polyline.getPointColl()) {
			pathLen += PathLengthCollector.distance(prev, coord);
			result.add(Coordinate.xym(coord.getX(),  coord.getY(), pathLen));
			prev = coord;
		}
		return result;
	}

}
