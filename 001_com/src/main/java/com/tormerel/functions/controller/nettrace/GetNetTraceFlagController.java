/*
 * Handles a net trace request that places start or barrier flags, or clears them, for one network
 * definition. process casts the request, and handleGetFlag looks up the net trace service for the
 * current project session. dispatchSubaction then routes START and BARRIER to startOrBarrier and
 * RESET to resetFlags. Placing a flag parses the selection into a single point, searches the first
 * start or barrier table's layer around that point, and records the found feature with a styled
 * marker in the NetTraceSession obtained for the definition. Replies built by applyFlag and
 * resetFlags carry the definition name, a success flag and the start and barrier counts.
 */
package com.tormerel.functions.controller.nettrace;

import com.tormerel.comm.beans.wocomm_cs.GEONIS_FLAG_Client;
import com.tormerel.comm.beans.wocomm_cs.GEONIS_NETTRACE_GET_FLAG_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.proximity.CircleExpander;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.drawing.feature.Feature2;
import com.tormerel.functions.impl.drawing.feature.GenericFeature;
import com.tormerel.functions.impl.nettrace.NetTraceService;
import com.tormerel.functions.impl.nettrace.analysis.NetTraceSession;
import com.tormerel.functions.impl.nettrace.geonis.definitions.NetworkTraceDefinition;
import com.tormerel.functions.impl.nettrace.style.TraceStyles;
import com.tormerel.functions.impl.nettrace.geonis.NetTraceServiceLocator;
import com.tormerel.functions.impl.nettraceerrors.NetTraceException;
import com.tormerel.functions.impl.nettrace.analysis2.TraceStage;

import java.util.Optional;

import org.apache.log4j.Logger;

public class GetNetTraceFlagController extends AbstractRequestHandler {

    private static final long SERIAL_ID = 4326138872100412388L;

    private static final Logger LOGGER = Logs.FUNCTIONS_NETTRACE;

    /**
     * Without a service, the missing service is reported and the reply is a failed flag with an
     * empty netdef id; no subaction runs.
     */
    public void handleGetFlag(GEONIS_NETTRACE_GET_FLAG_Client client, RES_Client returnData) {
        Optional<NetTraceService> optional = loadNetTraceService();
        if (!optional.isPresent()) {
            NetTraceService.reportMissingService();
            returnData.setGEONIS_FLAG(resolveUserMessage());
            return;
        }

        returnData.setGEONIS_FLAG(dispatchSubaction(optional.get(), client, returnData));
    }

    private static GEONIS_FLAG_Client resolveUserMessage() {
        GEONIS_FLAG_Client returnData = new GEONIS_FLAG_Client();
        returnData.setNetdef_Id("");
        returnData.setSuccess(false);
        return returnData;
    }

    private static Optional<NetTraceService> loadNetTraceService() {
        return NetTraceServiceLocator.findNetTraceService(ProjectSession.getCurrent());
    }

    /**
     * Any subaction other than START, BARRIER or RESET throws instead of producing a reply.
     */
    private static GEONIS_FLAG_Client dispatchSubaction(NetTraceService service, GEONIS_NETTRACE_GET_FLAG_Client client, RES_Client returnData) {
        switch (client.getSubaction()) {
        case GEONIS___START:
        case GEONIS___BARRIER:
            return startOrBarrier(service, client, returnData);
        case GEONIS___RESET:
            return resetFlags(service, client, returnData);
        default:
            throw ThrowableUtil.create(String.format("invalid subaction (%s)", client.getSubaction()), null);
        }
    }

    private static GEONIS_FLAG_Client startOrBarrier(NetTraceService service, GEONIS_NETTRACE_GET_FLAG_Client client, RES_Client returnData) {
        // An unknown netdef id throws IllegalArgumentException naming both the id and the service.
        Optional<NetworkTraceDefinition> optional = service.findNetworkDefinition(ProjectSession.getCurrent(), client.getNetdef_Id());
        if (!optional.isPresent()) {
            throw new IllegalArgumentException(
                    "Requested network definition " + client.getNetdef_Id() + " not configured in the GEONIS net trace service " + service.toString());
        }

        // A barrier request for a definition without barriers returns a bare GEONIS_FLAG_Client
        // with nothing set, skipping geometry parsing, the feature search and the image request.
        if ((client.getSubaction() == Subaction_List.GEONIS___BARRIER) && !optional.get().hasBarriers()) {
            return new GEONIS_FLAG_Client();
        }

        IPointCollSinglepoint flagGeometry = toSinglePoint(client);
        Optional<FeatureDescription> flagFeature = findFeature(client, flagGeometry, optional.get());

        // RunNetTraceController obtains its session the same way, through
        // NetTraceSession.getInstance with the definition, to read the start specs for a trace.
        GEONIS_FLAG_Client returnFlag = applyFlag(client, flagGeometry, flagFeature, NetTraceSession.getInstance(optional.get()));
        if (returnFlag.isSuccess()) {
            // An image is requested only on success, so a failed placement leaves returnData
            // without that call.
            GetImageController.requestImage(returnData, false);
        }

        return returnFlag;
    }

    private static IPointCollSinglepoint toSinglePoint(GEONIS_NETTRACE_GET_FLAG_Client client) {
        // Any selection that does not parse to a single point, such as a line, throws with the raw
        // geometry text in the message.
        IPointColl geometry = ImageZoomResolver.parseGeometry(client.getSELECTION());
        if (!(geometry instanceof IPointCollSinglepoint)) {
            throw ThrowableUtil
                    .create("invalid geometry, must be a point (" + client.getSELECTION().getGEOMETRY().getGeometry() + ")", null);
        }

        return (IPointCollSinglepoint) geometry;
    }

    /**
     * Only the first start table, for START, or the first barrier table, for anything else, is
     * searched; other tables of the definition are ignored.
     */
    private static Optional<FeatureDescription> findFeature(GEONIS_NETTRACE_GET_FLAG_Client client, IPointCollSinglepoint flagGeometry,
            NetworkTraceDefinition definition) {
        GeoService service;
        QueryDescQueryResults queryDesc;

        if (client.getSubaction() == Subaction_List.GEONIS___START) {
            service = definition.getStartTables().get(0).getLayer().getMapService();
            queryDesc = new QueryDescQueryResults(MapServiceLookup.fromLayer(definition.getStartTables().get(0).getLayer()),
                    definition.getStartTables().get(0).getLayer().getIdentifier(), null);
        } else {
            service = definition.getBarrierTables().get(0).getLayer().getMapService();
            queryDesc = new QueryDescQueryResults(MapServiceLookup.fromLayer(definition.getBarrierTables().get(0).getLayer()),
                    definition.getBarrierTables().get(0).getLayer().getIdentifier(), null);
        }
        // The layer's map service is cast to MapServiceRest and searched in a circle around the
        // clicked point with the radius from defaultDistance; only the first hit is kept.
        Optional<FeatureGeometryProvider> flagFeature = ((MapServiceRest) service).findFirstResult(queryDesc,
                new CircleExpander(flagGeometry).withDistance(defaultDistance()));

        // With no hit the result is empty, and applyFlag turns that into a NO_FEATURES_FOUND user
        // message.
        if (flagFeature.isPresent()) {
            return Optional.of(flagFeature.get().fetchFeatureDescription());
        }

        return Optional.empty();
    }

    /**
     * The tolerance is one display pixel in the display's length unit. Example: at 0.5 units per
     * pixel, the circle radius is 0.5 of that unit.
     */
    private static Distance defaultDistance() {
        return new Distance(DisplayManager.getInstance().getUnitsPerPixel(), DisplayManager.getInstance().getLengthUnit2());
    }

    /**
     * With no feature found, the reply fails with NO_FEATURES_FOUND. START adds a start spec and
     * succeeds. BARRIER adds a result spec unless the feature is already a start spec, in which
     * case it fails with INVALID_BARRIER_IS_STARTPOINT and logs a warning.
     */
    private static GEONIS_FLAG_Client applyFlag(GEONIS_NETTRACE_GET_FLAG_Client client, IPointCollSinglepoint flagGeometry,
            Optional<FeatureDescription> flagFeature, NetTraceSession session) {
        GEONIS_FLAG_Client returnFlag = new GEONIS_FLAG_Client();
        if (!flagFeature.isPresent()) {
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NO_FEATURES_FOUND);
            returnFlag.setSuccess(false);
        } else {
            if (client.getSubaction() == Subaction_List.GEONIS___START) {
                // The cast assumes GenericFeature is a Feature2.
                session.addStartSpec(flagFeature.get(), (Feature2<?>) buildFlag(client, flagGeometry));
                returnFlag.setSuccess(true);
            } else {
                // Barriers are stored as result specs, which setFlagCounts reports as barrier
                // flags; a feature already used as a start point is rejected as a barrier.
                if (!session.hasStartSpec(flagFeature.get())) {
                    session.addResultSpec(flagFeature.get(), buildFlag(client, flagGeometry));
                    returnFlag.setSuccess(true);
                } else {
                    returnFlag.setSuccess(false);
                    StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.INVALID_BARRIER_IS_STARTPOINT);
                    ThrowableUtil.logWarning(LOGGER, "the feature is already set as start point", null);
                }
            }
        }

        // The name and counts are set whatever the outcome, so even a failed reply reports the
        // session's current start and barrier flag counts.
        setNetdefId(session.getDefinition(), returnFlag);
        setFlagCounts(session, returnFlag);

        return returnFlag;
    }

    /**
     * Chooses the marker style by subaction. The final branch throws for anything else, but the
     * only caller path comes from START or BARRIER, because RESET is routed to resetFlags.
     */
    private static GenericFeature buildFlag(GEONIS_NETTRACE_GET_FLAG_Client client, IPointCollSinglepoint flagGeometry) {

        if (client.getSubaction() == Subaction_List.GEONIS___START) {
            return new GenericFeature(flagGeometry, TraceStyles.styleFor(TraceStage.START));
        } else if (client.getSubaction() == Subaction_List.GEONIS___BARRIER) {
            return new GenericFeature(flagGeometry, TraceStyles.styleFor(TraceStage.BARRIER));
        } else {
            throw NetTraceException.create("Unsupported subaction: " + client.getSubaction());
        }
    }

    private static void setNetdefId(NetworkTraceDefinition definition, GEONIS_FLAG_Client returnFlag) {
        returnFlag.setNetdef_Id(definition.getName());
    }

    private static void setFlagCounts(NetTraceSession session, GEONIS_FLAG_Client returnFlag) {
        returnFlag.setCount_Of_Startflags(session.getStartSpecs().size());
        returnFlag.setCount_Of_Barrierflags(session.getResultSpecs().size());
    }

    /**
     * Clears the definition's session, requests a fresh image, and replies with zero counts and
     * success.
     */
    private static GEONIS_FLAG_Client resetFlags(NetTraceService service, GEONIS_NETTRACE_GET_FLAG_Client client, RES_Client returnData) {
        Optional<NetworkTraceDefinition> optional = service.findNetworkDefinition(ProjectSession.getCurrent(), client.getNetdef_Id());
        if (!optional.isPresent()) {
            throw new IllegalArgumentException(
                    "Requested network definition " + client.getNetdef_Id() + " not configured in the GEONIS net trace service " + service.toString());
        }

        NetTraceSession.getInstance(optional.get()).reset();
        GetImageController.requestImage(returnData, false);

        return buildFlagResult(optional.get());
    }

    /**
     * The counts are written as literal zeros rather than read back from the session.
     */
    private static GEONIS_FLAG_Client buildFlagResult(NetworkTraceDefinition definition) {
        GEONIS_FLAG_Client result = new GEONIS_FLAG_Client();
        setNetdefId(definition, result);

        result.setCount_Of_Startflags(0);
        result.setCount_Of_Barrierflags(0);
        result.setNetdef_Id(definition.getName());
        result.setSuccess(true);

        return result;
    }

    @Override
    public void process(Request request, RES_Client returnData) {
        // Any Request that is not a GEONIS_NETTRACE_GET_FLAG_Client fails here with
        // ClassCastException.
        handleGetFlag((GEONIS_NETTRACE_GET_FLAG_Client) request, returnData);
    }

}
