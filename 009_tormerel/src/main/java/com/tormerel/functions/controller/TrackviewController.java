/*
 * Answers trackview requests. The trackview type, layer id and feature id are checked in that
 * order, and the first missing one is reported. The optional request geometry is converted using
 * the server context's spatial reference and the default one. TrackviewFactory then builds the
 * result from the project's trackview context and stores it on the output.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_TRACKVIEW_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedExceptionWithoutStackTrace;
import com.tormerel.functions.geoserver.ServerContext;
import com.tormerel.functions.geoserver.agsrest.geometry.SpatialReferenceFactory;
import com.tormerel.functions.impl.trackview.TrackviewContext;
import com.tormerel.functions.impl.trackview.TrackviewFactory;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.geom.pointcoll.PointColl;

public class TrackviewController extends BaseRequestHandler {

    public void fetchTrackview(final GET_TRACKVIEW_Client p_input_p, final RES_Client p_output_p) {

        if (p_input_p.getTrackview_Type() == null) {

            throw ThrowableUtil.createException("no trackview type provided with request", (Throwable) null);
        }

        final String layerId = p_input_p.getLayerid();

        if (layerId == null) {

            throw ThrowableUtil.createException("no layerId provided with request", (Throwable) null);
        }

        final String featureId = p_input_p.getFeatureid();

        if (featureId == null) {

            throw ThrowableUtil.createException("no featureId provided with request", (Throwable) null);
        }

        final GEOMETRY commGeometry = p_input_p.getGEOMETRY();
        IPointColl geometry = null;

        // Without a request geometry, null is passed to the factory.
        if (commGeometry != null) {

            geometry = PointColl.parseCommGeometry(commGeometry, ServerContext.getInstance().getSpatialReference(), SpatialReferenceFactory.getDefault());
        }

        final TrackviewContext ctx = AuthorizationContext.current().getProject().getTrackviewContext();

        // An UncheckedExceptionWithoutStackTrace is only logged, so the request completes with
        // TRACKVIEW left unset. Any other exception is rethrown wrapped, with the original as its
        // cause.
        try {

            p_output_p.setTRACKVIEW(TrackviewFactory.create(ctx, p_input_p.getTrackview_Type(), layerId, featureId, geometry));
        } catch (final UncheckedExceptionWithoutStackTrace e) {

            ErrorLogger.log((Throwable) e);
        } catch (final Exception e) {

            throw ThrowableUtil.createException("failed to get trackview (panorama images)", e);
        }
    }

    @Override
    public void process(final Request p_input_p, final RES_Client p_output_p) {

        // Casts the generic request to GET_TRACKVIEW_Client, so any other request type fails with
        // a ClassCastException.
        this.fetchTrackview((GET_TRACKVIEW_Client) p_input_p, p_output_p);
    }
}
