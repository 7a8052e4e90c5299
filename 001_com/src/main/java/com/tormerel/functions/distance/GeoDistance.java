/*
 * Measures lengths, distances and areas, switching on whether the spatial reference is projected
 * Mercator. For Mercator input, x and y metres are turned back into longitude and latitude
 * degrees. Distances between them then come from the spherical law of cosines, scaled by
 * METERS_PER_DEGREE. For any other reference, the geometry's own planar XY length, distance or
 * unsigned area is used. The overload distance(start, end) always takes the Mercator path,
 * whatever the points' reference.
 */
package com.tormerel.functions.distance;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.algorithm.PointToPointDistance;
import com.tormerel.comm.geometry.coordinate.CoordinateBuilder;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPolylineSegment;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GeoDistance {
	
	private static final double DEG_TO_RAD = Math.PI / 180.0;
	private static final double RAD_TO_DEG = 180.0 / Math.PI;
	private static final double EARTH_HALF_CIRCUMFERENCE = 2.003750834278924E7;
	private static final double EARTH_RADIUS = 6378137D;
	private static final double METERS_PER_DEGREE = 111195.0;
	
	private GeoDistance() {
		// hide constructor
	}

	/**
	 * Linear scaling: x equal to EARTH_HALF_CIRCUMFERENCE gives 180 degrees, and x equal to 0
	 * gives 0.
	 */
	private static double toLongitude(double x) {
		return (x / EARTH_HALF_CIRCUMFERENCE) * 180.0;
	}

	/**
	 * Inverse spherical Mercator. y is first scaled like a longitude and taken to radians, then
	 * 2·atan(e^v) − π/2 is applied. For example y = 0 gives 2·atan(1) − π/2 = 0 degrees latitude.
	 */
	private static double toLatitude(double y) {
		return RAD_TO_DEG * (2.0 * Math.atan(Math.exp(toLongitude(y) * DEG_TO_RAD)) - Math.PI / 2.0);
	}
	
	private static double toRadians(double degrees) {
		return degrees * DEG_TO_RAD;
	}
	
	private static double toDegrees(double radians) {
		return radians * RAD_TO_DEG;
	}
	
	/**
	 * The great-circle angle comes back in degrees and is scaled to metres. Two equator points one
	 * degree of longitude apart give 1 × 111195 = 111195 metres.
	 */
	private static double mercatorDistance(double x1, double y1, double x2, double y2) {
		double radians = angularDistanceDegrees(toLatitude(y1), toLongitude(x1), toLatitude(y2), toLongitude(x2));
		return radians * METERS_PER_DEGREE;
	}
	
	private static double angularDistanceDegrees(double lat1, double lon1, double lat2, double lon2) {
		double result = greatCircleAngle(toRadians(lat1), toRadians(lon1), toRadians(lat2), toRadians(lon2));
		return toDegrees(result);
	}
	
	private static double greatCircleAngle(double lat1, double lon1, double lat2, double lon2) {
		// Spherical law of cosines; rounding can push the argument slightly past 1 for nearly
		// equal points, so it is capped at 1 before acos.
		return Math.acos(Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon1 - lon2)));
	}
	
	public static double distance(ICoordinate<Double> start, ICoordinate<Double> end) {
		return mercatorDistance(start.getX(), start.getY(), end.getX(), end.getY());
	}
	
	/**
	 * On the Mercator path, the length is the sum of per-segment great-circle distances. A line
	 * with no segments gives 0.
	 */
	public static double length(IPointCollPolyline line) {
		if (!SpatialReferenceCompatibilityUtil.isProjectedMercator(line.getSpatialReference())) {
			return line.getLength(ECoordRefSystem.XY);
		}

		double result = 0D;
		// sum distances
		Iterator<IPolylineSegment> iterator = line.getSegmentIterator();
		while (iterator.hasNext()) {
			IPolylineSegment seg = iterator.next();
			result = result + distance(seg.getStart(), seg.getEnd());
		}
		return result;
	}
		public static double distance(ICoordinate<Double> a, ICoordinate<Double> b, ISpatialReference sr) {
			if(SpatialReferenceCompatibilityUtil.isProjectedMercator(sr)) {
				return mercatorDistance(a.getX(), a.getY(), b.getX(), b.getY());
			} else {
				return PointToPointDistance.compute(a, b, ECoordRefSystem.XY); 
			}
		}
		
		public static double area(IPointCollPolygon polygon) {
			if(SpatialReferenceCompatibilityUtil.isProjectedMercator(polygon.getSpatialReference())) {
				return projectedArea(polygon);
			} else {
				return polygon.getUnsignedArea();
			}
		}
		
		/**
		 * Spherical polygon area: each vertex is converted to longitude and latitude in radians.
		 * The code sums (lon of next vertex − lon of previous vertex) × sin(lat of this vertex),
		 * scales the sum by R²/2 and takes the absolute value, so vertex winding does not matter.
		 * A polygon with no points gives 0.
		 */
		public static double projectedArea(IPointCollPolygon polygon) {
			double area = 0;
			List<ICoordinate<Double>> pts = new ArrayList<>();
			Iterator<ICoordinate<Double>> iterator = polygon.getPointCollIterator();
			while(iterator.hasNext()) {
				ICoordinate<Double> coord = iterator.next();
				Double x = toRadians(toLongitude(coord.getX()));
				Double y = toRadians(toLatitude(coord.getY()));
				pts.add(CoordinateBuilder.xy(x, y).id(coord.getIdentifier()).build());
			}
			for(int cnt = 0; cnt < pts.size(); cnt ++) {
				int next;
				int prev;
				// The first and last vertices wrap around, so the ring is treated as closed
				// without repeating its first point.
				if(0 == cnt) {
					next = cnt + 1;
					prev = pts.size() - 1;
				} else if (pts.size() - 1 == cnt) {
					next = 0;
					prev = cnt - 1; 
				} else {
					next = cnt + 1;
					prev = cnt - 1;
				}
				area += (pts.get(next).getX() - pts.get(prev).getX()) * Math.sin(pts.get(cnt).getY()); 
			}
			area *= EARTH_RADIUS * EARTH_RADIUS / 2;
			return Math.abs(area);
		}
}
