/*
 * Writes one summary line per distinct REST host with SOE gateway support that serves the
 * project's map services. logServersInfo takes the distinct services from the project's map
 * service context, and collectServers reduces them to unique gateway hosts. Each host is then
 * described and passed to the caller's TimedAction. A null project or a null context makes the
 * call return without logging.
 */
package com.tormerel.functions.geoserver.agsrest.soe;

import com.tormerel.comm.beans.wocomm_cs.AGS_HOST_Client;
import com.tormerel.core.application.Project;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.host.HostRestRenderer;
import com.tormerel.functions.geoserver.agsrest.host.HostRestWithSoeGateway;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;

import java.util.List;
import java.util.stream.Collectors;

public class ServerInfoLogger {

    private final Project project;

    private final TimedAction logger;

    public ServerInfoLogger(Project project, TimedAction logger) {
        this.project = project;
        this.logger = logger;
    }

    public void logServersInfo() {
        if (project == null) {
            return;
        }
        if (project.getMapServiceContext() == null) {
            return;
        }
        logServices(project.getMapServiceContext().getDistinctServices());
    }

    private void logServices(List<ServiceSource<?>> services) {
        collectServers(services).stream()
                .forEach(this::logServer);
    }

    private static List<HostRestWithSoeGateway> collectServers(List<ServiceSource<?>> services) {
        // Services that aren't AbstractRestLayer are dropped. Duplicates are removed twice, first
        // among the resolved map services and then among the hosts, so a host behind many services
        // is logged once.
        return services.stream()
                .filter(t -> t instanceof AbstractRestLayer)
                .map(t -> DefaultServiceProvider.INSTANCE.resolveMapService((AbstractRestLayer) t))
                .distinct()
                .collect(Collectors.toList()).stream()
                .map(t -> t.getServer().getHost())
                .filter(t -> t instanceof HostRestWithSoeGateway)
                .map(t -> (HostRestWithSoeGateway) t)
                .distinct()
                .collect(Collectors.toList());
    }

    private void logServer(HostRestWithSoeGateway server) {
        logger.log(describeServer(server));
    }

    private static String describeServer(HostRestWithSoeGateway server) {
        // The renderer needs its own TimedAction; this one is separate from the logger field and
        // is closed by try-with-resources once the description is built.
        try (TimedAction action = new TimedAction("to be ignored", Logs.UTIL)) {
            final AGS_HOST_Client servConfig = new HostRestRenderer(action).toAgsHostClient(server);
            StringBuilder s = new StringBuilder();
            // The result reads like "Server: <address>, AGS Version: <version>, SynerGIS SOE
            // Gateway Version: <version>, Cores: <count>".
            s.append("Server: ").append(servConfig.getAddress());
            s.append(", AGS Version: ").append(servConfig.getAgs_Ver());
            s.append(", SynerGIS SOE Gateway Version: ").append(servConfig.getSoe_Ver());
            s.append(", Cores: ").append(server.getLogicalCoresCount());
            return s.toString();
        }
    }
}
