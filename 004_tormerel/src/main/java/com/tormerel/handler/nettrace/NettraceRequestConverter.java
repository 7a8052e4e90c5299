/*
 * Builds a TraceSession from a nettrace run-analysis request. createAnalysisDescription maps the
 * requested analysis type to a network operation and finds the map from the service and map names
 * of the first flag. It creates the session before adding flags and barriers, because each flag
 * entry looks up its feature class id through the session's layer index. Junction flags, edge
 * flags, junction barriers and edge barriers each come only from the first group of their list,
 * and each kind goes to its own session collection. Runtime failures during conversion are
 * rethrown through the context as handler errors.
 */
package com.tormerel.handler.nettrace;

import com.tormerel.comm.beans.ssc.Type_Layer_Info_Remote;
import com.tormerel.comm.beans.ssc.Type_Nettrace_Flag;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Nettrace_Run_Analysis;
import com.tormerel.comm.util.Objects;
import com.tormerel.trace.model.ClassedFeatureKey;
import com.tormerel.trace.model.LocatedFeatureKey;
import com.tormerel.trace.model.NetworkOperation;
import com.tormerel.trace.model.TraceDirection;
import com.tormerel.trace.model.TraceSession;
import com.tormerel.layer.MapWrapper;
import com.tormerel.layer.MapWrapperRegistry;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.io.IOException;

/**
 * Converts the modeling parameters for the nettrace run analysis operation
 * to the trace session model.
 */
final class NettraceRequestConverter {

    private final ISoeContext context;
    private final Type_Subrequest_Nettrace_Run_Analysis request;

    NettraceRequestConverter(Type_Subrequest_Nettrace_Run_Analysis request, ISoeContext context) {
        this.request = request;
        this.context = context;
    }

    final TraceSession createAnalysisDescription() {
        try {
            // A missing analysis type is rejected up front; the catch below wraps this exception
            // through the context like any other runtime failure.
            if (null == request.getType_Analysis()) {
                throw new IllegalArgumentException("Type of nettrace analysis is missing!");
            } else {
                NetworkOperation operation;
                switch (request.getType_Analysis()) {
                    case TRACE___DOWNSTREAM:
                        operation = NetworkOperation.TRACE_DOWNSTREAM;
                        break;
                    case TRACE___UPSTREAM:
                        operation = NetworkOperation.TRACE_UPSTREAM;
                        break;
                    case FIND___DISCONNECTED:
                        operation = NetworkOperation.FIND_DISCONNECTED;
                        break;
                    case FIND___CONNECTED:
                    // FIND___CONNECTED and every value not listed above fall through to
                    // FIND_CONNECTED, so operation is always assigned before use.
                    default:
                        operation = NetworkOperation.FIND_CONNECTED;
                        break;
                }

                // Service, map and layer id all come from the first flag's layer info;
                // getFirstFlagLayerInfo is called again for each of them and reads the same list
                // positions every time.
                String serviceName = getFirstFlagLayerInfo().getService_Name();
                String mapName = getFirstFlagLayerInfo().getMap_Name();
                MapWrapper mapWrapper = getMapWrapper(context, serviceName, mapName);

                // The session's layer is the first flag's layer id; the flag and barrier entries
                // added below may name other layers.
                TraceSession description = new TraceSession(
                        operation, mapWrapper, getFirstFlagLayerInfo().getLayerId());
                description.setDirection(TraceDirection.NETTRACE);
                // Max_Features_Returned becomes the junction limit, which NettraceResultExtractor
                // applies to the combined count of preset, junction and edge results, not to
                // junctions alone.
                description.setJunctionLimit(request.getMax_Features_Returned());
                description.setTimeoutMillis(request.getTimeout_In_Milliseconds());

                // Flags and barriers are added only after the session exists, because
                // createFlagEntry passes it to getLayerFeatureClassId to resolve each layer's
                // feature class id.
                addJunctionFlags(description);
                addEdgeFlags(description);
                addJunctionBarriers(description);
                addEdgeBarriers(description);

                return description;
            }
        } catch (RuntimeException e) {
            throw context.getUncheckedException(e, ELogCode.ERROR_HANDLER, "Converting nettrace run analysis request to analysis description failed.");
        }
    }

    /**
     * Junction flags take precedence over edge flags, and within the chosen list only the first
     * flag of the first group is read. A group whose inner flag list is empty raises
     * IndexOutOfBoundsException, which the caller's catch also wraps.
     */
    private Type_Layer_Info_Remote getFirstFlagLayerInfo() {
        if (!request.getJunction_Flags().isEmpty()) {
            return request.getJunction_Flags().get(0)
                    .getNettrace_Flags().get(0).getLayer_Info_Remote();
        } else if (!request.getEdge_Flags().isEmpty()) {
            return request.getEdge_Flags().get(0)
                    .getNettrace_Flags().get(0).getLayer_Info_Remote();
        } else {
            throw new IllegalArgumentException("There are no junction or edge flags set in the nettrace run analysis request!");
        }
    }

    /**
     * Both names are checked before the registry lookup, so a void service or map name fails with
     * an invalid-arguments error and never reaches MapWrapperRegistry.
     */
    private static MapWrapper getMapWrapper(ISoeContext context, String serviceName, String mapName) {
        if (Objects.isVoid(serviceName)) {
            throw context.getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS, "service name is missing)");
        }
        if (Objects.isVoid(mapName)) {
            throw context.getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS,
                    "name of the map (dataframe) is missing)");
        }
        return MapWrapperRegistry.getOtherServiceWrapper(context, serviceName, mapName);
    }

    private void addJunctionFlags(TraceSession description) {
        if (request.getJunction_Flags().isEmpty()) {
            return;
        }

        // Only the first junction-flag group is walked. Its entries go to the session's upstream
        // collection, and entries that failed to resolve (null) are skipped.
        for (Object flag : request.getJunction_Flags().get(0).getNettrace_Flags()) {
            ClassedFeatureKey entry = createFlagEntry((Type_Nettrace_Flag) flag, description);
            if (entry != null) {
                description.addUpstream(entry);
            }
        }

    }

    /**
     * Builds a LocatedFeatureKey holding the flag's layer id, the feature class id behind that
     * layer and the object id, plus XY when a selection point is present. An IOException while
     * resolving the feature class is logged as a severe map error and yields null, so that one
     * flag is dropped and the request still succeeds.
     */
    private ClassedFeatureKey createFlagEntry(Type_Nettrace_Flag flag, TraceSession description) {
        try {
            int layerId = flag.getLayer_Info_Remote().getLayerId();
            LocatedFeatureKey entry = new LocatedFeatureKey();
            entry.setNativeLayerId(flag.getLayer_Info_Remote().getLayerId());
            entry.setFeatureClassId(NetworkBarrierBuilder.getLayerFeatureClassId(layerId, description, context));
            entry.setFeatureId(flag.getObjectId());
            if (null != flag.getSelection_Point()) {
                entry.setXY(flag.getSelection_Point().getX(), flag.getSelection_Point().getY());
            }
            return entry;
        } catch (IOException e) {
            context.getLog().severe(ELogCategory.MAP, e);
        }
        return null;
    }

    private void addEdgeFlags(TraceSession description) {
        if (request.getEdge_Flags().isEmpty()) {
            return;
        }

        // Edge flags go to the downstream collection, which NettraceResultExtractor reports as
        // edge results ahead of any traced edges.
        for (Object flag : request.getEdge_Flags().get(0).getNettrace_Flags()) {
            ClassedFeatureKey entry = createFlagEntry((Type_Nettrace_Flag) flag, description);
            if (entry != null) {
                description.addDownstream(entry);
            }
        }

    }

    private void addJunctionBarriers(TraceSession description) {
        if (request.getJunction_Barriers().isEmpty()) {
            return;
        }

        // Junction barriers are stored with addJunction and edge barriers with addEdge;
        // NetworkBarrierBuilder copies these two collections when it is constructed.
        for (Object flag : request.getJunction_Barriers().get(0).getNettrace_Flags()) {
            ClassedFeatureKey entry = createFlagEntry((Type_Nettrace_Flag) flag, description);
            if (entry != null) {
                description.addJunction(entry);
            }
        }

    }

    private void addEdgeBarriers(TraceSession description) {
        if (request.getEdge_Barriers().isEmpty()) {
            return;
        }

        for (Object flag : request.getEdge_Barriers().get(0).getNettrace_Flags()) {
            ClassedFeatureKey entry = createFlagEntry((Type_Nettrace_Flag) flag, description);
            if (entry != null) {
                description.addEdge(entry);
            }
        }

    }
}
