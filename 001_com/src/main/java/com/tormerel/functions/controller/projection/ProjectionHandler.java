/*
 * Turns the selection geometry of a projection request into one or more PROJECTION_Client entries
 * on the response. reproject checks that a geometry is present, rewrites its commas as periods and
 * parses it. It then either geolocates the geometry into the primary map reference, builds a
 * single entry chosen by subaction, or reprojects into map coordinates and then into every
 * requested target reference, followed by one raw entry. Each reprojection goes through the
 * current MapServiceContext vector service's reprojectSingle and uses the right side of the
 * returned pair. Entries are formatted through createProjectionWithElevation, which picks
 * precision and display format per side. Failures either throw with a client error code or set a
 * user message on the session StatusTracker and yield null.
 */
package com.tormerel.functions.controller.projection;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY_FOR_PROJECTION;
import com.tormerel.comm.beans.wocomm_cs.GET_MEASURE_3D_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_PROJECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.PROJECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.ICoordFormat;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollInvalidPoint;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.Coords_Display_List;
import com.tormerel.core.config.project.PROJECTION_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.crs.ProjectionDescriptor;
import com.tormerel.functions.impl.crs.ProjectionSpatialReference;
import com.tormerel.functions.impl.terrain.layer.TerrainDescription;
import com.tormerel.functions.region.SymbolKind;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Request handler whose process casts the request to GET_PROJECTION_Client and delegates to
 * reproject. All helpers are static and read their context from the current MapServiceContext and
 * ProjectSession rather than from fields.
 */
public class ProjectionHandler extends AbstractRequestHandler {

    /**
     * Result precision given to the 4326 descriptors built on the fly in buildProjection, so their
     * decimal formats are created with createDecimalFormat(8, 8).
     */
    private static final int DEFAULT_PRECISION = 8;
    private static final long serialVersionUID = -3201076893971129898L;

    /**
     * The order of steps matters: the presence check guards the dereferences in
     * normalizeSelectionDecimal, and normalization rewrites the request in place before the parser
     * reads the geometry string.
     */
    public void reproject(final GET_PROJECTION_Client request, final RES_Client response) {
        if (!hasSelectionGeometry(request)) {
            throw ThrowableUtil.create("no geometry in request", null);
        }

        // Every comma becomes a period, e.g. "7,5 46,9" is parsed as "7.5 46.9".
        normalizeSelectionDecimal(request);

        final IPointColl geometry = GeometryInputParser.parseSelectionGeometry(request);

        if (request.getSubaction() == Subaction_List.GEOLOCATE___GEOMETRY) {
            addGeolocatedProjection(geometry, response);
        } else {
            addProjections(request, geometry, response);
        }
    }

    /**
     * The three GEOLOCATE subactions and any request with a blank target-id string produce exactly
     * one entry from buildProjection. All other requests go to addReprojectedProjections, which
     * can add several.
     */
    private static void addProjections(final GET_PROJECTION_Client request, final IPointColl geometry, final RES_Client response) {
        final PROJECTION_Client projection;
        if (request.getSubaction() == Subaction_List.GEOLOCATE
                || request.getSubaction() == Subaction_List.GEOLOCATE___CENTER
                || request.getSubaction() == Subaction_List.GEOLOCATE___COORDS
                || StringUtils.isBlank(request.getId_Target_Projections())) {
            projection = buildProjection(request, geometry);
            response.getPROJECTIONS().add(projection);
        } else {
            addReprojectedProjections(request, geometry, response);
        }
    }

    /**
     * Reprojects into the primary map reference and sets only the full coordinate string and the
     * geometry type, without X/Y fields or projection names. A null pair produces the
     * REPROJECTION_FAILED user message and no entry.
     */
    private static void addGeolocatedProjection(final IPointColl geometry, final RES_Client response) {
        final ISpatialReference targetref = MapServiceContext.getCurrent().getPrimarySpatialReference();
        final Pair<IPointColl, IPointColl> optPtCollIn = MapServiceContext.getCurrent().getVectorService().reprojectSingle(geometry, targetref);

        if (optPtCollIn != null) {
            final IPointColl pointCollOut = optPtCollIn.getRight();
            final PROJECTION_Client geoProjection = new PROJECTION_Client();
            final GEOMETRY_FOR_PROJECTION geomProjection = new GEOMETRY_FOR_PROJECTION();
            geomProjection.setGeometry(pointCollOut.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
            geomProjection.setType(SymbolKind.commTypesOf(pointCollOut.getPointCollType()));
            geoProjection.setGEOMETRY(geomProjection);

            response.getPROJECTIONS().add(geoProjection);
        } else {
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.REPROJECTION_FAILED);
        }
    }

    /**
     * FROMMAIN means the input is already in map coordinates, so it is used unchanged; otherwise
     * it is reprojected first. Any exception during that step is rethrown with
     * COORD_OUT_OF_DOMAIN.
     */
    private static void addReprojectedProjections(final GET_PROJECTION_Client request, final IPointColl geometry, final RES_Client response) {
        final IPointColl mapGeometry;
        if (Subaction_List.FROMMAIN.equals(request.getSubaction())) {
            mapGeometry = geometry;
        } else {
            try {
                mapGeometry = reprojectToMapCoords(request, geometry);
            } catch (final Exception e) {
                throw ThrowableUtil.create(
                        "the geometry (" + geometry + ") could not be reprojected." + e,
                        null,
                        CLIENT_ERROR_CODE.COORD_OUT_OF_DOMAIN);
            }
        }

        // A null result or a PointCollInvalidPoint marker counts as out of domain. This flag skips
        // the elevation lookup, switches buildProjections to placeholder entries and triggers the
        // throw at the end.
        final boolean outOfDomain = mapGeometry == null || mapGeometry instanceof PointCollInvalidPoint;

        final String elevation = findElevation(mapGeometry, outOfDomain);

        final List<ProjectionDescriptor> targetRefs = findTargetSpatialReferences(MapServiceContext.getCurrent(), request);

        // Target entries are added before the raw entry, so the raw map-coordinate entry is always
        // the last element added here.
        response.getPROJECTIONS().addAll(buildProjections(geometry, MapServiceContext.getCurrent().getVectorService(), mapGeometry, outOfDomain, targetRefs));

        // The raw entry shows the map geometry in its own reference, uses the project's coordinate
        // precision and carries the elevation, which may be null.
        final PROJECTION_Client rawProjection = createRawProjection(mapGeometry, elevation);
        response.getPROJECTIONS().add(rawProjection);

        // The exception is raised only after all entries have been added, so the response already
        // holds the placeholder entries when it propagates.
        if (outOfDomain) {
            throw ThrowableUtil.create(
                    "the geometry (" + geometry + ") could not be reprojected.",
                    null,
                    CLIENT_ERROR_CODE.COORD_OUT_OF_DOMAIN);
        }
    }

    /**
     * Produces one entry per target descriptor, in list order. The exception is an in-domain
     * target whose reprojectSingle returns null, which is skipped. Every entry is created with the
     * out_of_domain flag set, so geographic targets use their configured display format.
     */
    private static <T extends ServiceType> List<PROJECTION_Client> buildProjections(
            final IPointColl geometry,
            final GeometryOperations<T> vectorService,
            final IPointColl mapGeometry,
            final boolean outOfDomain,
            final List<ProjectionDescriptor> targetRefs) {
        final List<PROJECTION_Client> projections = new ArrayList<PROJECTION_Client>(targetRefs.size());
        for (final ProjectionDescriptor targetRef : targetRefs) {
            final ISpatialReference targetSpatialRef = targetRef.getSpatialReference();
            if (outOfDomain) {
                // only the input's own reference can still show coordinates, all others get an invalid point
                final PROJECTION_Client projection;
                // When out of domain, only the input's own reference still shows real coordinates,
                // with the input on both sides. Other targets get an invalid point in their
                // reference, which suppresses the coordinate strings but keeps the projection name
                // and id.
                if (targetSpatialRef.equals(geometry.getSpatialReference())) {
                    projection = createProjection(targetRef, geometry, geometry, true);
                } else {
                    projection = createProjection(targetRef, mapGeometry, new PointCollInvalidPoint(targetSpatialRef), true);
                }
                projections.add(projection);
            } else {
                // Each target is computed from the map-reference geometry, not from the original
                // input.
                final Pair<IPointColl, IPointColl> optPtCollIn = vectorService.reprojectSingle(mapGeometry, targetSpatialRef);
                if (optPtCollIn != null) {
                    projections.add(createProjection(targetRef, mapGeometry, optPtCollIn.getRight(), true));
                }
            }
        }
        return projections;
    }

    /**
     * Builds a synthetic GET_MEASURE_3D_Client with a POINT geometry and passes it to
     * Measure3dHandler, then reads the average elevation back. The result is null when out of
     * domain, when no valid terrain description exists, or when the measure response lacks the
     * point result.
     */
    private static String findElevation(final IPointColl mapGeometry, final boolean outOfDomain) {
        final TerrainDescription terrainPresets = ProjectSession.getCurrent().getProject().getTerrainDescription();

        if (!outOfDomain && terrainPresets != null && terrainPresets.isValid()) {
            final GET_MEASURE_3D_Client measureRequest = new GET_MEASURE_3D_Client();
            final GEOMETRY geom = new GEOMETRY();
            geom.setType(Geometry_Type_List.POINT);
            geom.setGeometry(mapGeometry.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
            measureRequest.setGEOMETRY(geom);
            final AbstractRequestHandler handler = new com.tormerel.functions.controller.format.Measure3dHandler();
            // A separate RES_Client keeps the measure output out of the caller's response.
            final RES_Client resBean = new RES_Client();
            handler.handle(measureRequest, resBean);
            if (resBean.getMEASURE_3D() != null && resBean.getMEASURE_3D().getMEASURE_3D_POINT() != null) {
                return resBean.getMEASURE_3D().getMEASURE_3D_POINT().getElevation_Avg();
            }
        }
        return null;
    }

    /**
     * Gathers the print projections followed by the coordinate-search projections, skipping a null
     * list. With ids, the result follows the id order and keeps list order within one id. For
     * example, "12;3" yields the descriptors with id 12, then those with id 3. Unknown ids add
     * nothing, and a repeated id or a descriptor present in both lists yields duplicates.
     */
    private static <T extends ServiceType> List<ProjectionDescriptor> findTargetSpatialReferences(final MapServiceContext<T> mapServiceContext, final GET_PROJECTION_Client request) {
        List<ProjectionDescriptor> targetRefs = new ArrayList<ProjectionDescriptor>();
        final List<ProjectionDescriptor> supportedRefs = new ArrayList<ProjectionDescriptor>();
        // The print tool's projections come first, then the coordinate search tool's. That order is
        // kept in the result when no ids are given.
        final List<ProjectionDescriptor> referenceRefList = mapServiceContext.getSpatialReferenceHelper().getPrintProjections();
        if (referenceRefList != null) {
            supportedRefs.addAll(referenceRefList);
        }
        final List<ProjectionDescriptor> addRefList = mapServiceContext.getSpatialReferenceHelper().getCoordSearchProjections();
        if (addRefList != null) {
            supportedRefs.addAll(addRefList);
        }

        if (request.getId_Target_Projections() != null && !request.getId_Target_Projections().isEmpty()) {
            // Ids are compared by exact string equality, so "12; 3" leaves " 3" unmatched.
            final String[] array = request.getId_Target_Projections().split(";");

            for (final String id : array) {
                targetRefs.addAll(filterByProjectionId(supportedRefs, id));
            }
        } else {
            targetRefs = supportedRefs;
        }
        return targetRefs;
    }

    /**
     * Linear scan comparing the id with the string form of each descriptor's Id_Projection. The
     * returned list is new even when nothing matches.
     */
    private static List<ProjectionDescriptor> filterByProjectionId(final List<ProjectionDescriptor> supportedRefs, final String id) {
        final List<ProjectionDescriptor> filtered = new ArrayList<ProjectionDescriptor>(supportedRefs.size());
        for (final ProjectionDescriptor ref : supportedRefs) {
            if (id.equals(String.valueOf(ref.getProjectionConfig().getId_Projection()))) {
                filtered.add(ref);
            }
        }
        return filtered;
    }

    /**
     * A null pair or a null right side throws, with the request's projection id in the message. A
     * PointCollInvalidPoint result is returned as is and later marks the request out of domain.
     */
    private static IPointColl reprojectToMapCoords(final GET_PROJECTION_Client request, final IPointColl geometry) {
        final IPointColl mapGeometry;
        final Pair<IPointColl, IPointColl> optPtCollIn = MapServiceContext.getCurrent().getVectorService().reprojectSingle(geometry, MapServiceContext.getCurrent().getPrimarySpatialReference());

        if (optPtCollIn == null || optPtCollIn.getRight() == null) {
            throw ThrowableUtil.create("invalid projection config in client request (" + request.getId_Projection() + ")", null);
        }
        mapGeometry = optPtCollIn.getRight();
        return mapGeometry;
    }

    /**
     * Rejects null, the invalid-point marker and geometries with any invalid coordinate, each with
     * COORD_OUT_OF_DOMAIN. Otherwise returns its argument unchanged, so it can wrap reprojection
     * results inline.
     */
    private static IPointColl requireValid(final IPointColl geom) {
        if (geom == null || geom instanceof PointCollInvalidPoint) {
            throw new UncheckedException("geometry could not be reprojected, result is out of domain", null, CLIENT_ERROR_CODE.COORD_OUT_OF_DOMAIN);
        }

        if (geom.containsInvalidCoordinate()) {
            throw new UncheckedException("geometry could not be reprojected, result is out of domain", null, CLIENT_ERROR_CODE.COORD_OUT_OF_DOMAIN);
        }
        return geom;
    }

    private static PROJECTION_Client buildProjection(final GET_PROJECTION_Client request, final IPointColl geometry) {
        if (request.getSubaction() == Subaction_List.TOMAIN || request.getSubaction() == Subaction_List.FROMMAIN) {
            // The id "trtooprj" means no reprojection: the input itself becomes a raw entry
            // without elevation.
            if ("trtooprj".equals(request.getId_Projection())) {
                return createRawProjection(geometry, (String) null);
            } else {
                // TOMAIN reprojects into the primary reference, while FROMMAIN reprojects into the
                // looked-up reference. Both label the entry with the looked-up descriptor, and
                // only FROMMAIN sets the out_of_domain flag that lets a geographic target use its
                // configured display format.
                final Optional<ProjectionDescriptor> fromProjection = ProjectionLookup.findProjection(request.getId_Projection());
                if (fromProjection.isPresent()) {
                    final Pair<IPointColl, IPointColl> optPtCollIn;
                    switch (request.getSubaction()) {
                        case TOMAIN:
                            optPtCollIn = MapServiceContext.getCurrent().getVectorService().reprojectSingle(geometry, MapServiceContext.getCurrent().getPrimarySpatialReference());
                            break;
                        case FROMMAIN:
                            optPtCollIn = MapServiceContext.getCurrent().getVectorService().reprojectSingle(geometry, fromProjection.get().getSpatialReference());
                            break;
                        // The enclosing condition admits only TOMAIN and FROMMAIN, so this branch
                        // is not reached.
                        default:
                            throw ThrowableUtil.create("unsupported subaction in client request (" + request.getSubaction() + ")", null);
                    }
                    if (optPtCollIn != null) {
                        final IPointColl mapGeometry = requireValid(optPtCollIn.getRight());
                        return createProjection(fromProjection.get(), geometry, mapGeometry, request.getSubaction() == Subaction_List.FROMMAIN);
                    } else {
                        throw ThrowableUtil.create("failed to reproject", null);
                    }
                } else {
                    throw ThrowableUtil.create("invalid projection config in client request (" + request.getId_Projection() + ")", null);
                }
            }
        } else if (request.getSubaction() == Subaction_List.TOLATLON) {
            // Builds a descriptor on the fly whose projection string is the reference's EPSG code,
            // with no datum and DEFAULT_PRECISION. With the flag false, both sides format as
            // DECIMAL.
            final ISpatialReference geographicRef = SpatialReferences.fromWkid(4326);

            final PROJECTION_Config config = new PROJECTION_Config();
            config.setProjection_String(String.valueOf(geographicRef.getEPSGCode()));
            config.setDatum_String(null);
            config.setResultprecision(BigInteger.valueOf(DEFAULT_PRECISION));
            final ProjectionDescriptor ref = new ProjectionSpatialReference(config, geographicRef);

            final Pair<IPointColl, IPointColl> optPtCollIn = MapServiceContext.getCurrent().getVectorService().reprojectSingle(geometry, geographicRef);
            if (optPtCollIn != null) {
                return createProjection(ref, geometry, requireValid(optPtCollIn.getRight()), false);
            } else {
                StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.REPROJECTION_FAILED);
                return null;
            }
        } else if (request.getSubaction() == Subaction_List.GEOLOCATE || request.getSubaction() == Subaction_List.GEOLOCATE___CENTER) {
            // The descriptor is labelled 4326, but the geometry is reprojected into the primary
            // map reference. The descriptor therefore supplies only the precision, name and id of
            // the entry.
            final PROJECTION_Config config = new PROJECTION_Config();
            config.setProjection_String(String.valueOf(4326));
            config.setDatum_String(null);
            config.setResultprecision(BigInteger.valueOf(DEFAULT_PRECISION));
            final ProjectionDescriptor ref = new ProjectionSpatialReference(config, SpatialReferences.fromWkid(4326));

            final Pair<IPointColl, IPointColl> optPtCollIn = MapServiceContext.getCurrent().getVectorService().reprojectSingle(geometry, MapServiceContext.getCurrent().getPrimarySpatialReference());
            if (optPtCollIn != null) {
                final IPointColl p = requireValid(optPtCollIn.getRight());
                // The result's envelope must lie within the project's full extent; otherwise the
                // client gets GEOLOCATION_OUTSIDE_FULL_EXTENT and no entry.
                if (ProjectSession.getCurrent().getProject().getFullExtent().contains(p.getEnvelope())) {
                    return createProjection(ref, geometry, p, false);
                } else {
                    StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.GEOLOCATION_OUTSIDE_FULL_EXTENT);
                    return null;
                }
            } else {
                StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.REPROJECTION_FAILED);
                return null;
            }
        } else if (request.getSubaction() == Subaction_List.GEOLOCATE___COORDS) {
            final Pair<IPointColl, IPointColl> optPtCollIn = MapServiceContext.getCurrent().getVectorService().reprojectSingle(geometry, MapServiceContext.getCurrent().getPrimarySpatialReference());

            // A null pair is reported with a user message, as in the other branches.
            if (optPtCollIn == null) {
                StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.REPROJECTION_FAILED);
                return null;
            }
            final IPointColl p = optPtCollIn.getRight();
            // Both a result outside the full extent and a result that is not a single point are
            // reported with the same outside-extent message.
            if (!ProjectSession.getCurrent().getProject().getFullExtent().contains(p.getEnvelope()) || !(p instanceof IPointCollSinglepoint)) {
                StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.GEOLOCATION_OUTSIDE_FULL_EXTENT);
                return null;
            }

            final PROJECTION_Client geoProjection = new PROJECTION_Client();

            // X and Y use the coordinate values' own toString, so no precision or display format
            // is applied, and no projection names are set.
            geoProjection.setTo_X(((IPointCollSinglepoint) p).getCoordinate().getX().toString());
            geoProjection.setTo_Y(((IPointCollSinglepoint) p).getCoordinate().getY().toString());

            return geoProjection;
        } else {
            // Any other subaction, including GEOLOCATE___GEOMETRY, is rejected here. reproject
            // routes that one elsewhere before this method is reached.
            throw ThrowableUtil.create("invalid subaction (" + request.getSubaction() + ")", null);
        }
    }

    /**
     * Builds a non-raw entry without elevation. The out_of_domain flag only affects which display
     * format resolveDisplayFormat picks.
     */
    public static PROJECTION_Client createProjection(final ProjectionDescriptor targetRef, final IPointColl geometry, final IPointColl projectedGeom, final boolean out_of_domain) {
        return createProjectionWithElevation(targetRef, geometry, projectedGeom, out_of_domain, null, false);
    }

    /**
     * Uses the same geometry on both sides with no descriptor. The raw flag takes precision from
     * the project settings and sets fixed name and id values.
     */
    private static PROJECTION_Client createRawProjection(final IPointColl pt, final String elevation) {
        return createProjectionWithElevation(null, pt, pt, true, elevation, true);
    }

    /**
     * A null projected geometry throws only when no status code has been recorded yet. Otherwise
     * it returns null, so the already-set user message is what reaches the client.
     */
    private static PROJECTION_Client createProjectionWithElevation(
            final ProjectionDescriptor targetRef,
            final IPointColl geometry,
            final IPointColl projectedGeom,
            final boolean out_of_domain,
            final String elevation,
            final boolean rawprojection) {
        if (projectedGeom != null) {
            return buildProjectionWithElevation(targetRef, geometry, projectedGeom, out_of_domain, elevation, rawprojection);
        } else if (StatusTracker.getInstanceFromSession().getCode() == null) {
            throw ThrowableUtil.create("null geometry received from projection request", null);
        } else {
            return null;
        }
    }

    private static PROJECTION_Client buildProjectionWithElevation(
            final ProjectionDescriptor targetRef,
            final IPointColl geometry,
            final IPointColl projectedGeom,
            final boolean out_of_domain,
            final String elevation,
            final boolean rawprojection) {
        final ISpatialReference from_prj_ref = geometry.getSpatialReference();
        // A raw entry reports the input's reference on both sides.
        final ISpatialReference to_prj_ref = rawprojection ? from_prj_ref : projectedGeom.getSpatialReference();

        // Both sides come from the same call, so they always share one digit count. For example, a
        // target config with resultprecision 3 formats both from and to with 3 digits.
        final int from_prec = resolvePrecision(rawprojection, targetRef);
        final int to_prec = resolvePrecision(rawprojection, targetRef);

        // The two formats differ only when exactly one reference is geographic. For example, with
        // the flag set and a geographic target configured as DEGREE, a projected input shows
        // DECIMAL while the target shows DEGREE.
        final Coords_Display_List from_format = resolveDisplayFormat(out_of_domain, rawprojection, targetRef, from_prj_ref);
        final Coords_Display_List to_format = resolveDisplayFormat(out_of_domain, rawprojection, targetRef, to_prj_ref);

        final NumberParser localeNumberParser = NumberParser.getInstance();

        Pair<String, String> from_coords_string = null;
        Pair<String, String> to_coords_string = null;

        // X/Y strings are produced only when both sides are valid single points. Multi-point
        // geometries leave the X/Y fields unset but still get full geometry strings below.
        if (!(geometry instanceof PointCollInvalidPoint)
                && geometry instanceof IPointCollSinglepoint
                && !(projectedGeom instanceof PointCollInvalidPoint)
                && projectedGeom instanceof IPointCollSinglepoint) {
            from_coords_string = formatSinglePoint((IPointCollSinglepoint) geometry, localeNumberParser, from_prec, from_format);
            to_coords_string = formatSinglePoint((IPointCollSinglepoint) projectedGeom, localeNumberParser, to_prec, to_format);
        }

        GEOMETRY_FOR_PROJECTION from_geom_coords = null;
        GEOMETRY_FOR_PROJECTION to_geom_coords = null;
        // An invalid marker on either side leaves both geometry fields null, so the entry keeps
        // only names and references.
        if (!(geometry instanceof PointCollInvalidPoint) && !(projectedGeom instanceof PointCollInvalidPoint)) {
            from_geom_coords = formatGeometry(geometry, localeNumberParser, from_prec, from_format);
            to_geom_coords = formatGeometry(projectedGeom, localeNumberParser, to_prec, to_format);
        }

        return assembleProjection(targetRef, elevation, rawprojection, from_coords_string, to_coords_string, to_geom_coords, from_geom_coords, from_prj_ref, to_prj_ref);
    }

    /**
     * The result is DECIMAL unless the flag is set and the reference is geographic. In that case
     * raw entries use DEGREE and others use the configured format, falling back to DECIMAL when
     * none is set.
     */
    private static Coords_Display_List resolveDisplayFormat(final boolean out_of_domain, final boolean rawprojection, final ProjectionDescriptor targetRef, final ISpatialReference prjRef) {
        if (out_of_domain && prjRef != null && prjRef.isGeographicSystem()) {
            if (rawprojection) {
                return Coords_Display_List.DEGREE;
            }
            final Coords_Display_List disp = targetRef.getProjectionConfig().getFormat();
            return disp != null ? disp : Coords_Display_List.DECIMAL;
        }
        return Coords_Display_List.DECIMAL;
    }

    /**
     * Builds one formatter from the display format and applies it to X and then Y. DECIMAL uses
     * the locale number parser at the given precision. The degree formats use a decimal format
     * whose minimum and maximum fraction digits both equal the precision. Any other display value
     * throws.
     */
    private static Pair<String, String> formatSinglePoint(
            final IPointCollSinglepoint geometry,
            final NumberParser localeNumberParser,
            final int from_prec,
            final Coords_Display_List from_format) {
        final Function<Double, String> geometryCoordinateformat;
        switch (from_format) {
            case DECIMAL:
                geometryCoordinateformat = v -> localeNumberParser.format(v.doubleValue(), from_prec);
                break;
            case DEGREE___DECIMAL___MINUTES:
                geometryCoordinateformat = CoordFormat.degreeMinutes(localeNumberParser.createDecimalFormat(from_prec, from_prec))::getValueString;
                break;
            case DEGREE:
                geometryCoordinateformat = CoordFormat.degree(localeNumberParser.createDecimalFormat(from_prec, from_prec))::getValueString;
                break;
            default:
                throw UncheckedException.newMessageBuilder("Unsupported coordinate display format: " + from_format);
        }
        return Pair.of(geometryCoordinateformat.apply(geometry.getCoordinate().getX()), geometryCoordinateformat.apply(geometry.getCoordinate().getY()));
    }

    /**
     * DECIMAL uses CoordFormat.full(), so the precision is not applied to the string but is still
     * recorded through setPrecision. The degree formats apply it through their decimal format.
     */
    private static GEOMETRY_FOR_PROJECTION formatGeometry(
            final IPointColl geometry,
            final NumberParser localeNumberParser,
            final int from_prec,
            final Coords_Display_List from_format) {
        final ICoordFormat geometryCoordinateformat;
        switch (from_format) {
            case DECIMAL:
                geometryCoordinateformat = CoordFormat.full();
                break;
            case DEGREE___DECIMAL___MINUTES:
                geometryCoordinateformat = CoordFormat.degreeMinutes(localeNumberParser.createDecimalFormat(from_prec, from_prec));
                break;
            case DEGREE:
                geometryCoordinateformat = CoordFormat.degree(localeNumberParser.createDecimalFormat(from_prec, from_prec));
                break;
            default:
                throw UncheckedException.newMessageBuilder("Unsupported coordinate display format: " + from_format);
        }
        final GEOMETRY_FOR_PROJECTION from_geom_coords = new GEOMETRY_FOR_PROJECTION();
        from_geom_coords.setGeometry(geometry.toCoordString(ECoordStringParams.DEFAULT, geometryCoordinateformat));
        from_geom_coords.setType(SymbolKind.commTypesOf(geometry.getPointCollType()));
        from_geom_coords.setPrecision(from_prec);
        return from_geom_coords;
    }

    /**
     * The parameter order lists the to-geometry before the from-geometry. Reference names come
     * from toString, and the X/Y pairs are copied only when both components are non-blank.
     */
    private static PROJECTION_Client assembleProjection(
            final ProjectionDescriptor targetRef,
            final String elevation,
            final boolean rawprojection,
            final Pair<String, String> from_coords_string,
            final Pair<String, String> to_coords_string,
            final GEOMETRY_FOR_PROJECTION to_geom_coords,
            final GEOMETRY_FOR_PROJECTION from_geom_coords,
            final ISpatialReference from_prj_ref,
            final ISpatialReference to_prj_ref) {
        final PROJECTION_Client projection = new PROJECTION_Client();
        projection.setFrom_Projection(from_prj_ref.toString());
        projection.setTo_Projection(to_prj_ref.toString());
        if (from_coords_string != null
                && StringUtils.isNotBlank(from_coords_string.getLeft())
                && StringUtils.isNotBlank(from_coords_string.getRight())) {
            projection.setFrom_X(from_coords_string.getLeft());
            projection.setFrom_Y(from_coords_string.getRight());
        }
        if (to_coords_string != null
                && StringUtils.isNotBlank(to_coords_string.getLeft())
                && StringUtils.isNotBlank(to_coords_string.getRight())) {
            projection.setTo_X(to_coords_string.getLeft());
            projection.setTo_Y(to_coords_string.getRight());
        }
        projection.setGEOMETRY(to_geom_coords);
        projection.setFROM_GEOMETRY(from_geom_coords);
        // The geographic flag describes only the target side of the entry.
        projection.setProj_Is_Geographic(to_prj_ref.isGeographicSystem());
        if (rawprojection) {
            projection.setProj_Name("");
            // This is the same id buildProjection treats as "no reprojection", so sending it back
            // yields a raw entry.
            projection.setProj_Id_Projection("trtooprj");
        } else {
            // createRawProjection passes its null descriptor together with the raw flag, so this
            // branch never dereferences that null.
            projection.setProj_Name(targetRef.getProjectionConfig().getDisplayName());
            projection.setProj_Id_Projection(String.valueOf(targetRef.getProjectionConfig().getId_Projection()));
        }
        projection.setElevation(elevation);
        return projection;
    }

    /**
     * Raw entries use the project's coordinate decimal digits; others use the descriptor's
     * resultprecision as an int. For example, the ad-hoc 4326 descriptors give 8.
     */
    public static int resolvePrecision(final boolean rawprojection, final ProjectionDescriptor targetRef) {
        if (rawprojection) {
            return ProjectSession.getCurrent().getProject().getPrecisionSettings().getCoordinatePrecision().getNumberOfDecimalDigits();
        } else {
            return targetRef.getProjectionConfig().getResultprecision().intValue();
        }
    }

    private static boolean hasSelectionGeometry(final GET_PROJECTION_Client request) {
        // True only when both SELECTION and its GEOMETRY are non-null; the geometry string itself
        // is not checked.
        return request.getSELECTION() != null && request.getSELECTION().getGEOMETRY() != null;
    }

    private static void normalizeSelectionDecimal(final GET_PROJECTION_Client request) {
        // The replacement "\\." inserts a literal period, because the backslash escapes it in a
        // regex replacement string.
        final String s = request.getSELECTION().getGEOMETRY().getGeometry().replaceAll(",", "\\.");
        request.getSELECTION().getGEOMETRY().setGeometry(s);
    }

    @Override
    public void process(final Request request, final RES_Client response) {
        // A request of any other type fails this cast with a ClassCastException.
        reproject((GET_PROJECTION_Client) request, response);
    }
}
