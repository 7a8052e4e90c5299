/*
 * Validates a trackview request and builds the trackview (panorama images) for one feature of a
 * layer, storing the result on the response. The trackview type, layer id and feature id are
 * required, and a missing one raises an exception. An optional geometry is parsed as a reference
 * point in the map service's primary spatial reference. The result comes from TrackviewService
 * using the current project's TrackviewRegistry, and process casts the generic request before
 * forwarding it.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_TRACKVIEW_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.trackview.TrackviewRegistry;
import com.tormerel.functions.impl.trackview.TrackviewService;

public class GetTrackviewHandler extends AbstractRequestHandler {

    private static final long serialVersionUID26 = -8963554724466532924L;

    public void getTrackview(final GET_TRACKVIEW_Client request, final RES_Client response) {
        if (request.getTrackview_Type() == null)
            throw ThrowableUtil.create("no trackview type provided with request", null);
        final String layerid = request.getLayerid();
        if (layerid == null)
            throw ThrowableUtil.create("no layerId provided with request", null);
        final String featureid = request.getFeatureid();
        if (featureid == null)
            throw ThrowableUtil.create("no featureId provided with request", null);

        // set reference point, if available
        final GEOMETRY geom = request.getGEOMETRY();
        // Without a geometry the service receives a null reference point.
        IPointColl pc = null;
        if (geom != null) {
            pc = PointColl.parseCommGeometry(geom, MapServiceContext.getCurrent().getPrimarySpatialReference(),
                RestContext.getInstance());
        }

        final TrackviewRegistry reg = ProjectSession.getCurrent().getProject().getTrackviewRegistry();
        try {
            response.setTRACKVIEW(TrackviewService.buildTrackviewClient(reg, request.getTrackview_Type(),
                layerid, featureid, pc));
        } catch (Exception e) {
            // Any failure inside the service is rethrown wrapped with this message, with the
            // original exception attached as the cause.
            throw ThrowableUtil.create("failed to get trackview (panorama images)", e);
        }
    }

    @Override
    public void process(Request request, RES_Client ans) {
        // Requests of any other type fail with ClassCastException at this cast.
        getTrackview((GET_TRACKVIEW_Client) request, ans);
    }
}
