/*
 * Writes one info line to the given progress log for each distinct SOE-gateway host used by a
 * project's map services. logServerInfo returns without output if the project or its map services
 * are null. Otherwise the distinct layer sources are reduced to gateway hosts, and each host is
 * described by server address, AGS version, gateway version and logical core count.
 */
package com.tormerel.functions.geoserver.agsrest.soe;

import com.tormerel.comm.beans.wocomm_cs.AGS_HOST_Client;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.agsrest.AgsLayerMapper;
import com.tormerel.functions.geoserver.agsrest.hosts.HostRenderer;
import com.tormerel.functions.geoserver.agsrest.hosts.RestHostWithSoeGateway;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Logs server details of every distinct SOE gateway host used by the map services of a project.
 */
public class SoeServerInfoLogger {

    private final Project project;
    private final ProgressLog logger;

    public SoeServerInfoLogger(Project project, ProgressLog logger) {

        this.project = project;
        this.logger = logger;
    }

    public void logServerInfo() {
        if (project == null) {
            return;
        }
        if (project.getMapServices() == null) {
            return;
        }
        // Starts from the project's distinct services, so each layer source is considered once.
        logServerInfos(project.getMapServices().getDistinctServices());
    }

    private void logServerInfos(List<LayerSource<?>> layerSources) {
        collectCores(layerSources).stream().forEach(this::logCoreInfo);
    }

    private static List<RestHostWithSoeGateway> collectCores(List<LayerSource<?>> layerSources) {
        // Deduplication happens twice. Map services are deduplicated after conversion, since
        // several layer sources may convert to equal MapService objects. Hosts are deduplicated
        // afterwards, since several services may share one host. Both steps rely on those types'
        // equals. Sources that are not AbstractMapService, and hosts without a gateway, are
        // dropped.
        return layerSources
            .stream()
            .filter(f -> f instanceof AbstractMapService)
            .map(s -> (AbstractMapService) s)
            .map(AgsLayerMapper.INSTANCE::toMapService)
            .distinct()
            .collect(Collectors.toList())
            .stream()
            .map(s -> s.getRestService().getHost())
            .filter(h -> h instanceof RestHostWithSoeGateway)
            .map(h -> (RestHostWithSoeGateway) h)
            .distinct()
            .collect(Collectors.toList());
    }

    private void logCoreInfo(RestHostWithSoeGateway host) {
        logger.info(describeCore(host));
    }

    private static String describeCore(RestHostWithSoeGateway host) {
        // A separate ProgressLog, closed by try-with-resources, is handed to HostRenderer. The
        // returned line is built only from the rendered client's values and the host's core count.
        try (ProgressLog logger = new ProgressLog("to be ignored", Logs.UTIL)) {

            HostRenderer hostRenderer = new HostRenderer(logger);
            AGS_HOST_Client agsHostClient = hostRenderer.renderHost(host);
            StringBuilder sb = new StringBuilder();
            sb.append("Server: ").append(agsHostClient.getAddress());
            sb.append(", AGS Version: ").append(agsHostClient.getAgs_Ver());
            sb.append(", SynerGIS SOE Gateway Version: ").append(agsHostClient.getSoe_Ver());
            // The core count comes from the host object itself, not from the rendered client.
            sb.append(", Cores: ").append(host.getLogicalCores());
            return sb.toString();
        }
    }
}
