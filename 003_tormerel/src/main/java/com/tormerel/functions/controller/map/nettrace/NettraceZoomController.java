/*
 * Handles a NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS request by computing a map extent that frames the
 * flags and barriers of a stored network trace analysis. The analysis is looked up by id in the
 * current user's registry. A failed lookup logs the error and sets a default user message instead
 * of an extent. The analysis is aggregated, the envelopes of its flags and barriers are unioned
 * and widened by the registry's zoom margin, and the result is turned into a center and scale and
 * finally into a client Extent in NETTRACE_EXTENT. All helpers are static; MapViewRegistry and the
 * authorization context supply the shared settings.
 */
package com.tormerel.functions.controller.map.nettrace;

import com.tormerel.comm.beans.wocomm_cs.Extent;
import com.tormerel.comm.beans.wocomm_cs.NETTRACE_EXTENT_Client;
import com.tormerel.comm.beans.wocomm_cs.NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.SessionContext;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.core.util.PaddingUtil;
import com.tormerel.functions.controller.NettraceZoomHandler;
import com.tormerel.functions.controller.BaseController;
import com.tormerel.functions.controller.view.ViewDimensions;
import com.tormerel.functions.geoserver.processing.GeoprocessingResult;
import com.tormerel.functions.impl.mapview.MapViewRegistry;
import com.tormerel.functions.impl.nettrace.analysis.AnalysisRegistry;
import com.tormerel.functions.impl.nettrace.analysis.NettraceAnalysis;
import com.tormerel.functions.impl.nettrace.result.ResultAggregator;
import com.tormerel.functions.impl.nettrace.result.TraceElement;
import com.tormerel.functions.mapping.extent.MapExtent;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.pointcoll.Center;
import com.tormerel.unit.angle.Angles;

import java.util.Optional;

import org.apache.commons.lang3.Validate;

public class NettraceZoomController extends BaseController implements NettraceZoomHandler {

    @Override
    public void process(Request request, RES_Client response) {
        zoomToAnalysis((NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client) request, response);
    }

    public void zoomToAnalysis(NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client c, RES_Client r) {
        Validate.notNull(c);
        Validate.notNull(r);
        try (ExecutionLogger ce = new ExecutionLogger("CLIENTJS :: NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS :: processing...", Logs.CLIENT)) {
            Optional<NettraceAnalysis<? extends GeoprocessingResult>> optionalNettraceResult = findAnalysis(c);
            // When the analysis is missing, the response gets no NETTRACE_EXTENT, and the client
            // receives only the session user message.
            if (!optionalNettraceResult.isPresent()) {
                reportError();
                return;
            }
            applyAnalysis(optionalNettraceResult.get(), c, r);
        }
    }

    private static Optional<NettraceAnalysis<? extends GeoprocessingResult>> findAnalysis(NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client c) {
        try {
            // Any RuntimeException from the registry or the authorization context is caught here.
            // If get returns null, Optional.of throws NullPointerException, which the catch also
            // turns into an empty result.
            return Optional.of(AnalysisRegistry.forUser(AuthorizationContext.current().getUser()).get(c.getAnalysis_Id()));
        } catch (RuntimeException e) {
            Logs.FUNCTIONS_NETTRACE.error(e);
            return Optional.empty();
        }
    }

    private static void reportError() {
        // Sets the session's user message to the default client error code, which is how the
        // failure reaches the client.
        SessionContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.DEFAULT);
    }

    private static void applyAnalysis(NettraceAnalysis<?> nettraceResult, NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client c, RES_Client r) {
        com.tormerel.functions.impl.nettrace.result.AggregatedResult aggregatedResult = ResultAggregator.getInstance().aggregate(nettraceResult);
        // An empty aggregate returns without setting NETTRACE_EXTENT and without a user message,
        // unlike a failed lookup.
        if (isResultEmpty(aggregatedResult)) {
            return;
        }
        // isResultEmpty has just ensured that there is at least one flag or barrier, so at least
        // one union step runs.
        EnvelopeSyn extent = unionExtent(aggregatedResult);
        Extent r_extent = com.tormerel.functions.mapping.geometry.ExtentCalculator.toExtent(buildParams(extent, c));
        NETTRACE_EXTENT_Client e = new NETTRACE_EXTENT_Client();
        e.setEXTENT(r_extent);
        r.setNETTRACE_EXTENT(e);
    }

    private static boolean isResultEmpty(com.tormerel.functions.impl.nettrace.result.AggregatedResult scopeResult) {
        // This is true only when both lists are empty. For example, one flag with no barriers
        // counts as non-empty and is zoomed to.
        return scopeResult.getFlags().isEmpty() && scopeResult.getBarriers().isEmpty();
    }

    private static EnvelopeSyn unionExtent(com.tormerel.functions.impl.nettrace.result.AggregatedResult scopeResult) {
        // The running envelope starts as null. Each element's envelope is unioned with it, so the
        // first union receives null as its argument.
        EnvelopeSyn nettraceFlagsEnvelope = null;
        for (TraceElement nettraceResult : scopeResult.getFlags()) {
            nettraceFlagsEnvelope = nettraceResult.getGeometry().getEnvelope().union(nettraceFlagsEnvelope);
        }
        for (TraceElement nettraceBarrierResult : scopeResult.getBarriers()) {
            nettraceFlagsEnvelope = nettraceBarrierResult.getGeometry().getEnvelope().union(nettraceFlagsEnvelope);
        }
        if (nettraceFlagsEnvelope != null) {
            // The margin is applied once to the combined envelope, after all flags and barriers
            // are included, not to each element.
            nettraceFlagsEnvelope.expandByMargin(MapViewRegistry.getInstance().getZoomMargin());
        }
        return nettraceFlagsEnvelope;
    }

    private static MapExtent buildParams(EnvelopeSyn e, NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client c) {
        Center center = computeCenter(e, c);
        // Users without arbitrary-scale permission get the computed scale snapped to the
        // registry's scale levels before the extent is built.
        if (!AuthorizationContext.current().getUser().allowsArbitraryScale()) {
            center.setScale(MapViewRegistry.getInstance().snapScale(center.getScale(), true));
        }
        double specified_width = ViewDimensions.getSpecifiedWidth(c);
        double specified_height = ViewDimensions.getSpecifiedHeight(c);
        // When both the specified width and height are nonzero within PaddingUtil's tolerance, the
        // extent comes from the center and the request. For example, width 800 and height 0 takes
        // the ViewDimensions path instead.
        if (!PaddingUtil.isEqual(specified_width, 0.0) && !PaddingUtil.isEqual(specified_height, 0.0)) {
            return MapExtent.of(center, c);
        }
        return ViewDimensions.createMapExtent(c, center, specified_width, specified_height);
    }

    private static Center computeCenter(EnvelopeSyn e, NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client c) {
        int scaleFactor = ViewDimensions.getScaleFactor(c);
        int margin = ViewDimensions.getMargin(c);
        // The rotation comes from the request's CENTERPOINT_SCALE, read in degrees, so that field
        // must be set. A null there throws out of zoomToAnalysis. The scale levels and pixel size
        // come from the registry, and the scale factor and margin from the request.
        return com.tormerel.functions.mapping.geometry.ExtentCalculator.computeCenter(e,
                                                                           Angles
                                                                                   .fromDegreeValue(c
                                                                                                            .getCENTERPOINT_SCALE()
                                                                                                            .getRotation()),
                                                                           MapViewRegistry
                                                                                   .getInstance()
                                                                                   .getScaleLevels(),
                                                                           MapViewRegistry
                                                                                   .getInstance()
                                                                                   .getPixelSize(),
                                                                           scaleFactor, margin);
    }
}
