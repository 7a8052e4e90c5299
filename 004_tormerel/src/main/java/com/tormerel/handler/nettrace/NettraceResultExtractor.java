/*
 * Turns the element-id enumerations from a network trace into TraceResults. extractResults binds
 * an EID helper to the network class's geometric network and records the session's edge flags as
 * edge results. It then walks the first junction enumeration and then the first edge enumeration.
 * Each feature is mapped to the layer ids whose feature class matches it, and it is kept if the
 * session tracks no visited layers or if at least one of those layers is visited. A single counter
 * and a single deadline are shared by all three steps, so the junction limit and the timeout bound
 * the whole extraction, and a warning is recorded when an enumeration is cut short.
 */
package com.tormerel.handler.nettrace;

import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.geodatabase.IEnumNetEID;
import com.esri.arcgis.geodatabase.IFeature;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IFeatureClassProxy;
import com.esri.arcgis.geodatabase.INetworkClass;
import com.esri.arcgis.networkanalysis.EIDHelper;
import com.esri.arcgis.networkanalysis.IEIDHelper;
import com.esri.arcgis.networkanalysis.IEIDInfo;
import com.esri.arcgis.networkanalysis.IEnumEIDInfo;
import com.tormerel.comm.util.Objects;
import com.tormerel.trace.model.ClassedFeatureKey;
import com.tormerel.trace.model.TraceResults;
import com.tormerel.trace.model.TraceSession;
import com.tormerel.trace.model.TraceWarning;
import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extracts junctions and edges returned by Esri's API, filters them, and converts them to the result model.
 */
final class NettraceResultExtractor {

    private final TraceSession description;
    private final ISoeContext context;
    private INetworkClass networkClass;
    private IEnumNetEID[] junctionEids;
    private IEnumNetEID[] edgeEids;

    /**
     * Results added so far across presets, junctions and edges; both loops compare it against the
     * junction limit.
     */
    private int count;
    /**
     * Absolute wall-clock time in milliseconds, set once in extractResults; neither loop fetches
     * further elements once it has passed.
     */
    private long deadline;

    NettraceResultExtractor(TraceSession description, INetworkClass networkClass, IEnumNetEID[] junctionEids, IEnumNetEID[] edgeEids, ISoeContext context) {
        this.description = description;
        this.networkClass = networkClass;
        // The arrays are copied, so later changes to the caller's arrays do not affect extraction;
        // the enumerations inside them are shared.
        this.junctionEids = Arrays.copyOf(junctionEids, junctionEids.length);
        this.edgeEids = Arrays.copyOf(edgeEids, edgeEids.length);
        this.context = context;
    }

    /**
     * Extracts output junctions and edges of trace session from the trace output model.
     *
     * @return The extracted trace results
     */
    final TraceResults extractResults() throws IOException {
        IEIDHelper helper = null;
        try {
            logMessage("Extracting the results, using timeout " + description.getTimeoutMillis() + " ms.");

            // setup helper object
            IEIDHelper newHelper = context.createObject(IEIDHelper.class, EIDHelper.class);
            // Features are requested without geometries, since only each feature's class and
            // object id are read.
            newHelper.setGeometricNetworkByRef(networkClass.getGeometricNetwork());
            newHelper.setReturnFeatures(true);
            newHelper.setReturnGeometries(false);
            helper = newHelper;

            // Example: a 5000 ms timeout started at time T gives a deadline of T+5000, and each
            // loop stops at the first element fetched at or after that time.
            deadline = System.currentTimeMillis() + description.getTimeoutMillis();

            // extract the results from IEnumEIDInfo instance and the source nettrace analysis description
            TraceResults results = new TraceResults();
            // Presets are added without checking the limit, so every edge flag appears in the
            // results. They still use up part of the limit: with limit 100 and 2 edge flags, about
            // 98 traced results remain.
            addPresetEntries(results);
            extractJunctions(helper, results);
            extractEdges(helper, results);

            return results;
        } finally {
            context.releaseImmediately(helper);
        }
    }

    private void extractJunctions(IEIDHelper helper, TraceResults session) throws IOException {
        logMessage("Extracting junctions.");
        // Only the first enumeration in junctionEids is read; reset positions it at the start
        // before iterating.
        IEnumEIDInfo eidInfoEnum = helper.createEnumEIDInfo(junctionEids[0]);
        eidInfoEnum.reset();

        // Caches the resolved layer ids per feature-class key for this loop, so resolveLayerIds
        // and its layer tree scan run once per key rather than once per feature.
        Map relevanceHints = new HashMap();

        IEIDInfo eidInfo;
        // next() is called before the limit and deadline tests. When either test stops the loop,
        // eidInfo still holds an unprocessed element, and that non-null value triggers the warning
        // below; an exhausted enumeration leaves it null.
        for (; (eidInfo = eidInfoEnum.next()) != null &&
                count < description.getJunctionLimit() &&
                System.currentTimeMillis() < deadline;) {
            IFeature feature = eidInfo.getFeature();
            IFeatureClassProxy featureClass = new IFeatureClassProxy(feature.esri_getClass());

            // resolve feature layer relationship
            if (!relevanceHints.containsKey(featureClass)) {
                relevanceHints.put(featureClass, resolveLayerIds(featureClass));
            }

            List layerIds = (List) relevanceHints.get(featureClass);
            if (isRelevant(layerIds)) {
                // A feature whose class backs several layers is added once per layer and counted
                // each time, so count can exceed the limit: with limit 10, count 9 and two layers,
                // count ends at 11.
                for (Integer id : (List<Integer>) layerIds) {
                    session.addJunction(id.intValue(), feature.getOID());
                    count++;
                }
            }
        }
        if (eidInfo != null) {
            session.addWarning(TraceWarning.NOT_ALL_JUNCTIONS_RETURNED);
        }
    }

    private void extractEdges(IEIDHelper helper, TraceResults session) throws IOException {
        logMessage("Extracting edges.");
        IEnumEIDInfo eidInfoEnum = helper.createEnumEIDInfo(edgeEids[0]);
        eidInfoEnum.reset();

        Map relevanceHints = new HashMap();

        IEIDInfo eidInfo;
        // This loop uses the same junction limit and the count left over from presets and
        // junctions. If junctions already reached the limit, the first edge fetched ends the loop
        // and NOT_ALL_EDGES_RETURNED is added.
        for (; (eidInfo = eidInfoEnum.next()) != null &&
                count < description.getJunctionLimit() &&
                System.currentTimeMillis() < deadline;) {
            IFeature feature = eidInfo.getFeature();
            IFeatureClassProxy featureClass = new IFeatureClassProxy(feature.esri_getClass());

            // resolve feature layer relationship
            if (!relevanceHints.containsKey(featureClass)) {
                relevanceHints.put(featureClass, resolveLayerIds(featureClass));
            }

            List layerIds = (List) relevanceHints.get(featureClass);
            if (isRelevant(layerIds)) {
                for (Integer id : (List<Integer>) layerIds) {
                    addResult(id.intValue(), feature.getOID(), session);
                }
            }
        }
        if (eidInfo != null) {
            session.addWarning(TraceWarning.NOT_ALL_EDGES_RETURNED);
        }
    }

    private void addPresetEntries(TraceResults session) {
        // Downstream entries are the request's edge flags; each one is recorded as an edge under
        // its native layer id.
        for (Object item : description.getDownstream()) {
            ClassedFeatureKey entry = (ClassedFeatureKey) item;
            addResult(entry.getNativeLayerId(), entry.getFeatureId(), session);
        }
    }

    private void addResult(int layerId, int featureId, TraceResults session) {
        session.addEdge(layerId, featureId);
        count++;
    }

    /**
     * A void layer list means the feature class matched no layer, so the feature is not relevant.
     * When no layers are marked visited, every resolved feature counts; otherwise a single visited
     * layer among the ids is enough.
     */
    private boolean isRelevant(List layerIds) {
        if (Objects.isVoid(layerIds)) {
            return false;
        }
        if (!description.hasVisited()) {
            return true;
        }
        for (Integer i : (List<Integer>) layerIds) {
            if (description.isVisited(i.intValue())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The session index maps layer ids to feature class ids. A class id already in the index
     * returns its layer ids at once. Otherwise every feature layer in the layer tree whose feature
     * class equals this one is recorded in the index and collected, so later lookups take the
     * first branch. A class that matches no layer is logged at info level and gets an empty list,
     * which isRelevant rejects, and nothing is stored for it.
     */
    private List resolveLayerIds(IFeatureClass featureClass) throws IOException {
        if (description.getIndex().hasValue(Integer.valueOf(featureClass.getObjectClassID()))) {
            return description.getIndex().getKeysForValue(Integer.valueOf(featureClass.getObjectClassID()));
        } else {
            List result = new ArrayList();
            for (Object item : description.getIndex().getNetwork().getLayerTree().getNodes().entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                // The configured type is checked first, and the instanceof test on the loaded
                // layer guards the cast before the feature classes are compared.
                if (((ConfigurableLayer) entry.getValue()).isLayerOfType(IFeatureLayer.class)) {
                    ILayer esriLayer;
                    if ((esriLayer = ((ConfigurableLayer) entry.getValue()).getLayer(context)) instanceof IFeatureLayer && featureClass.equals(((IFeatureLayer) esriLayer).getFeatureClass())) {
                        description.getIndex().put(((Integer) entry.getKey()).intValue(), Integer.valueOf(featureClass.getObjectClassID()));
                        result.add(entry.getKey());
                    }
                }
            }

            if (result.isEmpty()) {
                context.getLog().info(ELogCategory.HANDLER, new StringBuilder().append("Feature class ").append(featureClass.getAliasName()).append(" could not be resolved to the Mapworks feature layer.").toString());
            }

            return result;
        }
    }

    private void logMessage(String message) {
        context.getLog().fine(ELogCategory.HANDLER, message);
    }
}
