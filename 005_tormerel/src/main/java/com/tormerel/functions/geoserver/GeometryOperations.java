/*
 * Wraps geometry operations for one map context by forwarding each call to a
 * GeometryOperationsService. The operations are clip, buffer, reproject, transform, distance and
 * union. getGeometryService picks that service: first a service found earlier by automatic search,
 * otherwise the one configured on the context. With neither, it searches once across all map
 * services for a reachable geometry endpoint and remembers the result or the failed attempt. The
 * search state lives in two instance fields guarded by synchronizing on this instance. Buffer
 * calls are checked against a minimum distance in meters, and reprojection needs every input
 * geometry to share one spatial reference.
 */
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
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.AGS_REST_GEOMETRYSERVICE_Config;
import com.tormerel.core.config.project.ObjectFactory;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.geometry.GeometryService;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.geometry.GeometryOperationsService;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.geoserver.Geotransformation;
import com.tormerel.functions.impl.projections.ProjectionResolver;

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
 * A wrapper class around the {@link GeometryOperationsService}-Interface. It resolves the geometry service of the map
 * context at runtime and falls back to a geometry service derived from an available map service.
 */
public class GeometryOperations<T extends ServiceMarker>
{
    /**
     * buffer distances (in meters) whose absolute value does not exceed this tolerance are rejected.
     */
    public static final double TOLERANCE_METERS = 0.001;

    /**
     * Base buffer width in meters for intersectPolylines. The n-th attempt in intersectWithBuffer
     * uses n times this value, so 0.01, 0.02 and 0.03 m.
     */
    private static final double DEFAULT_SEARCH_DISTANCE = 0.01;
    private final MapContext<T> serviceContext;
    /**
     * Set true before the first automatic search. Once a search has found nothing, later calls on
     * this instance return null without searching again.
     */
    private boolean serviceLookupAttempted;
    /**
     * Geometry service found by the automatic search. Once set, it is used in preference to the
     * context's configured service.
     */
    private GeometryService resolvedService;

    /**
     * A null context is accepted by the configuration lookup, which then behaves as if no geometry
     * service were configured. Methods that read the spatial reference, length unit or projection
     * resolver from the context still need it.
     */
    public GeometryOperations(MapContext<T> serviceContext)
    {
        this.serviceContext = serviceContext;
        this.resolvedService = null;
        this.serviceLookupAttempted = false;
    }

    /**
     * Returns true only when a geometry service can be obtained and its state reports available. A
     * null service, an unavailable state or any exception yields false, including the exception
     * thrown for a wrongly typed configuration.
     */
    public boolean isServiceValid()
    {
        try
        {
            final GeometryOperationsService<T> geometryOperations = getGeometryService();
            if (geometryOperations != null)
            {
                final ServiceState serviceState = geometryOperations.getState();
                if (serviceState.isAvailable())
                {
                    return true;
                }
            }
            // Reached for a missing or unavailable service. It clears the UNAVAILABLE_MAP_SERVICE
            // error type on the session's request context before false is returned.
            RequestContext.getInstanceFromSession().clearErrorType(CLIENT_ERROR_CODE.UNAVAILABLE_MAP_SERVICE);
        }
        catch (final Exception e)
        {
            ThrowableUtil.logError(Logs.GEOSERVER, "failed to check validity of geometry service", e);
        }

        return false;
    }

    /**
     * this method allows access to the underlying geometry service configured on the map context. Without a configured
     * service, a geometry service is searched automatically once.
     *
     * @return the geometry service, or null when no geometry service could be found automatically.
     * @throws UncheckedException when the configured service is not a geometry service.
     */
    public GeometryOperationsService<T> getGeometryService()
    {
        // guard the one-time automatic lookup of a geometry service
        synchronized (this)
        {
            // The automatic search runs only when nothing is configured and nothing has been found
            // yet. For example, the first call without a configuration searches, and a second call
            // after a failed search returns null at once.
            if (!getServiceConfig().isPresent() && resolvedService == null)
            {
                if (serviceLookupAttempted)
                {
                    // do not try to find geometry services later than the first unsuccessful automatic search
                    return null;
                }

                serviceLookupAttempted = true;
                final GeometryService foundService = findAvailableService();
                if (foundService == null)
                {
                    return null;
                }
                resolvedService = foundService;
            }

            if (resolvedService != null)
            {
                // A found service is resolved again on each call and returned only if it
                // implements GeometryOperationsService; otherwise control falls through to the
                // configured service.
                final Service2 service = ServiceResolver.INSTANCE.resolveService((ServiceConfig) resolvedService);
                if (service instanceof GeometryOperationsService)
                {
                    return (GeometryOperationsService) service;
                }
            }
        }

        // Reached when a configuration is present and no found service was returned; this
        // resolution happens outside the lock.
        final Service2 service = ServiceResolver.INSTANCE.resolveService(getServiceConfig().get());

        if (service instanceof GeometryOperationsService)
        {
            return (GeometryOperationsService) service;
        }
        else
        {
            throw ThrowableUtil.wrapException("geometryOperationsServiceConfig is pointing to an invalid service type (expected: " + GeometryOperationsService.class.getSimpleName() + ", found: " + service.getClass().getSimpleName() + ")", null);
        }
    }

    private Optional<ServiceConfig<T>> getServiceConfig()
    {
        // Empty when there is no context or the context has no geometry service configured.
        return serviceContext != null ? Optional.ofNullable(serviceContext.getGeometryService()) : Optional.empty();
    }

    public PartCollMixed clip(List<IPointColl> geometriesToClip, IPointColl geometry)
    {
        // Clips in the context's spatial reference rather than in a reference taken from the input
        // geometries.
        return getGeometryService().clip(serviceContext.getSpatialReference2(), geometriesToClip, geometry);
    }

    public PartCollMixed intersectPolylines(IPointColl geom, IPointColl selectionGeom)
    {
        // Uses the context's spatial reference and DEFAULT_SEARCH_DISTANCE. The result holds one
        // point per clipped path, not the overlapping lines themselves.
        return intersectWithBuffer(geom, selectionGeom, serviceContext.getSpatialReference2(), DEFAULT_SEARCH_DISTANCE);
    }

    /**
     * Buffers the selection geometry, clips geom with that buffer and turns each resulting path
     * into its midpoint. Up to three attempts are made with widths of 1, 2 and 3 times
     * distanceMeters. The first attempt that completes returns; a failing attempt is logged and
     * the next, wider one is tried. After three failures an empty collection is returned.
     */
    private PartCollMixed intersectWithBuffer(IPointColl geom, IPointColl selectionGeom, final ISpatialReference spRef, final double distanceMeters)
    {
        for (int i = 1; i < 4; i++)
        {
            try
            {
                final List results = new ArrayList<>();

                // buffer the selection geometry
                final Distance distance = new Distance(i * distanceMeters, LengthUnit.METER);
                // The buffer is requested from the service directly, so the minimum-distance check
                // in buffer(List, Distance) does not apply here.
                final IPointColl singleGeom = getGeometryService().buffer(Collections.singletonList(selectionGeom), distance);

                // The paths are read as raw lists so that each one can be rebuilt as a single-part
                // polyline in spRef.
                final List<List> paths = (List<List>) (List) getGeometryService().clip(spRef, Collections.singletonList(geom), singleGeom).getPaths();
                for (final List polyline : paths)
                {
                    results.add(toMidpoint(PointCollPolyline.singlepart(polyline, spRef)));
                }

                return new PartCollMixed(results);
            }
            catch (final Exception ex)
            {
                ErrorLogger.log(ex);

                ThrowableUtil.logError(Logs.GEOSERVER,
                    "Error while trying to find the intersection between two polyline objects." +
                        "Input geometry: '" + geom + "', input selectionGeom: '" + selectionGeom + "'", null);

            }
        }
        return new PartCollMixed(new ArrayList<>());
    }

    /**
     * Convert a polyline in to a single point placed halfway between the polyline's first and last node.
     *
     * @param polyline The polyline to use for transformation to a point.
     * @return The midpoint (as a PointCollPoint).
     */
    private static IPointCollSinglepoint toMidpoint(IPointCollPolyline polyline)
    {
        final ICoordinate one = polyline.getFirstNode();
        final ICoordinate two = polyline.getLastNode();
        // This is the midpoint of the two end nodes, not of the path length: nodes (0,0) and (4,2)
        // give (2,1) whatever lies between them.
        final double x = ((Double) one.getX() + (Double) two.getX()) / 2;
        final double y = ((Double) one.getY() + (Double) two.getY()) / 2;
        // M and Z are averaged only when the first node carries that axis; otherwise 0.0 is used.
        final double m = one.hasAxisM() ? ((Double) one.getValue(EAxis.M) + (Double) two.getValue(EAxis.M)) / 2 : 0.0;
        final double z = one.hasAxisZ() ? ((Double) one.getValue(EAxis.Z) + (Double) two.getValue(EAxis.Z)) / 2 : 0.0;

        final Coordinate coord = Coordinate.xyzm(x, y, z, m);
        return PointCollPoint.singlepart(coord, polyline.getSpatialReference());
    }

    public IPointColl buffer(IPointColl geom, Distance distance)
    {
        List<IPointColl> geomList = new ArrayList<>();
        // A null geometry is left out, so buffering null sends an empty list to the service.
        CollectionUtils.addIgnoreNull(geomList, geom);
        return buffer(geomList, distance);
    }

    public IPointColl buffer(List<IPointColl> geomList, Distance distance)
    {
        // Distances at or below the tolerance are rejected before the service is called. The
        // client error carries the minimum, formatted by describeMinimumDistance.
        if (!isValidBufferDistance(distance))
        {
            throw ThrowableUtil.newClientException("The given buffer distance is too small to perform a buffering", null,
                CLIENT_ERROR_CODE.BUFFER_DISTANCE_TOO_SMALL, describeMinimumDistance(distance));
        }
        return getGeometryService().buffer(geomList, distance);
    }

    /**
     * @param distance - The buffer distance that should be checked against the tolerance (defined by {@link #TOLERANCE_METERS}.
     * @return True, if the absolute buffer distance in meters is greater than the tolerance, false otherwise.
     */
    public static boolean isValidBufferDistance(Distance distance)
    {
        final double bufferDistanceMeters;

        // Meters are used as given; other units are converted to meters first.
        if (distance.getUnit() == LengthUnit.METER)
        {
            bufferDistanceMeters = distance.getValue();
        }
        else
        {
            bufferDistanceMeters = UnitUtil.convertLength(distance.getValue(), distance.getUnit(), LengthUnit.METER);
        }

        // The comparison is strict and ignores the sign: 0.001 m is rejected, while 0.002 m and
        // -0.5 m pass.
        return Math.abs(bufferDistanceMeters) > TOLERANCE_METERS;
    }

    /**
     * Formats the tolerance in the project's first length unit, or in the unit of the given distance.
     */
    public static String describeMinimumDistance(Distance distance)
    {
        // The unit is the first entry of the current project's length units. Any exception while
        // reading it is logged, and the unit of the given distance is used instead.
        LengthUnit resultUnit;

        try
        {
            // this code is ugly! it should not have to access the project settings,
            // because we do not have anything to do with project settings here.
            resultUnit = (LengthUnit) GroupProjectSession.requireGroupProject().getProjectSettings().getLengthUnits().get(0);
        }
        catch (Exception ex)
        {
            ErrorLogger.log(ex);
            resultUnit = distance.getUnit();
        }

        final String formattedLength;
        if (resultUnit == LengthUnit.METER)
        {
            // Meters print the tolerance unrounded, giving "0.001 m".
            formattedLength = TOLERANCE_METERS + " m";
        }
        else
        {
            final double convertedTolerance = UnitUtil.convertLength(TOLERANCE_METERS, LengthUnit.METER, resultUnit);
            BigDecimal bigTolerance = BigDecimal.valueOf(convertedTolerance);
            // Other units round the converted tolerance to two significant digits. For feet,
            // 0.00328084 becomes 0.0033, followed by the unit label.
            bigTolerance = bigTolerance.round(new MathContext(2));
            formattedLength = bigTolerance.doubleValue() + " " + resultUnit.getUnitLabel();
        }

        return formattedLength;
    }

    /**
     * Returns a map from each input geometry to its reprojected form. The inputs' spatial
     * references are grouped by SpatialReferences.keyOf, and empty input or more than one key
     * throws. With a single key, each geometry is reused unchanged when its reference is
     * compatible with the target. Otherwise the whole collection is reprojected through the
     * geometry service, using a transformation pair found for source and target.
     */
    public <P extends IPointColl> Map<P, P> reprojectAll(Collection<P> geoms, ISpatialReference spRefTarget)
    {
        ISpatialReference sourceSpatialReference = null;
        final Map<Object, ISpatialReference> foundSpatialReferences = new HashMap<>();
        for (final P geom : geoms)
        {
            // After the loop this holds the last geometry's reference, which stands for all of
            // them once only one key has been found.
            sourceSpatialReference = geom.getSpatialReference();
            foundSpatialReferences.put(SpatialReferences.keyOf(sourceSpatialReference), sourceSpatialReference);
        }

        if (foundSpatialReferences.size() == 0)
        {
            throw ThrowableUtil.newException("could not evaluate source spatial reference from a list of " + geoms.size() + " geometries");
        }
        else if (foundSpatialReferences.size() == 1)
        {
            if (!SpatialReferences.isCompatible(sourceSpatialReference, spRefTarget))
            {
                // The transformation pair comes from the context's ProjectionResolver.
                final Pair transformationInfo = getTransformer().findGeotransformationPair(sourceSpatialReference, spRefTarget);
                return getGeometryService().reproject(geoms, sourceSpatialReference, spRefTarget, transformationInfo);
            }
            else
            {
                final Map<P, P> returnMap = new HashMap<>();
                for (final P geom : geoms)
                {
                    // Compatible references map every geometry to itself, and equal inputs
                    // collapse into one entry.
                    returnMap.put(geom, geom);
                }
                return returnMap;
            }
        }
        else
        {
            throw ThrowableUtil.newException("all geometries to be reprojected must share the same spatial reference. " +
                "found multiple spatial references (" + foundSpatialReferences.keySet() + ") in a list of " + geoms.size() + " geometries ");
        }
    }

    private ProjectionResolver<T> getTransformer()
    {
        return serviceContext.getGeometryOperations();
    }

    public <P extends IPointColl> Pair<P, P> reprojectPair(final P geom, final ISpatialReference spRefTarget)
    {
        // Reprojects a one-element collection; null is returned if the resulting map has no entry
        // for geom.
        final Map<P, P> assignedPair = reprojectAll(Collections.singletonList(geom), spRefTarget);
        if (assignedPair.containsKey(geom))
        {
            return Pair.of(geom, assignedPair.get(geom));
        }
        else
        {
            return null;
        }
    }

    /**
     * Transforms only when the context's spatial reference is geographic, using the default
     * geotransformation. The direction is whatever getDirection returns for that reference and
     * BACKWARD. Any other reference returns the input unchanged.
     */
    @Deprecated
    public IPointCollPolygon reprojectPolygon(final IPointCollPolygon geomPolygon)
    {
        // only geographic project systems are transformed
        final ISpatialReference spRefTarget = serviceContext.getSpatialReference2();
        if (spRefTarget.isGeographicSystem())
        {
            final Geotransformation defaultGeotransformation = getTransformer().getDefaultGeotransformation();
            final GeometryTransform.OperationOptions operationOptions = defaultGeotransformation.getDirection(spRefTarget, GeometryTransform.OperationOptions.BACKWARD);
            return transformGeometry(defaultGeotransformation, operationOptions, geomPolygon);
        }
        return geomPolygon;
    }

    @Deprecated
    public <P extends IPointColl> P transformGeometry(Geotransformation operation, GeometryTransform.OperationOptions operationOptions, P geomPolygon)
    {
        return getGeometryService().transform(operation, operationOptions, geomPolygon);
    }

    @Deprecated
    public <P extends IPointColl> P transformIndexed(int wkt, P geom)
    {
        // Transforms a one-element list against the context's spatial reference in the BACKWARD
        // direction and returns the first result.
        return (P) getGeometryService().transformIndexed(
            wkt,
            serviceContext.getSpatialReference2(),
            GeometryTransform.OperationOptions.BACKWARD,
            Collections.singletonList(geom)
        ).get(0);
    }

    public Distance measureDistance(IPointColl geometry1, IPointColl geometry2)
    {
        // Measures in the context's spatial reference and returns the distance in the context's
        // length unit.
        return getGeometryService().measureDistance(geometry1, geometry2, serviceContext.getSpatialReference2(), serviceContext.getLengthUnit2());
    }

    public <G extends IPointColl> G unionAll(final List<G> geometries, final boolean dissolveIfOverlaps)
    {
        return getGeometryService().unionAll(geometries, dissolveIfOverlaps);
    }

    public <G extends IPointColl> G union(List<G> geometries)
    {
        return getGeometryService().union(geometries);
    }

    /**
     * Derive a geometry service from the server of the first available map service whose geometry service is available.
     *
     * @return Geometry service configured automatically or null.
     */
    private static GeometryService findAvailableService()
    {
        // The method is static, so the search covers every map service known to MapContext, not
        // only this context's. Only AbstractMapService entries are considered.
        for (final LayerSource restMapService : MapContext.getAllServices().keySet())
        {
            if (restMapService instanceof AbstractMapService)
            {
                final AbstractMapService mapService = (AbstractMapService) restMapService;
                final Service2 service = ServiceResolver.INSTANCE.resolveService((ServiceConfig) mapService);
                // A map service must first resolve as AVAILABLE. Its server URL and credentials
                // are then reused for a candidate at the server's
                // /rest/services/Utilities/Geometry/GeometryServer path.
                if (service.getState() == ServiceState.AVAILABLE)
                {
                    final AGS_REST_GEOMETRYSERVICE_Config geometryserviceConfig = new ObjectFactory().createAGS_REST_GEOMETRYSERVICE_Config();
                    geometryserviceConfig.setServer(restMapService.getServerUrl());
                    geometryserviceConfig.setUsername(restMapService.getUsername());
                    geometryserviceConfig.setPwd(restMapService.getPassword().toString());
                    geometryserviceConfig.setServer(restMapService.getServerUrl() + "/rest/services/Utilities/Geometry/GeometryServer");
                    geometryserviceConfig.setServicename(null);

                    final GeometryService candidateService = new GeometryService(geometryserviceConfig);
                    final Service2 resolvedService = ServiceResolver.INSTANCE.resolveService((ServiceConfig) candidateService);

                    // The candidate is returned only if it resolves to a GeometryOperationsService
                    // in AVAILABLE state. Otherwise the loop moves on, and null is returned after
                    // the last entry.
                    if (resolvedService instanceof GeometryOperationsService)
                    {
                        if (resolvedService.getState() == ServiceState.AVAILABLE)
                        {
                            ThrowableUtil.logInfo(Logs.CONFIG, "The geometry service '" + resolvedService.getIdentifier() + "' has been found and will be used because no geometry service was configured for this project.", null);

                            return candidateService;
                        }
                    }
                }
            }
        }

        return null;
    }
}
