/*
 * Turns network trace definitions into AnalysisElement entries, one per definition and in input
 * order, carrying the network id, label, start label and barrier label. Each label prefers the
 * layer name of the first start or barrier table and falls back to that table's name when reading
 * the layer throws. A null or empty input yields an empty list.
 */
package com.tormerel.functions.impl.nettrace.style;

import com.tormerel.core.connectivity.elements.AnalysisElement;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.nettrace.geonis.definitions.NetworkTraceDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TraceResultMapper {

    private TraceResultMapper() {
        // static utility class
    }

    public static List<AnalysisElement> convertAll(List<NetworkTraceDefinition> traceDefinitons) {
        if (CollectionUtils.isEmpty(traceDefinitons)) {
            return Collections.emptyList();
        }

        List<AnalysisElement> availableNetworks = new ArrayList<>();
        for (NetworkTraceDefinition trace : traceDefinitons) {
            availableNetworks.add(convert(trace));
        }

        return availableNetworks;
    }

    private static AnalysisElement convert(NetworkTraceDefinition trace) {
        return new AnalysisElement(trace.getNetworkId(), trace.getLabel(), startLabel(trace), barrierLabel(trace));
    }

    private static String barrierLabel(NetworkTraceDefinition trace) {
        try {
            // A definition without barriers gets an empty barrier label.
            return trace.hasBarriers() ? trace.getBarrierTables().get(0).getLayer().getName() : "";

        } catch (Exception e) {
            // The error is logged, and the fallback reads only the table name, so a layer that
            // cannot be read still leaves a usable label.
            Logs.FUNCTIONS_NETTRACE.error(e);
            return trace.hasBarriers() ? trace.getBarrierTables().get(0).getTableName() : "";
        }
    }

    private static String startLabel(NetworkTraceDefinition trace) {
        try {
            // Always the first start table, even when the definition lists several.
            return trace.getStartTables().get(0).getLayer().getName();

        } catch (Exception e) {
            Logs.FUNCTIONS_NETTRACE.error(e);
            return trace.getStartTables().get(0).getTableName();
        }
    }
}
