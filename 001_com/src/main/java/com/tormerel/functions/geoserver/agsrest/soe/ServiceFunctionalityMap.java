/*
 * Maps each service referenced by the project's configuration to the functionality it was
 * configured for, and finds SOE-capable services among them. The constructor fills an
 * insertion-ordered map by reading each configuration type in a fixed order, and it skips entries
 * with a null service. ExtensionResultFactory then reads the map through getFunctionalities and
 * getFirstSoeService, and getGlobalService finds the GLOBAL entry. A null project leaves the map
 * empty.
 */
package com.tormerel.functions.geoserver.agsrest.soe;

import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.AGS_FEATURE_SERVICE_Config;
import com.tormerel.core.config.project.AGS_HOSTED_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_EDIT_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_EPAPER_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_EXTRACT_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_MAPEXPORT_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_PRINT_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_SERVICE_Config;
import com.tormerel.core.config.project.BING_MAPSERVICE_Config;
import com.tormerel.core.config.project.MAPELEMENTS_Config;
import com.tormerel.core.config.project.OGC_MAPSERVICE_WMTS_Config;
import com.tormerel.core.config.project.OSM_MAPSERVICE_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.config.project.TOOL_UPLOAD_GEODATA_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

public class ServiceFunctionalityMap {

    private final Project project;

    /**
     * Insertion-ordered so that the first SOE-capable entry and the first GLOBAL entry are well
     * defined. A later put for a key already present replaces its functionality but keeps its
     * position. For example, a service registered as GLOBAL by the map elements and again as
     * TOOL_PRINT stays first in order with TOOL_PRINT, and getGlobalService no longer finds it.
     */
    private final LinkedHashMap<Service, Functionality> functionalityByService = new LinkedHashMap<>();

    public ServiceFunctionalityMap(Project project) {
        this.project = project;
        registerAll();
    }

    /**
     * Returns the internal map itself, not a copy, so changes made by a caller alter this
     * instance.
     */
    LinkedHashMap<Service, Functionality> getFunctionalities() {
        return this.functionalityByService;
    }

    public boolean isEmpty() {
        return functionalityByService.isEmpty();
    }

    /**
     * Runs from the constructor; with a null project nothing is registered, so every query sees an
     * empty map.
     */
    private void registerAll() {
        if (null == project) {
            return;
        }
        registerMapElements(); // must occur first since manually configured services should take precedence over mapElements service
        registerWmtsServices();
        registerOsmServices();
        registerBingServices();
        registerFeatureServices();
        registerHostedServices();
        registerUploadServices();
        registerGeoprocessingServices();
        registerEditServices();
        registerEpaperServices();
        registerExtractServices();
        registerMapExportServices();
        registerPrintServices();
        // On-premise services come last and only add services not registered above, so a service
        // also listed here keeps its functionality.
        registerOnPremiseServices();
    }

    /**
     * Only this method assigns GLOBAL, so a missing map elements config or a missing dynamic
     * service leaves no global entry.
     */
    private void registerMapElements() {
        final MAPELEMENTS_Config mapElements = project
                .getConfig(MAPELEMENTS_Config.class);
        if (mapElements != null && mapElements.getAGS_ONPREMISE_DYNAMIC_SERVICE() != null) {
            functionalityByService.put(mapElements.getAGS_ONPREMISE_DYNAMIC_SERVICE(), Functionality.GLOBAL);
        }
    }

    /**
     * Each enabled configuration that names a dynamic service adds that service; configurations
     * without one are skipped rather than stored under a null key.
     */
    private void registerWmtsServices() {
        for (OGC_MAPSERVICE_WMTS_Config service : project.getEnabledParameters(OGC_MAPSERVICE_WMTS_Config.class)) {
            if (service.getAGS_ONPREMISE_DYNAMIC_SERVICE() != null) {
                functionalityByService.put(service.getAGS_ONPREMISE_DYNAMIC_SERVICE(), Functionality.REPROJECT_WMTS);
            }
        }
    }

    private void registerOsmServices() {
        for (OSM_MAPSERVICE_Config service : project.getEnabledParameters(OSM_MAPSERVICE_Config.class)) {
            if (service.getAGS_ONPREMISE_DYNAMIC_SERVICE() != null) {
                functionalityByService.put(service.getAGS_ONPREMISE_DYNAMIC_SERVICE(), Functionality.REPROJECT_WMTS);
            }
        }
    }

    private void registerBingServices() {
        for (BING_MAPSERVICE_Config service : project.getEnabledParameters(BING_MAPSERVICE_Config.class)) {
            if (service.getAGS_ONPREMISE_DYNAMIC_SERVICE() != null) {
                functionalityByService.put(service.getAGS_ONPREMISE_DYNAMIC_SERVICE(), Functionality.REPROJECT_BING);
            }
        }
    }

    private void registerFeatureServices() {
        for (AGS_FEATURE_SERVICE_Config service : project.getEnabledParameters(AGS_FEATURE_SERVICE_Config.class)) {
            if (service.getAGS_ONPREMISE_DYNAMIC_SERVICE() != null) {
                functionalityByService.put(service.getAGS_ONPREMISE_DYNAMIC_SERVICE(), Functionality.REPROJECT_FEATURE_SERVICE);
            }
        }
    }

    private void registerHostedServices() {
        for (AGS_HOSTED_SERVICE_Config service : project.getEnabledParameters(AGS_HOSTED_SERVICE_Config.class)) {
            if (service.getAGS_ONPREMISE_DYNAMIC_SERVICE() != null) {
                functionalityByService.put(service.getAGS_ONPREMISE_DYNAMIC_SERVICE(), Functionality.REPROJECT_HOSTED_SERVICE);
            }
        }
    }

    private void registerPrintServices() {
        // The print configurations themselves are the keys here, unlike the loops that register
        // the dynamic service each configuration names. Print is registered after the other tools,
        // so a service also configured for another use ends up as TOOL_PRINT.
        final Service[] services = project.getEnabledParameters(AGS_ONPREMISE_PRINT_SERVICE_Config.class);
        if (ArrayUtils.isNotEmpty(services)) {
            functionalityByService.putAll(toFunctionalityMap(services, Functionality.TOOL_PRINT));
        }
    }

    private void registerMapExportServices() {
        final Service[] services = project.getEnabledParameters(AGS_ONPREMISE_MAPEXPORT_SERVICE_Config.class);
        if (ArrayUtils.isNotEmpty(services)) {
            functionalityByService.putAll(toFunctionalityMap(services, Functionality.TOOL_MAP_EXPORT));
        }
    }

    private void registerExtractServices() {
        final Service[] services = project.getEnabledParameters(AGS_ONPREMISE_EXTRACT_SERVICE_Config.class);
        if (ArrayUtils.isNotEmpty(services)) {
            functionalityByService.putAll(toFunctionalityMap(services, Functionality.TOOL_EXTRACT));
        }
    }

    private void registerEpaperServices() {
        final Service[] services = project.getEnabledParameters(AGS_ONPREMISE_EPAPER_SERVICE_Config.class);
        if (ArrayUtils.isNotEmpty(services)) {
            functionalityByService.putAll(toFunctionalityMap(services, Functionality.TOOL_EPAPER));
        }
    }

    private void registerEditServices() {
        final Service[] services = project.getEnabledParameters(AGS_ONPREMISE_EDIT_SERVICE_Config.class);
        if (ArrayUtils.isNotEmpty(services)) {
            functionalityByService.putAll(toFunctionalityMap(services, Functionality.TOOL_EDIT));
        }
    }

    private void registerGeoprocessingServices() {
        for (TOOL_GEOPROCESSING_Config service : project.getEnabledParameters(TOOL_GEOPROCESSING_Config.class)) {
            if (service.getAGS_ONPREMISE_DYNAMIC_SERVICE() != null) {
                functionalityByService.put(service.getAGS_ONPREMISE_DYNAMIC_SERVICE(), Functionality.TOOL_GEOPROCESSING);
            }
        }
    }

    private void registerUploadServices() {
        for (TOOL_UPLOAD_GEODATA_Config service : project.getEnabledParameters(TOOL_UPLOAD_GEODATA_Config.class)) {
            if (service.getAGS_ONPREMISE_DYNAMIC_SERVICE() != null) {
                functionalityByService.put(service.getAGS_ONPREMISE_DYNAMIC_SERVICE(), Functionality.TOOL_UPLOAD_GEODATA);
            }
        }
    }

    private void registerOnPremiseServices() {
        // Entries added here are ONPREMISE_SERVICE, which is disabled, so the factory creates no
        // result for them, yet getFirstSoeService still considers them as replacement candidates.
        final Service[] services = project.getEnabledParameters(AGS_ONPREMISE_SERVICE_Config.class);
        if (ArrayUtils.isNotEmpty(services)) {
            toFunctionalityMap(services, Functionality.ONPREMISE_SERVICE).forEach(functionalityByService::putIfAbsent);
        }
    }

    /**
     * Duplicates in the array collapse into one key, and the array order is kept.
     */
    private static Map<Service, Functionality> toFunctionalityMap(Service[] services, Functionality functionality) {
        final Map<Service, Functionality> map = new LinkedHashMap<>();
        for (Service service : services) {
            map.put(service, functionality);
        }
        return map;
    }

    /**
     * Checks every registered service, including disabled on-premise ones, and returns the first
     * in insertion order whose check passes. With none, firstEntry gives null and the Optional is
     * empty. Each call repeats the check on every entry.
     */
    public Optional<Pair<AbstractRestLayer, Functionality>> getFirstSoeService() {
        return Optional.ofNullable(firstEntry(filterSoeEnabled(functionalityByService)));
    }

    /**
     * Returns the first entry valued GLOBAL in insertion order. It is empty when the map elements
     * registered none or a later registration replaced that value.
     */
    public Optional<Service> getGlobalService() {
        Optional<Map.Entry<Service, Functionality>> globalService =
                functionalityByService.entrySet().stream().filter(entry -> entry.getValue().equals(Functionality.GLOBAL)).findFirst();
        if (globalService.isPresent()) {
            return Optional.of(globalService.get().getKey());
        }
        return Optional.empty();
    }

    /**
     * A failure while looking up or checking one service is logged as a warning, and that service
     * is left out, so one broken entry doesn't stop the search. The cast also sits inside the try,
     * so a service that isn't an AbstractRestLayer is skipped the same way.
     */
    private static Map<AbstractRestLayer, Functionality> filterSoeEnabled(Map<Service, Functionality> servicesByRequest) {
        final Map<AbstractRestLayer, Functionality> result = new LinkedHashMap<>();
        for (Service service : servicesByRequest.keySet()) {
            try {
                final AbstractRestLayer layer = (AbstractRestLayer) MapServiceLookup.fromService(service);
                if (SoeCoreSupport.isSoeCoreEnabled(layer)) {
                    result.put(layer, servicesByRequest.get(service));
                }
            } catch (Exception e) {
                ThrowableUtil.logWarning(Logs.CONFIG,
                        "Checking if the service '" + service.getDisplayName()
                                + "' has enabled SynerGIS SOE (core) extension failed: " + e.getMessage(), e);
            }
        }
        return result;
    }

    /**
     * Returns null rather than an empty value so that getFirstSoeService can wrap it with
     * Optional.ofNullable.
     */
    private static Pair<AbstractRestLayer, Functionality> firstEntry(Map<AbstractRestLayer, Functionality> map) {
        if (map.isEmpty()) {
            return null;
        }
        final Map.Entry<AbstractRestLayer, Functionality> candidate = map.entrySet().iterator().next();
        return Pair.of(candidate.getKey(), candidate.getValue());
    }

    @Override
    public String toString() {
        ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
        b.append(functionalityByService.toString());
        return b.toString();
    }

}
