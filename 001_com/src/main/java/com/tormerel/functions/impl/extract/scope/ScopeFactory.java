/*
 * Chooses and builds the extraction scope for a client extract request. A non-empty result
 * selection takes precedence and yields a result-based scope. Otherwise the request's selection
 * geometry is parsed in the map service's primary spatial reference, and its type, rectangle or
 * polygon, picks the envelope or polygon scope. Each scope receives the projection found by the
 * request's projection id among the raster extract transforms. The static helpers turn envelopes
 * and point collections into EXTENT and COORD beans, and the scopes call them when configuring
 * requests.
 */
package com.tormerel.functions.impl.extract.scope;

import com.tormerel.comm.beans.extract.COORD;
import com.tormerel.comm.beans.extract.EXTENT;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTRACT_Client;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.crs.ProjectionResolver;
import com.tormerel.functions.impl.crs.TransformProjection;
import com.tormerel.functions.impl.extract.ExtractContext;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection2.SelectionContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Defines an {@link ExtractContext} according to a given {@link GET_EXTRACT_Client} request.
 * Will create a {@link ResultScope}, an {@link EnvelopeScope} or a {@link PolygonScope}
 * instance as the implementation of the {@link ExtractContext} interface.
 */
@SuppressWarnings("rawtypes")
public class ScopeFactory {

	private ScopeFactory() {
		super();
	}

	/** Creates the ExtractContext. */
	public static ExtractContext create(final GET_EXTRACT_Client request, final SelectionContainer<RecordSetView<AbstractQueryResult>> results) {
		// When results are selected, the request's selection geometry is not read at all.
		if (results.hasRecords()) {
			return new ResultScope(results, findProjection(request.getId_Projection()));
		}
		// create using GET_EXTRACT_Client
		final ISpatialReference srsStandard = MapServiceContext.getCurrent().getPrimarySpatialReference();
		// The geometry is parsed before its type is checked, so a parse failure is raised even for
		// a type that would be rejected.
		final IPointColl pointColl = PointColl.parseCommGeometry(request.getSELECTION().getGEOMETRY(), srsStandard, RestContext.getInstance());
		final Geometry_Type_List type = request.getSELECTION().getGEOMETRY().getType();
		if (type.equals(Geometry_Type_List.RECTANGLE)) {
			// A rectangle keeps only the envelope of the parsed point collection.
			return new EnvelopeScope(pointColl.getEnvelope(), findProjection(request.getId_Projection()));
		}
		if (type.equals(Geometry_Type_List.POLYGON)) {
			// For POLYGON the parsed collection must really be a polygon; otherwise an unchecked
			// exception reports the mismatch.
			if (pointColl instanceof IPointCollPolygon) {
				return new PolygonScope((IPointCollPolygon) pointColl, findProjection(request.getId_Projection()));
			}
			throw UncheckedException.newMessageBuilder("inconsistent extract request: type is POLYGON but geometry is not");
		}
		// Any type other than RECTANGLE or POLYGON ends here with an unchecked exception.
		throw UncheckedException.newMessageBuilder("inconsistent extract request: unexpected geometry type (" + type + ")");
	}

	protected static Optional<TransformProjection> findProjection(final String projectionId) {
		// A null, empty or whitespace-only id means no projection.
		if (StringUtils.isBlank(projectionId)) {
			return Optional.empty();
		}
		final ProjectionResolver spatialRefHelper = MapServiceContext.getCurrent().getSpatialReferenceHelper();
		// This reserved id also means no projection, and it is checked before the transform list
		// is searched.
		if (projectionId.equals("trtooprj")) {
			return Optional.empty();
		}
		final List<TransformProjection> projections = spatialRefHelper.getExtractRasterTransforms();
		// The search is linear and the first transform whose configured id equals the given id
		// exactly wins. Matching is case-sensitive, and no match gives empty.
		for (final TransformProjection projection : projections) {
			if (projection.getProjectionConfig().getId_Projection().equals(projectionId)) {
				return Optional.of(projection);
			}
		}
		return Optional.empty();
	}



	/** Creates a new list of COORDS from the coordinates of a given point collection. */
	protected static List<COORD> toCoords(final IPointColl pointColl) {
		final List<COORD> result = new ArrayList<>();
		// The iterator is raw and each element is cast to ICoordinate, so any other element type
		// fails with a ClassCastException.
		for (final Iterator iterator = pointColl.getPointCollIterator(); iterator.hasNext();) {
			final ICoordinate cord = (ICoordinate) iterator.next();
			result.add(toCoord(cord));
		}
		return result;
	}

	/** Converts a Coordinate to a COORD. */
	protected static COORD toCoord(final ICoordinate<Double> coord) {
		final COORD coord2 = new COORD();
		// Only X and Y are copied into the bean.
		coord2.setX(coord.getX());
		coord2.setY(coord.getY());
		return coord2;
	}

	/** Converts an EnvelopeSyn to an EXTENT. */
	protected static EXTENT toExtent(final EnvelopeSyn envelope) {
		final EXTENT result = new EXTENT();
		// A null envelope gives an EXTENT whose fields keep their defaults, instead of throwing.
		if (envelope != null) {
			result.setXmin(envelope.getMin().getX());
			result.setYmin(envelope.getMin().getY());
			result.setXmax(envelope.getMax().getX());
			result.setYmax(envelope.getMax().getY());
		}
		return result;
	}

	/** Converts a IPointCollPolygon's envelope to an EXTENT. */
	protected static EXTENT toExtent(final IPointCollPolygon pointColl) {
		// A null polygon likewise yields an EXTENT with default fields.
		if (pointColl == null) {
			return new EXTENT();
		}
		return toExtent(pointColl.getEnvelope());
	}

}
