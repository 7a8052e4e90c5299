/*
 * Decides whether a layer's service accepts case-insensitive queries that use UPPER by sending a
 * test request; any exception counts as no support. Outcomes are shared through a static map keyed
 * by workspace UUID, so layers in the same workspace reuse one probe result. evaluate is the only
 * place the result is set. Until it is set, isTrue reports support.
 */
package com.tormerel.functions.geoserver.agsrest.layer;

import com.tormerel.core.util.L;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.requests.UpperQueryRequest;
import com.tormerel.functions.impl.querying.tools.QueryTools;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.BooleanUtils;

class FeatureLayerRestSupportUpperQueries implements FeatureLayerRestSupport {

    /**
     * Static, so it is shared by every instance and every layer that has a workspace UUID.
     */
    private static final Map<String, Boolean> upperCache = new HashMap<>();

    private final FeatureLayerRest layer;
    private Boolean result;

    public FeatureLayerRestSupportUpperQueries(FeatureLayerRest layer) {
        this.layer = layer;
    }

    public void evaluate() {
        Boolean result = null;

        // When querying is disabled or no queryable string field exists, result stays null.
        // isEvaluated then stays false, and isTrue keeps returning true.
        if (layer.isQueryEnabled() && FeatureLayerRestFinder.findStringField(layer).isPresent()) {
            if (layer.hasUuidWorkspace() && upperCache.containsKey(layer.getUuidWorkspace())) {
                result = upperCache.get(layer.getUuidWorkspace());
            }
            if (result == null) {
                // A layer without a workspace UUID sends a new probe on every evaluate call.
                result = supportsUpper();
                if (layer.hasUuidWorkspace()) {
                    synchronized (upperCache) {
                        upperCache.put(layer.getUuidWorkspace(), result);
                    }
                }
            }
            if (result && Logs.GEOSERVER.isTraceEnabled()) {
                Logs.GEOSERVER.trace("Service '" + layer.getMapService().toString() + "'" + //
                        ", " + " Layer '" + layer.getName() + "'" + " supports case insensitive search (UPPER)");
            }
        }
        this.result = result;
    }

    private boolean supportsUpper() {
        try {
            // The request is built only to test acceptance; its result is discarded.
            layer.getMapService().query(QueryTools.toQuery(new UpperQueryRequest(layer)));
            return true;
        } catch (Exception e) {
            L.log(e);
            if (Logs.GEOSERVER.isDebugEnabled()) {
                ThrowableUtil.log(Logs.GEOSERVER, //
                        "REST Layer " + layer.getName() + " does not support UPPER.", null, ELogLevel.DEBUG);
            }
        }
        return false;
    }

    @Override
    public boolean isEvaluated() {
        return this.result != null;
    }

    @Override
    public boolean isTrue() {
        // not evaluated yet: assume UPPER is supported
        if (!this.isEvaluated()) {
            // Callers therefore try UPPER before any probe has run.
            return true;
        }
        return BooleanUtils.isTrue(this.result);
    }
}
