/*
 * Writes one line per distinct ArcGIS server that a project's map services use, giving its
 * address, ArcGIS Server version, SOE gateway and SOI request guard versions, and logical core
 * count. Services are turned into map contexts and their hosts are collected without duplicates.
 * Each host is then rendered through HostClientRenderer, and the line goes to the given
 * TextTruncator.
 */
package com.tormerel.functions.geoserver.agsrest.u;

import com.tormerel.comm.beans.wocomm_cs.AGS_HOST_Client;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.text.TextTruncator;
import com.tormerel.functions.geoserver.MapDescriptionParams;
import com.tormerel.functions.geoserver.agsrest.MapContextFactory;
import com.tormerel.functions.geoserver.agsrest.host.HostClientRenderer;
import com.tormerel.functions.geoserver.agsrest.host.HostWithSoeGateway;
import com.tormerel.functions.geoserver.agsrest.map.AgsMapServiceParams;

import java.util.List;
import java.util.stream.Collectors;

/**
 * This class will enumerate all configured services and report each server that will be used.
 *
 */
public class ServerInfoReporter {

	private final Project project;
	private final TextTruncator logger;

	public ServerInfoReporter(Project project, TextTruncator logger) {
		this.project = project;
		this.logger = logger;
	}

	public void report() {
		// Without a project or a map there is nothing to enumerate, so no line is written.
		if (null == project) {
			return;
		}
		if (null == project.getMap()) {
			return;
		}

		reportEach(project.getMap().getServices());
	}

	private void reportEach(List<MapDescriptionParams<?>> services) {
		var servers = collectServers(services);
		servers.stream().forEach(this::reportServer);
	}

	/**
	 * There are two distinct steps. The first drops equal map contexts and the second drops equal
	 * hosts, so several services on one server yield one line. Hosts that are not
	 * HostWithSoeGateway are skipped.
	 */
	private static List<HostWithSoeGateway> collectServers(List<MapDescriptionParams<?>> services) {
		return services.stream()
		    .filter(service -> service instanceof AgsMapServiceParams)
		    .map(AgsMapServiceParams.class::cast)
		    .map(MapContextFactory.INSTANCE::create)
		    .distinct()
		    .collect(Collectors.toList())
		    .stream()
		    .map(context -> context.getServer().getHost())
		    .filter(HostWithSoeGateway.class::isInstance)
		    .map(HostWithSoeGateway.class::cast)
		    .distinct()
		    .collect(Collectors.toList());
	}

	private void reportServer(HostWithSoeGateway server) {
		logger.write(describeServer(server));
	}

	private static String describeServer(HostWithSoeGateway server) {
		// The renderer needs a writer, but its output is not wanted here; this temporary one is
		// closed by the try block once the line is built.
		try (var tempWritter = new TextTruncator("to be ignored", Logs.UTIL)) {
			AGS_HOST_Client hostService = new HostClientRenderer(tempWritter).render(server);

			StringBuilder b = new StringBuilder();
			b.append("Server: ").append(hostService.getAddress());
			b.append(", AGS Version: ").append(hostService.getAgs_Ver());
			b.append(", WebOffice SOE Gateway Version: ").append(hostService.getSoe_Ver());
			b.append(", WebOffice SOI Request Guard Version: ").append(hostService.getSoi_Request_Guard_Version());
			b.append(", Cores: ").append(server.getLogicalCoresCount());

			return b.toString();
		}
	}

}
