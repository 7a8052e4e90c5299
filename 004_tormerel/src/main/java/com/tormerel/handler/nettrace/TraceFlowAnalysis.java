/*
 * Runs a trace flow solve on the geometric network behind the session's indexed layer and extracts
 * trace results. runAnalysis works in a fixed order: it checks for flags, builds the solver and
 * attaches the network, adds junction flags from the upstream list and edge flags from the
 * downstream list, adds any barriers, runs the solver call the operation selects, then hands the
 * out-parameters to the extractor. The solver, network class and result arrays are fields filled
 * during that call.
 */
package com.tormerel.handler.nettrace;

import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.geodatabase.EnumNetEIDArray;
import com.esri.arcgis.geodatabase.IEnumNetEID;
import com.esri.arcgis.geodatabase.INetworkClass;
import com.esri.arcgis.geodatabase.INetworkClassProxy;
import com.esri.arcgis.networkanalysis.EdgeFlag;
import com.esri.arcgis.networkanalysis.IEdgeFlag;
import com.esri.arcgis.networkanalysis.IJunctionFlag;
import com.esri.arcgis.networkanalysis.INetFlag;
import com.esri.arcgis.networkanalysis.INetSolver;
import com.esri.arcgis.networkanalysis.ITraceFlowSolverGEN;
import com.esri.arcgis.networkanalysis.JunctionFlag;
import com.esri.arcgis.networkanalysis.TraceFlowSolver;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.trace.model.ClassedFeatureKey;
import com.tormerel.trace.model.NetworkOperation;
import com.tormerel.trace.model.TraceResults;
import com.tormerel.trace.model.TraceSession;

/**
 * Controller for the <code>ITraceFlowSolver.FindFlowElements()</code> and
 * <code>ITraceFlowSolver.FindFlowUnreachedElements()</code> methods.
 * <p>
 * The trace may be bound by barriers specified in the <code>TraceSession</code>
 * object.
 */
public final class TraceFlowAnalysis {

    private final ISoeContext context;
    private final TraceSession request;

    private INetworkClass networkClass;
    private ITraceFlowSolverGEN solver;
    private INetSolver netSolver;
    private IEnumNetEID[] resultEids;
    private IEnumNetEID[] resultEdgeEids;

    public TraceFlowAnalysis(TraceSession request, ISoeContext context) {

        this.request = request;
        this.context = context;
    }

    final TraceResults runAnalysis() {
        try {
            // Validate....
            if (request.getUpstream().isEmpty() && request.getDownstream().isEmpty()) {
                // Validation fails only when both flag lists are empty; the
                // IllegalArgumentException passes the catch below unchanged because it is a
                // RuntimeException.
                logInfo("There are no flags (junction, edge) for the trace flow analysis!");
                throw new IllegalArgumentException("There are no flags (junction, edge) for the trace flow analysis!");
            }

            logInfo("Setting up the geometric network and the traceflowsolver object");

            solver = context.createObject(ITraceFlowSolverGEN.class, TraceFlowSolver.class);
            // The same solver object is used through both interfaces; INetSolver is the one that
            // takes the network and the barriers.
            netSolver = (INetSolver) solver;

            int classId = request.getIndex().getId();
            // The ID of the session index selects a node in the network's layer tree, and that
            // node must be a ConfigurableLayer for the cast to succeed.
            ConfigurableLayer configurableLayer = (ConfigurableLayer) request.getIndex().getNetwork().getLayerTree().getNode(classId);
            IFeatureLayer featureLayer = (IFeatureLayer) configurableLayer.getLayer(context);
            networkClass = null;
            // A ClassCastException while wrapping the feature class or attaching its network is
            // reported as a data error naming the layer; other failures fall through to the outer
            // catch.
            try {
                networkClass = new INetworkClassProxy(featureLayer.getFeatureClass());
                netSolver.setSourceNetworkByRef(networkClass.getGeometricNetwork().getNetwork());
            } catch (ClassCastException e) {
                throw context.getUncheckedException(e, ELogCode.ERROR_DATA,
                        "Feature layer " + featureLayer.getName() + " not part of a geometric network.");
            }

            // Flags are added only after the source network is attached.
            setJunctionFlags();
            setEdgeFlags();

            // Barriers come from the session's junction and edge barrier lists, which are separate
            // from the flag lists; when both are empty, no barrier set is passed.
            if (request.getJunctions().isEmpty() && request.getEdges().isEmpty()) {
                logInfo("There are no barriers (junction, edge) in the analysis");
            } else {
                netSolver.setSelectionSetBarriersByRef(new NetworkBarrierBuilder(
                        request,
                        networkClass.getGeometricNetwork(),
                        context).createBarriers());
            }

            logInfo("Solving");
            // One-element arrays act as out-parameters for the solver calls; each starts with a
            // freshly created enumeration, and that is what reaches the extractor if no solver
            // call runs.
            resultEids = new IEnumNetEID[]{context.createObject(IEnumNetEID.class, EnumNetEIDArray.class)};
            resultEdgeEids = new IEnumNetEID[]{context.createObject(IEnumNetEID.class, EnumNetEIDArray.class)};

            NetworkOperation type = request.getOperation();
            int depth;
            // Request depth 1 maps to 0 and 2 maps to 1; every other value, including 0 or 3, maps
            // to 2.
            switch (request.getDepth()) {
                case 1:
                    depth = 0;
                    break;
                case 2:
                    depth = 1;
                    break;
                default:
                    depth = 2;
                    break;
            }

            switch (type) {
                case TRACE_UPSTREAM:
                case TRACE_DOWNSTREAM:
                    // Only the directional traces turn indeterminate flow off; FIND_CONNECTED
                    // leaves the solver's setting as it is.
                    solver.setTraceIndeterminateFlow(false);

                    solver.findFlowElements(
                            toSolverMode(type),
                            depth,
                            resultEids,
                            resultEdgeEids);
                    break;
                case FIND_CONNECTED:
                    solver.findFlowElements(
                            toSolverMode(type),
                            depth,
                            resultEids,
                            resultEdgeEids);
                    break;
                case FIND_DISCONNECTED:
                    // FIND_DISCONNECTED asks for the elements the flags cannot reach rather than
                    // those they reach.
                    solver.findFlowUnreachedElements(
                            toSolverMode(type),
                            depth,
                            resultEids,
                            resultEdgeEids);
                    break;
                default:
                    // An unsupported operation is only logged, and extraction still runs on the
                    // unfilled result arrays.
                    logInfo(String.format("Unsupported analysis type: %s.", type));
                    break;
            }
            NettraceResultExtractor extractor = new NettraceResultExtractor(
                    request,
                    networkClass,
                    resultEids,
                    resultEdgeEids,
                    context);
            return extractor.extractResults();
        } catch (Exception e) {
            // Every failure is logged, runtime exceptions are rethrown as they are, and checked
            // ones are wrapped in IllegalStateException; the finally block logs completion on both
            // paths.
            logInfo(String.format("Failed: %s", e));
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new IllegalStateException("Trace flow analysis failed.", e);
        } finally {
            logInfo("Done!");
        }
    }

    /**
     * Create and associate <code>IJunctionFlag</code> objects with the solver.
     */
    private void setJunctionFlags() {
        if (request.getUpstream().isEmpty()) {
            logInfo("There are no junction flags in the analysis");
            return;
        }

        logInfo("Setting the junction flags: " + request.getUpstream().size());

        // Each upstream key becomes one junction flag, registered with the context for later
        // release; the sub ID is always 0, and the array type needs createObject to return a
        // JunctionFlag.
        JunctionFlag[] junctionFlags = new JunctionFlag[request.getUpstream().size()];
        for (int i = 0; i < request.getUpstream().size(); i++) {
            INetFlag netFlag = (INetFlag) context.createObject(IJunctionFlag.class, JunctionFlag.class);
            context.releaseLater(netFlag);
            netFlag.setUserClassID(request.getUpstream().get(i).getFeatureClassId());
            netFlag.setUserID(request.getUpstream().get(i).getFeatureId());
            netFlag.setUserSubID(0);

            junctionFlags[i] = (JunctionFlag) netFlag;
        }
        solver.putJunctionOrigins(junctionFlags);
    }

    /**
     * Create and associate <code>IEdgeFlags</code> with the solver.
     */
    private void setEdgeFlags() {
        if (request.getDownstream().isEmpty()) {
            logInfo("There are no edge flags in the analysis");
            return;
        }
        logInfo("Setting the edge flags: " + request.getDownstream().size());

        // Each downstream key becomes one edge flag, released later through the context like the
        // junction flags.
        EdgeFlag[] edgeFlags = new EdgeFlag[request.getDownstream().size()];
        for (int i = 0; i < request.getDownstream().size(); i++) {
            INetFlag netFlag = (INetFlag) context.createObject(IEdgeFlag.class, EdgeFlag.class);
            context.releaseLater(netFlag);
            ClassedFeatureKey key = request.getDownstream().get(i);
            netFlag.setUserClassID(key.getFeatureClassId());
            netFlag.setUserID(key.getFeatureId());
            // The key's X value, narrowed to float, sets the flag's position on the edge.
            netFlag.setUserSubID(0);
            ((IEdgeFlag) netFlag).setPosition((float) key.getX());
            edgeFlags[i] = (EdgeFlag) netFlag;
        }
        solver.putEdgeOrigins(edgeFlags);
    }

    /**
     * Convert from the SOE type mode to the tracesolver constant.
     */
    private static int toSolverMode(NetworkOperation type) {

        // TRACE_DOWNSTREAM gives 2, TRACE_UPSTREAM gives 1, and every other operation, including
        // FIND_CONNECTED and FIND_DISCONNECTED, gives 0.
        switch (type) {
            case TRACE_DOWNSTREAM:
                return 2;
            case TRACE_UPSTREAM:
                return 1;
            default:
                return 0;
        }
    }

    private void logInfo(String message) {
        // All progress and failure messages go out at fine level under the HANDLER category.
        context.getLog().fine(ELogCategory.HANDLER, message);

    }
}
