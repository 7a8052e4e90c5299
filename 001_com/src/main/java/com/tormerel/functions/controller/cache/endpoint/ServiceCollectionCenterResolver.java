/*
 * Works out the map center and scale for a service collection request. resolveCenterWithContext
 * reuses the current center when the session status holds a NO_GEOMETRY message; otherwise it fits
 * a center from the visible extent, the initial center, the geolocation or an envelope.
 * resolveRequestedCenter reads the request's center point, converting latitude and longitude when
 * needed, and then falls back on the NO_GEOMETRY rule. Both snap the resulting scale to the
 * nearest display scale.
 */
package com.tormerel.functions.controller.cache.endpoint;

import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_SERVICE_COLLECTION_Client;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.UserMessage;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.crs.ProjectionResolver;
import com.tormerel.functions.geometry.MapViewGeometry;

import java.util.Collections;
import java.util.Optional;

final class ServiceCollectionCenterResolver {

	private ServiceCollectionCenterResolver() {}

	static Optional<Center> resolveCenterWithContext(final GET_SERVICE_COLLECTION_Client request, final MapDocument<?> document) {
		Optional<Center> result = noGeometryCenter();

		// fall back on extent based resolution
		if (!result.isPresent()) {
			result = resolveCenterFromExtent(request, document);
		}

		// Scale snapping runs only on a present result; an empty Optional is returned unchanged
		// for the caller to handle.
		result.ifPresent(ServiceCollectionCenterResolver::applyViewScale);

		return result;
	}

	static Optional<Center> resolveRequestedCenter(final GET_SERVICE_COLLECTION_Client request) {
		Optional<Center> result = resolveCenterFromLatLon(request);

		// fall back on current center if no geometry was found
		if (!result.isPresent()) {
			// Reached only when the request had a center point but no center could be built from
			// it, or when the display manager had no current center.
			result = noGeometryCenter();
		}

		result.ifPresent(ServiceCollectionCenterResolver::applyViewScale);

		return result;
	}

	private static Optional<Center> resolveCenterFromLatLon(final GET_SERVICE_COLLECTION_Client request) {
		final MapServiceContext ctx = ProjectSession.getCurrent().getProject().getMapServiceContext();

		final CENTERPOINT_SCALE_Client centerPointScale = request.getCENTERPOINT_SCALE();

		if (centerPointScale != null) {

			final ISpatialReference sr = ctx.getPrimarySpatialReference();

			// The conversion runs only when X and Y are both missing and latitude and longitude
			// are both given; a request with X set keeps its own coordinates.
			if (centerPointScale.getX() == null && centerPointScale.getY() == null && centerPointScale.getLat() != null && centerPointScale.getLon() != null) {
				final ProjectionResolver projResolver = ctx.getSpatialReferenceHelper();
				final GeometryOperations geomOps = ctx.getVectorService();

				final Integer epsgCode = centerPointScale.getGeo_Tf();
				// A geotransformation code, when given, is turned into a geotransformation and
				// passed to the projection resolver before the point is reprojected.
				if (epsgCode != null) {
					projResolver.resolveGeotransformationsWithoutNode(Collections.singletonList(ProjectionResolver.geotransformationFromString(String.valueOf(epsgCode))));
				}

				// Longitude goes in as x and latitude as y in WGS 84 (wkid 4326); the point is
				// reprojected into the primary spatial reference, and the right side of the result
				// holds the geometry.
				final IPointCollSinglepoint point = (IPointCollSinglepoint) geomOps.reprojectSingle(
						PointCollPoint.singlepart(Coordinate.xy(centerPointScale.getLon(), centerPointScale.getLat()), SpatialReferences.fromWkid(4326)),
						sr).getRight();
				// The projected X and Y are written back into the request bean, so the conversion
				// below reads them.
				centerPointScale.setX(point.getCoordinate().getX());
				centerPointScale.setY(point.getCoordinate().getY());
			}

			return Optional.ofNullable(MapViewGeometry.toCenterFromClient(centerPointScale, ctx.getPrimarySpatialReference()));
		} else {
			// The request has no center point, so the display manager's current center is used; it
			// may be absent.
			return Optional.ofNullable(DisplayManager.getInstance().getCurrentCenter());
		}
	}

	private static Optional<Center> resolveCenterFromExtent(final GET_SERVICE_COLLECTION_Client request, final MapDocument<?> document) {
		final ProjectSession sess = ProjectSession.getCurrent();
		final DisplayManager dm = DisplayManager.getInstance();

		Center result = null;

		// resolution scenario 1: just probe view extent
		if (dm.getVisibleExtent() != null) {
			// Scenario 1 fits the visible extent to the request's pixel size at the document
			// scale; getWidth_Px and getHeight_Px must be non-null here.
			result = MapViewGeometry
					.fitCenterToEnvelope(
							dm.getVisibleExtent(),
							document.getScale(),
							dm.getResolution(),
							dm.getLengthUnit2(),
							request.getWidth_Px().intValue(),
							request.getHeight_Px().intValue());
		}
		// resolution scenario 2: fallback on display manager center
		else if (dm.getInitialCenter() != null) {
			result = dm.getInitialCenter();
		} else {
			// resolution scenario 3: fallback on default center
			final Center center = dm.getInitialGeolocation();

			// resolution scenario 3.1: apply center as is
			if (center != null) {
				result = new Center(
						center.getCoordinate(),
						center.getScale(),
						document.getScale(),
						center.getSpatialReference());
			}

			// resolution scenario 3.2: compute from valid project extent
			if (result == null) {
				// Reached only without an initial geolocation, since scenario 3.1 otherwise always
				// yields a center.
				if (sess.getInitialExtent() != null) {
					result = MapViewGeometry
							.fitCenterToEnvelope(
									sess.getInitialExtent(),
									document.getScale(),
									dm.getResolution(),
									dm.getLengthUnit2(),
									request.getWidth_Px().intValue(),
									request.getHeight_Px().intValue());
				}
				// resolution scenario 3.3: compute from map document service extent
				else {
					result = MapViewGeometry
							.fitCenterToEnvelope(
									document.getEnvelope(),
									document.getScale(),
									dm.getResolution(),
									dm.getLengthUnit2(),
									request.getWidth_Px().intValue(),
									request.getHeight_Px().intValue());
				}
			}
		}

		return Optional.ofNullable(result);
	}

	private static Optional<Center> noGeometryCenter() {
		final StatusTracker mapping = StatusTracker.getInstanceFromSession();

		final UserMessage message = mapping.getUserMessage();
		// Only the NO_GEOMETRY code triggers reuse of the current center; any other message, or
		// none, gives empty.
		if (message != null && message.getCode() == CLIENT_ERROR_CODE.NO_GEOMETRY) {
			return Optional.ofNullable(DisplayManager.getInstance().getCurrentCenter());
		}

		return Optional.empty();
	}

	private static void applyViewScale(final Center center) {
		// Changes the scale on the given Center itself, so the caller's Optional holds the snapped
		// value.
		center.setScale(
				DisplayManager.getInstance().getNearestScale(center.getScale(), true));
	}

}
