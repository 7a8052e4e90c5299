package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.PartCollMixed;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPolyline;
import com.tormerel.comm.measure.Distance;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.AGS_REST_GEOMETRYSERVICE_Config;
import com.tormerel.core.config.project.ObjectFactory;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.CoordinateTransform.Direction;
import com.tormerel.functions.geoserver.agsrest.geometry2.GeometryServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.response.GeometryService;
import com.tormerel.functions.impl.crs.ProjectionResolver;
import com.tormerel.functions.impl.crs.TransformProjection;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Geometry operations (intersection, buffering, re-projection, distance
 * measurement and union) that are performed by a geometry service. <br />
 * <br />
 * The configured geometry service of the map service context is used. If no
 * geometry service is configured, an available ArcGIS REST geometry service is
 * looked up once among the available services.
 */
public class GeometryOperations<T extends ServiceType> {

	/** The minimal buffer distance (in metre) that is allowed. */
	public static final double MIN_BUFFER_DISTANCE = 0.001;

	/**
	 * The default tolerance that is used for intersect operations (in metre).
	 * @see #intersect(IPointColl, IPointColl)
	 */
	private static final double DEFAULT_TOLERANCE = 0.01;

	/** The map service context of the map on which the operations are performed. */
	private final MapServiceContext<T> service;

	/** Flag to indicate whether geometry services discovery was already attempted. */
	private boolean discoveryAttempted;

	/** Interface to the geometry service that is used to perform the operations. */
	private GeometryServiceRest geometryService;
 
	/**
	 * Creates a new {@code GeometryOperations} instance.
	 *
	 * @param service
	 * 			the map service context for which the geometry operations are performed
	 */
	public GeometryOperations(final MapServiceContext<T> service) {
		this.service = service;
		this.geometryService = null;
		this.discoveryAttempted = false;
	}

	/**
	 * Returns the geometry service that is used to perform the operations. 
	 *
	 * @return the geometry service that will be used
	 */
	@SuppressWarnings("unchecked")
	public GeometryService<T> getGeometryService() {
		// synchronized to avoid discoveryAttempted flag handling issues
		synchronized (this) {
			// Discovery runs only when nothing is configured and nothing was discovered, and only
			// once per instance, even if it found nothing.
			if ( ! findConfiguredService().isPresent() && geometryService == null) {
				if (discoveryAttempted) {
					// don't discover another service
					return null;
				} else {
					discoveryAttempted = true;
				}

				final GeometryServiceRest service = findDefaultGeometryService();
				if (service == null) {
					return null;
				}

				geometryService = service;
			}

			// A discovered service takes precedence; if it resolves to a non-geometry service,
			// execution falls through to the configured one.
			if (geometryService != null) {
				final GisService updatedService = ServiceDispatcher.INSTANCE.resolveService(geometryService);
				if (updatedService instanceof GeometryService) {
					return ((GeometryService<T>) updatedService);
				}
			}
		}

		// Outside the lock the configuration is read again; only a configured service reaches this
		// point, so get() has a value unless the configuration changed in between.
		final GisService updatedService = ServiceDispatcher.INSTANCE.resolveService(findConfiguredService().get());
		if (updatedService instanceof GeometryService) {
			return ((GeometryService<T>) updatedService);
		}

		throw ThrowableUtil.create("geometryOperationsServiceConfig is pointing to an invalid service type (expected: " + GeometryService.class.getSimpleName() + ", found: " + updatedService.getClass().getSimpleName() + ")", null);
	}

	/**
	 * Returns the geometry service configured for the map service context.
	 * This method always reads the current service configuration status of
	 * the {@link #service}.
	 *
	 * @return the configured geometry service instance for the context map
	 * 			(may be empty)
	 */
	private Optional<ServiceDefinition<T>> findConfiguredService() {
		return (service != null)? Optional.ofNullable(service.getGeometryService()) : Optional.empty();
	}

	/**
	 * Builds an intersection between the source features and the selection.
	 *
	 * @param source
	 * 			source list of features that are to be intersected with the
	 * 			selection
	 * @param selection
	 * 			intersection target feature that will be used to perform the
	 * 			intersection
	 * @return the intersection result
	 */
	public PartCollMixed intersect(List<IPointColl> source, IPointColl selection) {
		return getGeometryService().buildMultipart(this.service.getPrimarySpatialReference(), source, selection);
	}

	/**
	 * Builds an intersection between the source feature and the selection.
	 *
	 * @param source
	 * 			source feature that is to be intersected with the selection
	 * @param selection
	 * 			intersection target feature that will be used to perform the
	 * 			intersection
	 * @return the intersection result
	 */
	public PartCollMixed intersect(IPointColl source, IPointColl selection) {
		return intersectWithTolerance(source, selection, this.service.getPrimarySpatialReference(), DEFAULT_TOLERANCE);
	}

	/**
	 * Builds an intersection between the source features and the selection.
	 *
	 * @param source
	 * 			source feature that is to be intersected with the selection
	 * @param selection
	 * 			intersection target feature that will be used to perform the
	 * 			intersection
	 * @param spatialReference
	 * 			the {@link ISpatialReference} to use for the selection and
	 * 			the intersected result
	 * @param currentStep
	 * 			used in the loop to know which step of the buffer we are on
	 * @return the intersection result (empty if all tries failed)
	 */
	private PartCollMixed intersectWithTolerance(IPointColl source, IPointColl selection, ISpatialReference spatialReference, double currentStep) {
		// The selection is buffered with a growing distance: with the default 0.01 m the tries use
		// 0.01, 0.02 and 0.03 m.
		final int maxTriesNb = 3;
		int currentIteration = 1;
		do {
			try {
				// buffer the selection and use the buffer as intersection
				// target
				final List<IPointColl> parts = new ArrayList<>();
				final Distance distance = new Distance(currentStep * currentIteration, LengthUnit.METER);
				final IPointColl result = getGeometryService().offsetPoints(Collections.singletonList(selection), distance);

				// iterate over each part of the intersection and add its
				// midpoint to the list of parts
				for (final List<ICoordinate<Double>> part : getGeometryService().buildMultipart(spatialReference, Collections.singletonList(source), result).getPaths()) {
					final IPointCollSinglepoint intersection = polylineMidpoint(PointCollPolyline.singlepart(part, spatialReference));
					parts.add(intersection);
				}

				// Each intersected path is reduced to the midpoint of its end nodes, so the result
				// holds points, not line pieces.
				return new PartCollMixed(parts);
			}

			// if the intersection operation itself is not working or if the
			// midpoint can not be found, then the intersection operation is
			// restarted with a larger buffer
			catch (final Exception ex) {
				ErrorHandler2.handleThrowable(ex);
				ThrowableUtil.logWarning(Logs.GEOSERVER, "Error while trying to find the intersection between two polyline objects." + //
						"Input geometry: '" + source + "', input selectionGeom: '" + selection + "'", null);
			}
		} while ((currentIteration++) < maxTriesNb);

		// After three failures an empty result is returned instead of an exception.
		return new PartCollMixed(new ArrayList<>());
	}

	/**
	 * Finds the midpoint between the first and the last node of the input
	 * polyline object.
	 *
	 * @param line
	 *          a polyline object
	 * @return the midpoint coordinate
	 */
	private static IPointCollSinglepoint polylineMidpoint(IPointCollPolyline line) {

		final ICoordinate firstNode = line.getFirstNode();
		final ICoordinate lastNode = line.getLastNode();

		// The coordinate values are cast to Double; the midpoint is the plain average of the end
		// nodes, e.g. x 10 and 20 give 15.
		final double x = ((Double) firstNode.getX() + (Double) lastNode.getX()) / 2;
		final double y = ((Double) firstNode.getY() + (Double) lastNode.getY()) / 2;

		// M and Z are averaged only when the first node has the axis; otherwise they are set to 0.
		final double m = (firstNode.hasAxisM()) ? 
				((Double) firstNode.getValue(EAxis.M) + (Double) lastNode.getValue(EAxis.M)) / 2 : 0;

		final double z = (firstNode.hasAxisZ()) ? 
				((Double) firstNode.getValue(EAxis.Z) + (Double) lastNode.getValue(EAxis.Z)) / 2 : 0;

		return PointCollPoint.singlepart(Coordinate.xyzm(x, y, z, m), line.getSpatialReference());
	}

	/**
	 * Creates a buffer by offsetting the input feature.
	 *
	 * @param source
	 * 			the original feature for which the buffer will be created
	 * 			(may be null)
	 * @param distance
	 * 			the buffer distance (offset distance)
	 * @return the buffer
	 */
	public IPointColl buffer(IPointColl source, final Distance distance) {
		final List<IPointColl> sourceList = new ArrayList<>();
		// A null source gives an empty list rather than a null element.
		CollectionUtils.addIgnoreNull(sourceList, source);

		return buffer(sourceList, distance);
	}

	/**
	 * Creates a buffer by offsetting the input features.
	 *
	 * @param sources
	 * 			list of features for which a unified buffer will be created
	 * @param distance
	 * 			the buffer distance (offset distance); it must be larger than
	 * 			{@value #MIN_BUFFER_DISTANCE} meter
	 * @return the buffer
	 */
	public IPointColl buffer(final List<IPointColl> sources, final Distance distance) {
		// The check runs before the service is asked, so a too-small distance never reaches the
		// geometry service.
		if ( ! isValidBufferDistance(distance)) {
			throw ThrowableUtil.create(
					"The given buffer distance is too small to perform a buffering", null,
					CLIENT_ERROR_CODE.BUFFER_DISTANCE_TOO_SMALL, GeometryOperations.describeMinBufferDistance(distance)); 
		}

		return getGeometryService().offsetPoints(sources, distance);
	}

	/**
	 * Checks if the give buffer distance is valid. The
	 * allowed minimum is <strong>{@value #MIN_BUFFER_DISTANCE} meter!</strong>
	 *
	 * @param distance
	 * 			the distance value that is to be checked
	 * @return {@code true} if the buffer distance is large enough, {@code false} otherwise 
	 */
	public static boolean isValidBufferDistance(final Distance distance) {
		final double distanceInMeter;
		if (distance.getUnit() == LengthUnit.METER) {
			distanceInMeter = distance.getValue();
		} else {
			distanceInMeter = UnitUtil.convertLength(distance.getValue(), distance.getUnit(), LengthUnit.METER);
		}

		// The limit is exclusive: exactly 0.001 m is rejected.
		return (distanceInMeter > MIN_BUFFER_DISTANCE);
	}

	/**
	 * Provides the minimal buffer distance based on the current project unit
	 * configuration. If finding out the project measurement unit fails, then
	 * the unit of the given distance will be handled like the "project
	 * measurement unit".
	 *
	 * @param currentUserDistance
	 * 			the current distance length of the buffer operation that the
	 * 			user tried to perform
	 * @return a user friendly string describing the smallest possible buffer
	 * 			distance
	 */
	public static String describeMinBufferDistance(final Distance currentUserDistance) {
		
		LengthUnit projectLengthUnit;
		try {
			// The first configured project length unit is taken as the project unit; any failure,
			// including an empty list, falls back to the caller's unit.
			projectLengthUnit = ProjectSession.getCurrent().getProject().getLengthUnits().get(0);
		} catch (final Exception e) {
			ErrorHandler2.handleThrowable(e);

			// fallback: use the unit of the given buffer distance
			projectLengthUnit = currentUserDistance.getUnit();
		}

		// conversion is useless if the project measurement unit is already meters
		if (projectLengthUnit == LengthUnit.METER) {
			return MIN_BUFFER_DISTANCE + " m";
		}

		// conversion back to the current project unit
		final double distanceInProjectUnit = UnitUtil.convertLength(MIN_BUFFER_DISTANCE, LengthUnit.METER, projectLengthUnit);
		// Rounded to two significant digits, e.g. 0.001 m in feet is about 0.0032808 and shows as
		// 0.0033.
		final BigDecimal distanceInProjectUnitRounded = BigDecimal.valueOf(distanceInProjectUnit).round(new MathContext(2));
		return distanceInProjectUnitRounded.doubleValue() + " " + projectLengthUnit.getUnitLabel();
	}

	/**
	 * Re-projects a collections of points to a target {@link ISpatialReference}.
	 *
	 * @param geometries
	 * 			geometries that have to be re-projected; all of them must share
	 * 			the same spatial reference
	 * @param target
	 * 			the {@link ISpatialReference} to which the geometries will be
	 * 			re-projected
	 * @return a map with source geometry instances as keys and projected geometries
	 * 			as values. If the source {@link ISpatialReference} is compatible to the
	 * 			target {@link ISpatialReference}, the source geometry will be only
	 * 			returned and map's value will be equals to the map's key
	 */
	public <P extends IPointColl> Map<P, P> reproject(final Collection<P> geometries, final ISpatialReference target) {
		ISpatialReference source = null;

		// find all different spatial reference IDs in the given list
		final Map<Object, ISpatialReference> geometryReferences = new HashMap<>();
		// Geometries are grouped by spatial reference cache key; source ends as the reference of
		// the last geometry, which equals all others when there is one group.
		for (P geom : geometries) {
			source = geom.getSpatialReference();
			geometryReferences.put(SpatialReferences.cacheKey(source), source);
		}

		// Only an empty collection leaves the map empty.
		if (geometryReferences.size() == 0) {
			throw ThrowableUtil.create("could not evaluate source spatial reference from a list of " + geometries.size() + " geometries");
		}

		// let's reproject the geometry collection if there is only one
		// spatial reference used within the collection of geometries
		if (geometryReferences.size() == 1) {
			// For compatible references each geometry maps to itself and no service call is made.
			if (SpatialReferences.isCompatible(source, target)) {
				final Map<P, P> reference = new HashMap<>();
				for (P geom : geometries) {
					reference.put(geom, geom);
				}

				return reference;
			}

			// find a transformation
			final Pair<CoordinateTransform, Direction> transform = this.getCrsService().findGeotransformation(source, target);
			return getGeometryService().projectPoints(geometries, source, target, transform);
		}

		// output all non equal spatial reference IDs within the given
		// collection of geometries if there are multiple spatialreference
		// ids found
		throw ThrowableUtil
				.create("all geometries to be reprojected must share the same spatial reference. "
						+ "found multiple spatial references (" + geometryReferences.keySet() + ") in a list of "
						+ geometries.size() + " geometries ");
	}

	/**
	 * @return the spatial references helper service that is able to handle
	 * 			geographic transformations
	 */
	private ProjectionResolver<T> getCrsService() {
		return this.service.getSpatialReferenceHelper();
	}

	/**
	 * Re-projects the given points (eg single geometry) to the {@code target}
	 * {@link ISpatialReference}. 
	 *
	 * @param singlepointPair
	 * 			the single point collection that is to be projected
	 * @param target
	 * 			the {@link ISpatialReference} to which the geometry will be
	 * 			re-projected
	 * @return the source geometry as key and the projected geometry as value,
	 * 			or null if the result does not contain the source geometry
	 * @see #reproject(Collection, ISpatialReference)
	 */
	public <P extends IPointColl> Pair<P, P> reprojectSingle(final P singlepointPair, final ISpatialReference target) {
		final Map<P, P> result = reproject(Collections.singletonList(singlepointPair), target);
		// Null is returned when the service result lacks the input geometry as a key.
		if (result.containsKey(singlepointPair)) { 
			return Pair.of(singlepointPair, result.get(singlepointPair));
		}

		return null;
	}

	/**
	 * Re-projects a polygon that is given in the primary spatial reference of
	 * the map. The polygon is only transformed (backward, using the default
	 * transformation) if that spatial reference is a geographic system;
	 * otherwise it is returned unchanged.
	 *
	 * @param polygon
	 * 			the polygon that will be re-projected
	 * @return the projected polygon
	 * @deprecated devel internal, seek for a different solution
	 */
	@Deprecated
	public IPointCollPolygon projectBackward(IPointCollPolygon polygon) {
		final ISpatialReference crsOfPolygon = this.service.getPrimarySpatialReference();

		if (crsOfPolygon.isGeographicSystem()) {
			// geographic coordinates are transformed backward using the
			// default transformation of the spatial reference helper
			final TransformProjection defaultTrafoToWgs84 = getCrsService().getDefaultTransform();

			final Direction transform = defaultTrafoToWgs84.getDirection(
					crsOfPolygon, Direction.BACKWARD);
			polygon = transform(defaultTrafoToWgs84, transform, polygon);
		}

		return polygon;
	}

	/**
	 * Re-projects a geometry using the given transformation.
	 *
	 * @param transformation
	 * 			the transformation that has to be used to perform the operation
	 * @param touchedGeoTransform
	 * 			the direction in which the transformation will be used
	 * @param geometry
	 * 			the geometry that will be re-projected
	 * @return the projected geometry
	 * @deprecated devel internal. use
	 * 			{@link GeometryOperations#reproject(Collection, ISpatialReference)},
	 * 			try to get rid of it
	 */
	@Deprecated
	public <P extends IPointColl> P transform(final TransformProjection transformation, final Direction touchedGeoTransform, P geometry) {
		return getGeometryService().projectPoint(transformation, touchedGeoTransform, geometry);
	}

	/**
	 * Re-projects a geometry given in the primary spatial reference of the map
	 * using the transformation with the given id in backward direction.
	 *
	 * @param transformWkid
	 * 			the transformation that has to be used to perform the operation
	 * @param feature
	 * 			the geometry that will be re-projected
	 * @return the projected geometry
	 * @deprecated devel internal. use
	 * 			{@link GeometryOperations#reproject(Collection, ISpatialReference)},
	 * 			try to get rid of it
	 */
	@Deprecated
	public <P extends IPointColl> P transform(final int transformWkid, final P feature) {
		final List<P> projected = getGeometryService().projectPointList(transformWkid,
				this.service.getPrimarySpatialReference(), Direction.BACKWARD, Collections.singletonList(feature));

		// Exactly one feature is sent, so the first result is its projection.
		return projected.get(0);
	}

	/**
	 * Measures the distance between two geometries.
	 *
	 * @param from
	 * 			the first geometry
	 * @param to
	 * 			the second geometry
	 * @return the distance
	 */
	public Distance distanceBetween(final IPointColl from, final IPointColl to) {
		return getGeometryService().measureDistance(from, to, this.service.getPrimarySpatialReference(), this.service.getPrimaryServiceConfig().getUnits());
	}

	/**
	 * Merges the collection of geometries.
	 *
	 * @param geoms input geometries
	 * @param usePolygonSemantics flag passed on to the geometry service
	 * @return the merged geometry
	 */
	public <G extends IPointColl> G union(final List<G> geoms, final boolean usePolygonSemantics) {
		return getGeometryService().mergeGeometries(geoms, usePolygonSemantics);
	}

	/**
	 * Completely merges all geometries to one.
	 *
	 * @param allGeometries
	 * 			list of geometries which are to be unified
	 * @return a complete union of all geometries
	 */
	public <G extends IPointColl> G union(final List<G> allGeometries) {
		return getGeometryService().mergeAllGeometries(allGeometries);
	}

	/**
	 * Looks for a fallback geometry service. For every available ArcGIS REST
	 * layer, the geometry service on the same server is tried. The first
	 * available geometry service found is used.
	 *
	 * @return a suitable geometry service instance if found or null
	 */
	private static GeometryServiceRest findDefaultGeometryService() {
		// check available services
		for (final ServiceSource service : MapServiceContext.getAvailableServices().keySet()) {
			// only available ArcGIS REST layers are checked
			if ((service instanceof AbstractRestLayer) //
					&& ServiceDispatcher.INSTANCE.resolveService((AbstractRestLayer) service).getRequestBuilder() == ServiceStatus.AVAILABLE) {
				// create AGS_REST_GEOMETRYSERVICE_Config object for the current service
				final AGS_REST_GEOMETRYSERVICE_Config geometryConfig = new ObjectFactory().createAGS_REST_GEOMETRYSERVICE_Config();
				geometryConfig.setServer(service.getUrl());
				geometryConfig.setUsername(service.getUsername());
				geometryConfig.setPwd(service.getPassword().toString());
				// This second setServer call replaces the URL set above with the geometry service
				// path on the same server.
				geometryConfig.setServer(service.getUrl() + "/rest/services/Utilities/Geometry/GeometryServer");
				// The full service path is already in the server URL, so no separate service name
				// is given.
				geometryConfig.setServicename(null);

				// we create a geometry service from the current service
				final GeometryServiceRest geometryService = new GeometryServiceRest(geometryConfig);
				// we resolve the geometry service
				final GisService resolvedService = ServiceDispatcher.INSTANCE.resolveService(geometryService);

				if (resolvedService instanceof GeometryService) { 
					// we found a geometry service - check if it is available
					if (resolvedService.getRequestBuilder() == ServiceStatus.AVAILABLE) {
						ThrowableUtil.logInfo(Logs.CONFIG, "The geometry service '" + resolvedService.getIdentifier() + "' has been found and will be used because no geometry service was configured for this project.", null);
						return geometryService;
					}
				}
			}
		}

		return null;
	}

}
