/*
 * Builds one extension result per enabled functionality in the project's service map, and gives
 * every result the same replacement candidate. A null project yields an empty list, while a
 * project with no enabled entries yields one GLOBAL fallback that has no service and carries an
 * error.
 */
package com.tormerel.functions.geoserver.agsrest.soe;

import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.Service;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;

public class ExtensionResultFactory {

    private ExtensionResultFactory() {
    }

    public static List<ExtensionResult<LocalServiceType>> createResults(Project project) {
        if (project == null) {
            return new ArrayList<>();
        }
        final List<ExtensionResult<LocalServiceType>> results = new ArrayList<>();
        final ServiceFunctionalityMap functionalities = new ServiceFunctionalityMap(project);
        // Computed once before the loop so that every result failing its own SOE check falls back
        // to the same service, the first one in map order whose check passes.
        final Optional<Pair<AbstractRestLayer, Functionality>> availableExtensionService = functionalities.getFirstSoeService();
        for (Map.Entry<Service, Functionality> functionality : functionalities.getFunctionalities().entrySet()) {
            final Functionality key = functionality.getValue();
            // ONPREMISE_SERVICE is the only disabled functionality, so services registered only
            // through the on-premise list get no result of their own.
            if (key.isEnabled()) {
                // Each enabled service must resolve to an AbstractRestLayer; otherwise the cast
                // throws ClassCastException and the call returns no list at all.
                final ExtensionResult<LocalServiceType> result = new ExtensionServiceResult(key, (AbstractRestLayer) MapServiceLookup.fromService(functionality.getKey()), availableExtensionService, project.getName());
                results.add(result);
            }
        }
        // if no configuration found in project config file provide at least a global fallback
        if (results.isEmpty()) {
            results.add(createGlobalFallback(project));
        }
        return results;
    }

    private static ExtensionServiceResult createGlobalFallback(Project project) {
        return new ExtensionServiceResult(Functionality.GLOBAL, null, Optional.empty(), project.getName()) ;
    }
}
