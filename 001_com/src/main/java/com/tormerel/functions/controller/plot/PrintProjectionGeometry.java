/*
 * Computes the outline of a printed page in a chosen print projection and returns it to the client
 * as a polygon in the map's primary spatial reference. The request's center point is read in the
 * map reference and reprojected into the projection found by id among the print projections. It is
 * then combined with the requested scale, the plot rotation and the print template's size to build
 * a page extent there. That extent's ring is reprojected back to the map reference and written as
 * a coordinate string. A missing print template, an unknown projection id, an absent center point
 * or a failed reprojection each ends in a thrown error instead of a response.
 */
package com.tormerel.functions.controller.plot;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_PRINT_PROJECTIONGEOM_Client;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.PRINT_PROJECTIONGEOM_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollInvalidPoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.impl.crs.ProjectionDescriptor;
import com.tormerel.functions.impl.print.elements.PrintTemplate;
import com.tormerel.functions.region.MapExtent;

import java.util.List;

/**
 * Builds the printed projection geometry.
 */
public class PrintProjectionGeometry extends AbstractRequestHandler {

    private static final long serialVersionUID = -8500176696588051781L;

    public void fillProjectionGeometry(GET_PRINT_PROJECTIONGEOM_Client request, RES_Client response) {

        final ProjectSession session = ProjectSession.getCurrent();
        final MapServiceContext context = MapServiceContext.getCurrent();
        GeometryOperations ops = context.getVectorService();

        // The template is looked up by the request's print page id; a null result skips the whole
        // block and reaches the final throw.
        final PrintTemplate template = session.getAccessConfig().getPrintTool().getLayers()
                .findByIdentifier(request.getPrintpage_Id());

        if (null != template) {
            final List<ProjectionDescriptor> descriptors = context.getSpatialReferenceHelper().getPrintProjections();

            // Scans the print projections; the first id match wins, and the
            // method returns from inside the loop on success.
            for (final ProjectionDescriptor pd : descriptors) {
                if (pd.getProjectionConfig().getId_Projection().equals(request.getId_Projection())) {

                    final ISpatialReference outputSpatialReference = pd.getSpatialReference();
                    // The two references differ: the center point arrives in the primary map
                    // reference, while the page is laid out in the chosen print projection.
                    final ISpatialReference mapSpatialReference = context.getPrimarySpatialReference();

                    if (null != request.getCENTERPOINT_SCALE()) {
                        final IPointCollSinglepoint centerPointDisplay = PointCollPoint.singlepart(
                                Coordinate.xy(
                                        request.getCENTERPOINT_SCALE().getX(),
                                        request.getCENTERPOINT_SCALE().getY()),
                                mapSpatialReference);

                        // The right-hand part of the reprojection result is taken as the projected
                        // point; the cast requires a single point to come back.
                        IPointCollSinglepoint centerPointProjected = (IPointCollSinglepoint) ops.reprojectSingle(
                                centerPointDisplay, outputSpatialReference
                        ).getRight();

                        // A failed reprojection shows up as a PointCollInvalidPoint rather than an
                        // exception, so it is checked here and raised as a REPROJECTION_FAILED
                        // client error.
                        if (centerPointProjected instanceof PointCollInvalidPoint) {
                            throw ThrowableUtil.create(String.format(
                                    "failed to reproject output center (outputSpatialReference: %s, centerPointDisplay: %s)",
                                    outputSpatialReference, centerPointDisplay),
                                    null, CLIENT_ERROR_CODE.REPROJECTION_FAILED);
                        }

                        // LOW resolution fixes the template size units; the same value is handed
                        // to MapExtent so size and resolution agree. A page without an overview
                        // companion has its own size, as the print takes it.
                        final Resolution resolution = Resolution.LOW;
                        final ICoordinate templateSize = template.hasFallbackTemplate()
                                ? template.getCoordinate(resolution) : template.getCenter(resolution);
                        // The page center is expressed in the output reference. It uses the
                        // projected point's first node together with the requested scale and the
                        // plot rotation.
                        final Center plotCenter = new Center(centerPointProjected.getFirstNode(),
                                request.getCENTERPOINT_SCALE().getScale(),
                                request.getPlot_Rotation(),
                                outputSpatialReference);

                        // Both size components are cast to Integer, so the template coordinate
                        // must hold Integer values. The output reference's length unit is passed
                        // along with the size and the resolution.
                        final MapExtent map = new MapExtent(plotCenter, (Integer) templateSize.getX(),
                                (Integer) templateSize.getY(), resolution, outputSpatialReference.getLengthUnit());

                        // The page ring is built in the print projection and reprojected back into
                        // the map reference. The returned polygon therefore lies in the same
                        // reference as the incoming center point; the result is cast to a polygon.
                        final IPointCollPolygon result = (IPointCollPolygon) ops.reprojectSingle(
                                map.getRing(24), mapSpatialReference).getRight();

                        final PRINT_PROJECTIONGEOM_Client returnValue = new PRINT_PROJECTIONGEOM_Client();
                        final GEOMETRY returnValueGeom = new GEOMETRY();
                        // The polygon is serialized with the default coordinate string parameters
                        // and the full coordinate format.
                        returnValueGeom.setGeometry(result.toCoordString(
                                ECoordStringParams.DEFAULT,
                                CoordFormat.full())
                        );

                        returnValueGeom.setType(Geometry_Type_List.POLYGON);

                        returnValue.setPROJECTIONGEOM(returnValueGeom);
                        response.setPRINT_PROJECTIONGEOM(returnValue);
                    } else {
                        // Only the center point form is handled, so a request without
                        // CENTERPOINT_SCALE always fails here.
                        throw ThrowableUtil.create("neither CENTERPOINT_SCALE nor EXTENT were available in the request");
                    }

                    // done
                    return;
                }
            }
            // if we get here, projection was not found
            throw ThrowableUtil.create(String.format(
                    "failed to get projection (configuration id: %s)", request.getId_Projection()));
        }
        // if we get here, print page was not found

        throw ThrowableUtil.create(String.format(
                "failed to get print template (configuration id: %s)", request.getPrintpage_Id()));
    }

    @Override
    public void process(Request request, RES_Client response) {
        // A request of any other type fails here with a ClassCastException.
        fillProjectionGeometry((GET_PRINT_PROJECTIONGEOM_Client) request, response);
    }
}
