/*
 * Prepares barriers for a trace and writes trace results into the run-analysis response. An
 * instance copies the session's junction and edge barrier entries when it is constructed.
 * createBarriers adds each of those entries to a new SelectionSetBarriers object by feature class
 * id and object id. The static getLayerFeatureClassId resolves a layer id to its feature class id
 * when flag and barrier entries are built. populateResponse fills a fresh feature array with
 * junction results and then edge results.
 */
package com.tormerel.handler.nettrace;

import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.geodatabase.IGeometricNetwork;
import com.esri.arcgis.networkanalysis.ISelectionSetBarriers;
import com.esri.arcgis.networkanalysis.SelectionSetBarriers;
import com.tormerel.comm.beans.ssc.Array_Of_Nettrace_Results;
import com.tormerel.comm.beans.ssc.Type_Nettrace_Result;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Nettrace_Run_Analysis;
import com.tormerel.trace.model.ClassedFeatureKey;
import com.tormerel.trace.model.FeatureKey;
import com.tormerel.trace.model.TraceResults;
import com.tormerel.trace.model.TraceSession;
import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Creates an IEIDBarrier (ISelectionSetBarriers) from junction and edge elements specified
 * in nettrace run analysis parameters.
 */
class NetworkBarrierBuilder {

    private final TraceSession description;

    private final ISoeContext context;

    private final List junctions;

    private final List edges;

    NetworkBarrierBuilder(TraceSession description, IGeometricNetwork network, ISoeContext context) {
        this.description = description;
        this.context = context;

        // Copies are taken here, so barriers must be in the session before this builder is
        // created; entries added later are not used.
        this.junctions = new ArrayList<>(description.getJunctions());
        this.edges = new ArrayList<>(description.getEdges());
    }

    final ISelectionSetBarriers createBarriers() throws IOException {
        ISelectionSetBarriers barriers = context.createObject(ISelectionSetBarriers.class,
                SelectionSetBarriers.class);
        // Released later rather than immediately, because the barriers object is returned to the
        // caller.
        context.releaseLater(barriers);

        addBarriers(junctions, barriers);
        addBarriers(edges, barriers);

        return barriers;
    }

    private void addBarriers(List barriers, ISelectionSetBarriers selectionSet) throws IOException {
        // An empty list returns early, so no log line is written for it.
        if (barriers.isEmpty()) {
            return;
        }

        context.getLog().fine(ELogCategory.HANDLER, String.format("Setting %dx barriers to selection set", barriers.size()));

        for (Iterator iterator = barriers.iterator(); iterator.hasNext();) {
            ClassedFeatureKey elementy = (ClassedFeatureKey) iterator.next();
            // Each entry is added by feature class id and object id, not by layer id; the class id
            // was resolved through getLayerFeatureClassId when the entry was created.
            selectionSet.add(elementy.getFeatureClassId(), elementy.getFeatureId());
        }
    }

    /**
     * Looks up the layer tree node for the layer id and loads its layer through the context. The
     * casts require a ConfigurableLayer backed by an IFeatureLayer; any other node type raises
     * ClassCastException.
     */
    static int getLayerFeatureClassId(int referenceLayerId, TraceSession description, ISoeContext context)
            throws IOException {
        ConfigurableLayer nodeLayerDesc = (ConfigurableLayer)
                description.getIndex().getNetwork().getLayerTree().getNode(referenceLayerId);
        IFeatureLayer featureLayer = (IFeatureLayer) nodeLayerDesc.getLayer(context);

        return featureLayer.getFeatureClass().getFeatureClassID();
    }

    static void populateResponse(ISoeContext context, TraceResults results, Type_Subresponse_Nettrace_Run_Analysis response) {
        try {
            // The feature array is replaced first, so the response holds only results from this
            // call, and an empty array when there are none.
            response.setFeatures(new Array_Of_Nettrace_Results());

            if (results.getWarnings().isEmpty()) {
            }

            // Junction results are appended before edge results; a layer that has both gets two
            // separate entries, one from each pass.
            addJunctionResults(results, response);
            addEdgeResults(results, response);
        } catch (RuntimeException e) {
            // Any runtime failure while building the response is rethrown through the context as a
            // handler error.
            throw context.getUncheckedException(e, ELogCode.ERROR_HANDLER, "Converting nettrace run analysis result to JSON response failed.");
        }
    }

    private static void addJunctionResults(TraceResults results, Type_Subresponse_Nettrace_Run_Analysis response) {
        for (Iterator entries = results.getJunctionKeys().entrySet().iterator(); entries.hasNext();) {
            Map.Entry entry = (Map.Entry) entries.next();
            Type_Nettrace_Result result = new Type_Nettrace_Result();
            // The map key becomes the result's layer id as a string, and each FeatureKey in the
            // value set adds its feature id to the object ids.
            result.setLayerId(String.valueOf(entry.getKey()));
            for (Iterator keys = ((Set) entry.getValue()).iterator(); keys.hasNext();) {
                FeatureKey key = (FeatureKey) keys.next();
                result.getObjectIds().add(Integer.valueOf(key.getFeatureId()));
            }

            response.getFeatures().getNettrace_Results().add(result);
        }
    }

    private static void addEdgeResults(TraceResults results, Type_Subresponse_Nettrace_Run_Analysis response) {
        for (Iterator entries = results.getEdgeKeys().entrySet().iterator(); entries.hasNext();) {
            Map.Entry entry = (Map.Entry) entries.next();
            Type_Nettrace_Result response_result = new Type_Nettrace_Result();
            // Same conversion as for junctions, applied to the edge map; its entries follow all
            // junction entries in the array.
            response_result.setLayerId(String.valueOf(entry.getKey()));
            for (Iterator keys = ((Set) entry.getValue()).iterator(); keys.hasNext();) {
                FeatureKey key = (FeatureKey) keys.next();
                response_result.getObjectIds().add(Integer.valueOf(key.getFeatureId()));
            }

            response.getFeatures().getNettrace_Results().add(response_result);
        }
    }
}
