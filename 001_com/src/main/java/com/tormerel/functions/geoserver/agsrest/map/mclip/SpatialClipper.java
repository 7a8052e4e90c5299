/*
 * Derives a feature's M range from a query geometry. A single-point query takes the feature's M at
 * that coordinate as both from and to. Any other query intersects the feature curve with the query
 * geometry through the vector service and takes the smallest and largest M of the intersection
 * points. For non-polyline queries the feature geometry is then replaced by the polyline pieces of
 * that intersection. The inherited clip loads mMin and mMax before computeRange and writes all
 * four M fields after it.
 */
package com.tormerel.functions.geoserver.agsrest.map.mclip;

import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.EPointCollType;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.PartCollMixed;
import com.tormerel.comm.geometry.PartCollectionUtil;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPartCollSingle;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollMultipoint;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPolyline;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.Validate;

/**
 * A geometry is an array of points let's say p1..pn. At each point i there is an M value mi. This class
 * clips the array [p1..pn] to [p_clip_from .. p_clip_to] and replaces [mi..mn] by [m1..m_end]. m1 is
 * from of the calling class and m_end is m_to.
 */
public class SpatialClipper extends MValueClipper {

	private final IPointColl geometry;

	/**
	 * Rejected up front because computeRange dereferences the geometry for every row.
	 */
	SpatialClipper(IPointColl geometry) {
		Validate.notNull(geometry, "Query geometry must not be null!");

		this.geometry = geometry;
	}

	@Override
	protected void computeRange(MapServiceQuery result) {
		if (geometry instanceof IPointCollSinglepoint)
			computeSinglepointRange(result);
		else computeMultipartRange(result);
	}

	private void computeSinglepointRange(MapServiceQuery result) {
		IPointCollSinglepoint singlepoint = (IPointCollSinglepoint)geometry;
		// mTo equals mFrom, so the range is a single M value, and this path never calls
		// setGeometry, so the feature keeps its full geometry.
		mFrom = result.getFeatureGeometry().getMValueAtCoord(singlepoint.getCoordinate(), RestContext.getInstance());
		mTo = mFrom;
	}

	private void computeMultipartRange(MapServiceQuery result) {
		IPointColl curve = result.getFeatureGeometry();

		PartCollMixed intersectionSegments;
		// A polyline query is intersected directly; other query types use the overload that takes
		// the curve wrapped in a one-element list.
		if (geometry.getPointCollType() == EPointCollType.POLYLINE) {
			intersectionSegments = intersectParts(curve, geometry);
		} else intersectionSegments = intersectSingletonParts(curve, geometry);

		//1. compute from and to
		ISpatialReference sref = MapServiceContext.getCurrent().getPrimarySpatialReference();

		// The max starts at 0 rather than at the lowest double, so intersections whose M values
		// are all negative, e.g. -5 and -2, give from -5 and to 0.
		double intersectionMinM = Double.MAX_VALUE;
		double intersectionMaxM = 0;

		for (ICoordinate coord : intersectionSegments.getPointColl()) {
			intersectionMinM = Math.min(intersectionMinM, (Double) coord.getValue(EAxis.M));
			intersectionMaxM = Math.max(intersectionMaxM, (Double) coord.getValue(EAxis.M));
		}
		// With no intersection points the min stays at Double.MAX_VALUE, which exceeds the max of
		// 0, so both from and to end up 0.
		if (intersectionMinM > intersectionMaxM) {
			intersectionMinM = 0;
		}

		mFrom = intersectionMinM;
		mTo = intersectionMaxM;

		//2. clip and set geometry
		if (geometry.getPointCollType() == EPointCollType.POLYLINE) {
			// For a polyline query only the M range reflects the intersection; the geometry is set
			// back to the whole feature curve.
			setGeometry(curve, result);
		} else {
			List<IPointCollPolyline> polylineParts = new ArrayList<IPointCollPolyline>();
			for (IPointColl part : intersectionSegments.getPartsColl()) {
				// Point results still count toward the M range above, but they are left out of the
				// new geometry.
				if (part instanceof IPointCollSinglepoint || part instanceof IPointCollMultipoint) {
					//ignore singlepoint and multipoint
				} else if (part instanceof IPointCollPolyline) {
					//add each part as single part
					for (IPartCollSingle partSingle : PartCollectionUtil.toSingleparts(part.getAsPartColl())) {
						// Each polyline part is split into single parts so that the multipart
						// built below holds one polyline per piece.
						polylineParts.add((IPointCollPolyline) partSingle);
					}
				} else {
					// Any other part type is logged and left out of the geometry.
					ThrowableUtil.logWarning(Logs.GEOSERVER, "invalid geometry type for parsing of m-value (required: " +
							IPointCollPolyline.class.getSimpleName() + ", encountered: " + curve.getClass().getSimpleName() +
							"), skipping m-value parsing of geometry", null);
				}
			}

			// The result uses the primary spatial reference of the current map service context,
			// taken before the loop.
			IPointColl partCollPolyline = PointCollPolyline.multipart(polylineParts, sref);

			setGeometry(partCollPolyline, result);
		}
	}

	private static PartCollMixed intersectParts(IPointColl curve, IPointColl geometry) {
		return MapServiceContext.getCurrent().getVectorService().intersect(curve, geometry);
	}

	private static PartCollMixed intersectSingletonParts(IPointColl curve, IPointColl geometry) {
		return MapServiceContext.getCurrent().getVectorService().intersect(
				Collections.singletonList(curve), geometry);
	}

}
