/*
 * Turns a RestHost into an AGS_HOST_Client transfer object and writes progress to the given
 * ProgressLog. renderHost fills in the address, version text and on-premises flag for every host.
 * It then adds SOE version, expected WOE version, logical cores, license and SOC heap size only
 * when the host is a RestHostWithSoeGateway. License and heap size come from an SOE gateway client
 * fetched through the injector, and each is left unset when no client or no value is available.
 */
package com.tormerel.functions.geoserver.agsrest.hosts;

import com.tormerel.comm.beans.wocomm_cs.AGS_HOST_Client;
import com.tormerel.comm.beans.wocomm_cs.AGS_LICENSE_Client;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.agsrest.admin.SoeGatewayClient;
import com.tormerel.functions.geoserver.agsrest.admin.SoeGatewayClientProvider;
import com.tormerel.functions.geoserver.agsrest.license.LicenseFeature;

/**
 * Utility for rendering a {@link RestHost} as an {@link AGS_HOST_Client}
 */
public class HostRenderer {

	private final ProgressLog log;

	public HostRenderer(final ProgressLog log) {
		this.log = log;
	}
	
	/**
	 * Renders a host
	 * 
	 * @param host
	 *            the host
	 * @return the rendered host
	 */
	public AGS_HOST_Client renderHost(final RestHost host) {
		try {
			if (log.isDetailEnabled()) {
				log.detail(String.format("Rendering host %s", host.getHost2()));
			}

			final AGS_HOST_Client hostClient = new AGS_HOST_Client();

			hostClient.setAddress(host.getUrl());
			hostClient.setAgs_Ver(host.getVersionText());

			// getHostType may load rest info from the server, so any failure is only logged and
			// on_premises stays unset. An UNKNOWN host counts as on premises here, unlike
			// HostType.getOnPremise.
			try { hostClient.setOn_Premises(host.getHostType() != HostType.ARCGIS_ONLINE); }
			catch (Exception particular) { Logs.GEOSERVER.warn("FAILED :: Host type cannot be resolved. Host attribute 'on_premises' will be ignored: "+particular); }

			renderSoeDetails(host, hostClient);

			return hostClient;
		} finally {
			log.done("Done!");
		}
	}

	/**
	 * Renders additional details for the SOE and the version of the SOE
	 */
	private void renderSoeDetails(final RestHost host, final AGS_HOST_Client hostClient) {
		if (!(host instanceof RestHostWithSoeGateway)) {
			return;
		}
		
		log.step("SOE Gateway properties (versions)...");
		final RestHostWithSoeGateway soeHost = (RestHostWithSoeGateway) host;

		renderSoeVersion(soeHost, hostClient);

		renderWoeVersion(soeHost, hostClient);

		renderLogicalCores(soeHost, hostClient);

		renderLicense(soeHost, hostClient);
		
		renderSocHeapSize(soeHost, hostClient);
	}

	private static void renderSoeVersion(final RestHostWithSoeGateway soeHost, final AGS_HOST_Client hostClient) {
		// Set even when the text is null, which happens for host types without SOE gateway
		// support.
		hostClient.setSoe_Ver(soeHost.getSoeVersionText());

	}
	
	private static void renderWoeVersion(final RestHostWithSoeGateway soeHost, final AGS_HOST_Client hostClient) {
		if (soeHost.hasSoeVersion()) {
			hostClient.setWoe_Version_Expected(soeHost.getWoeVersionExpected());
		}
	}

	private static void renderLogicalCores(final RestHostWithSoeGateway soeHost, final AGS_HOST_Client hostClient) {
		hostClient.setLogical_Cores_Count(soeHost.getLogicalCores());
	}

	/**
	 * Only a present LicenseFeature sets the license; an empty client or feature leaves
	 * AGS_LICENSE untouched.
	 */
	private void renderLicense(final RestHostWithSoeGateway soeHost, final AGS_HOST_Client hostClient) {
		log.step("Count of licensed ArcGIS Server cores...");

		ApplicationServer.getInjector().getInstance(SoeGatewayClientProvider.class).getClient(soeHost)
				.flatMap(SoeGatewayClient::getLicenseFeature)
				.ifPresent(coreCount -> hostClient.setAGS_LICENSE(toLicenseClient(coreCount)));
	}

	private static AGS_LICENSE_Client toLicenseClient(final LicenseFeature coreCount) {
		final AGS_LICENSE_Client dto = new AGS_LICENSE_Client();
		dto.setName(coreCount.getDisplayName());
		dto.setCore_Count(coreCount.getCoreCount());
		return dto;
	}
	
	private void renderSocHeapSize(final RestHostWithSoeGateway soeHost, final AGS_HOST_Client hostClient) {

		log.step("SOC max heap size...");

		// Looks up host info by the parsed host name, not the full url.
		ApplicationServer.getInjector().getInstance(SoeGatewayClientProvider.class).getClient(soeHost)
		    .flatMap(agsSoeDaoColumn -> agsSoeDaoColumn.getHostInfo(soeHost.getHost2()))
			.ifPresent(osLoginResult -> hostClient.setAgs_Soc_Max_Heap_Size(osLoginResult.getSocMaxHeapSize()));
	}
}
