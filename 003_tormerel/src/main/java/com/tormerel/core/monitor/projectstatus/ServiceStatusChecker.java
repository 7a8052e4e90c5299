/*
 * Wraps a project's SOE service candidates and answers three questions: whether a resolvable
 * service exists, whether its map service is alive, and whether SoeSupport treats it as core
 * enabled. Each query calls findService again, so answers reflect the candidates at call time, and
 * an empty lookup reads as false.
 */
package com.tormerel.core.monitor.projectstatus;

import com.tormerel.core.config.project.Service;
import com.tormerel.core.project.instance.Project;
import com.tormerel.functions.geoserver.LayerKeys;
import com.tormerel.functions.geoserver.agsrest.MapServiceRegistry;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceKey;
import com.tormerel.functions.geoserver.agsrest.map.WebOfficeService;
import com.tormerel.functions.geoserver.agsrest.soe.SoeServiceCandidates;
import com.tormerel.functions.geoserver.agsrest.soe.SoeSupport;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

class ServiceStatusChecker {

    private final Project project;
    private final SoeServiceCandidates mapServiceCandidates;


    ServiceStatusChecker( Project project ) {
        this.project = project;
        // Candidates are built once per checker, and ProjectStatusMonitor creates a new checker
        // for each check.
        this.mapServiceCandidates = new SoeServiceCandidates( project );
    }

    /**
     * Requires a non-empty candidate set and a service that findService actually finds;
     * ProjectStatusMonitor asks isAlive and isAvailable only after this is true.
     */
    public boolean isUsable() {
        return !this.mapServiceCandidates.isEmpty() && hasService();
    }

    public boolean isAvailable() {
        return mapServiceCandidates.findService()
                .map( service -> SoeSupport.isCoreEnabled( toMapService( service ) ) )
                .orElseGet( () -> Boolean.FALSE );
    }

    public boolean isAlive() {
        return mapServiceCandidates.findService()
                .map( service -> toMapService( service ).isAlive() )
                .orElseGet( () -> Boolean.FALSE );
    }

    private boolean hasService() {
        return mapServiceCandidates.findService().isPresent();
    }

    private static WebOfficeService toMapService( Service service ) {
        // Resolves the service to a layer key and fetches the map service registered under it.
        return MapServiceRegistry.INSTANCE.get( (MapServiceKey) LayerKeys.resolve( service) );
    }

    @Override public String toString() {
        final var sb = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE );
        sb.append(this.mapServiceCandidates.toString());
        return sb.toString();
    }
}
