/*
 * Performs geometry work against a REST geometry service reached through the token connection:
 * projection, buffering, distance, union, clipping, exploding, and merging of feature queries.
 * Each operation builds a new helper from ProjectionOperations, GeometryOperations or
 * SpatialQueryOperations with this connection and returns its result directly, so the class holds
 * no per-call state. initialize must run first to probe the service and record its single
 * capability. projectPoints, projectPointList, offsetPoints and buildMultipart call start() before
 * delegating; the other operations do not.
 */
package com.tormerel.functions.geoserver.agsrest.geometry2;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.PartCollMixed;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.measure.Distance;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.config.project.Explode_Multipart_Mode_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.version.KnownVersion;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.geoserver.FeatureMergeResult;
import com.tormerel.functions.geoserver.GeometryCollection;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityInfo;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.geometry.GeomServiceInitOperation;
import com.tormerel.functions.geoserver.agsrest.map.geometry.GeometryOperations;
import com.tormerel.functions.geoserver.agsrest.map.geometry.ProjectionOperations;
import com.tormerel.functions.geoserver.agsrest.map.geometry.SpatialQueryOperations;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.response.GeometryService;
import com.tormerel.functions.impl.crs.TransformProjection;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Connection to an ArcGIS REST geometry server.
 * <p>
 * Implements {@link GeometryService} and supplies the geometry operations of the service.
 *
 */
public class MapServiceRest extends TokenServiceConnection implements GeometryService<LocalServiceType> {
    /**
     * Returned by getIdentifier, and so shown by toString, when no service is attached.
     */
    private static final String NO_CONNECTION_MESSAGE = "No connection configured";
    /**
     * Capability entries reported by getLayers; initialize appends one GEOMETRY entry per
     * successful run and nothing on failure.
     */
    private final List<CapabilityInfo> components = new ArrayList<>();

    /**
     * The endpoint supplies the URL and service settings used by the token connection.
     */
    public MapServiceRest(GeometryServiceEndpoint geometryServiceEndpoint) {
        super(geometryServiceEndpoint);
    }

    @Override
    public void initialize() {
        try {
            // Initialize the geometry service
            final GeomServiceInitOperation geomServiceInitOperation = new GeomServiceInitOperation(this);
            // Any exception thrown here skips the capability entry and the availability mark below
            // and goes straight to the catch.
            geomServiceInitOperation.execute();

            // The version is recorded as unknown since no version is read from the service;
            // getVersion likewise always returns unknown.
            final CapabilityInfo initComponent = new CapabilityInfo(CapabilityType.GEOMETRY, VersionNumberMisc.UNKNOWN, getService().getServer2(), Enum_Server.GEOMETRY_SERVER);
            components.add(initComponent);

            // Clears any error stored by an earlier failed run before marking the connection
            // available.
            setInitError((UncheckedException) null);
            markAvailable();
        } catch (Exception e) {
            // The failure is wrapped with the service description, stored as the init error and
            // logged as a warning, and the connection is marked not alive; the exception is not
            // rethrown, so callers have to check the connection state.
            UncheckedException exception = ThrowableUtil.create("FAILED :: initialize GeometryService (" + getService() + ")", e);

            setInitError(exception);
            markNotAlive();

            ThrowableUtil.logWarning(Logs.GEOSERVER, "FAILED :: initialize MapServiceRest (" + getService() + ")", exception);
        }
    }

    @Override
    public KnownVersion getVersion() {
        return KnownVersion.getUnknown();
    }

    @Override
    public List<CapabilityInfo> getLayers() {
        return components;
    }

    @Override
    public String getIdentifier() {
        // Falls back to the fixed message when no service is attached, which toString relies on.
        if (getService() == null) {
            return NO_CONNECTION_MESSAGE;
        }

        return getService().getIdentifier();
    }

    @Override
    public <P extends IPointColl> Map<P, P> projectPoints(final Collection<P> points, final ISpatialReference inSR, final ISpatialReference outSR, final Pair<CoordinateTransform, CoordinateTransform.Direction> transformation) {
        start();

        final ProjectionOperations projectionOperations = ProjectionOperations.create(this);

        // Returns a map keyed by the input point collections, built by the projection helper from
        // inSR to outSR with the given transformation.
        return projectionOperations.reprojectAll(points, inSR, outSR, transformation);
    }

    @Deprecated
    @Override
    public <G extends IPointColl> List<G> projectPointList(final int gid, final ISpatialReference outSR, final CoordinateTransform.Direction direction, final List<G> geomsAgs) {
        start();

        final ProjectionOperations projectionOperations = ProjectionOperations.create(this);

        return projectionOperations.reprojectList(gid, outSR, direction, geomsAgs);
    }

    @Override
    public IPointColl offsetPoints(final List<IPointColl> points, final Distance distance) {
        start();

        final GeometryOperations geometryOperations = GeometryOperations.create(this);

        // The offset is computed as a buffer of the given points at the given distance, returned
        // as a single point collection.
        return geometryOperations.bufferSingle(points, distance);
    }

    @Deprecated
    @Override
    public <P extends IPointColl> P projectPoint(TransformProjection transformProj, CoordinateTransform.Direction direction, P geometry) {
        final ProjectionOperations projectionOperations = ProjectionOperations.create(this);
        // Unlike the other projection methods, this one does not call start() first.
        return projectionOperations.reprojectOne(transformProj, direction, geometry);
    }

    @Override
    public Distance measureDistance(final IPointColl startPoint, final IPointColl endPoint, final ISpatialReference spatialReference, final LengthUnit distanceUnit) {
        final GeometryOperations geometryOperations = GeometryOperations.create(this);

        // Distance is measured between the two points in the given spatial reference and returned
        // in distanceUnit.
        return geometryOperations.measureDistance(startPoint, endPoint, spatialReference, distanceUnit);
    }

    @Override
    public PartCollMixed buildMultipart(ISpatialReference sr, List<IPointColl> geometries, IPointColl sample) {
        start();

        final GeometryOperations geometryOperations = GeometryOperations.create(this);

        // Builds the multipart result by a union of all geometries; sample is passed to the helper
        // as is.
        return geometryOperations.unionGeometry(sr, geometries, sample);
    }

    @Override
    public <G extends IPointColl> GeometryCollection<G> clipToPolyline(G geom, IPointCollPolyline polyline) {
        final GeometryOperations geometryOperations = GeometryOperations.create(this);

        return geometryOperations.clipByLine(geom, polyline);
    }

    @Override
    public <T extends IPointColl, D extends IPointColl> GeometryCollection<T> unionGeometries(T geometry1, D geometry2) {
        GeometryOperations geometryOperations = GeometryOperations.create(this);
        return (GeometryCollection) geometryOperations.differenceGeometry(geometry1, geometry2);
    }

    @Override
    public GeometryCollection<IPointColl> explodeMultipart(IPointColl geometry, Explode_Multipart_Mode_List mode) {
        GeometryOperations geometryOperations = GeometryOperations.create(this);
        // The mode is passed to the helper and decides how the multipart geometry is split into
        // the returned collection.
        return geometryOperations.explodeMultipart(geometry, mode);
    }

    @Override
    public <G extends IPointColl> FeatureMergeResult<LocalServiceType, G> loadFeatureLayer(EditLayer<?> editable, String where, String extent) {
        SpatialQueryOperations queryOperations = SpatialQueryOperations.create(this);
        // Feature layers go through mergeAdjacentQueries while loadFeatureTable uses
        // mergeQueryResults; both receive the same where clause and extent string.
        return queryOperations.mergeAdjacentQueries(editable, where, extent);
    }

    @Override
    public <G extends IPointColl> FeatureMergeResult<LocalServiceType, G> loadFeatureTable(EditLayer<?> editable, String where, String extent) {
        SpatialQueryOperations queryOperations = SpatialQueryOperations.create(this);
        return queryOperations.mergeQueryResults(editable, where, extent);
    }

    @Override
    public <G extends IPointColl> G mergeGeometries(List<G> geometries, boolean keepHoles) {
        final SpatialQueryOperations queryOperations = SpatialQueryOperations.create(this);
        // keepHoles is passed through to the helper's union; mergeAllGeometries below uses
        // unionAll, which takes no such flag.
        return queryOperations.unionList(geometries, keepHoles);
    }

    @Override
    public <G extends IPointColl> G mergeAllGeometries(List<G> geometries) {
        final SpatialQueryOperations queryOperations = SpatialQueryOperations.create(this);
        return queryOperations.unionAll(geometries);
    }

    @Override
    public String toString() {
        ToStringBuilder stringBuilder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        // Only the identifier is printed, so the output stays short and still works when no
        // service is attached.
        stringBuilder.append("getIdentifier()", getIdentifier());
        return stringBuilder.toString();
    }
}
