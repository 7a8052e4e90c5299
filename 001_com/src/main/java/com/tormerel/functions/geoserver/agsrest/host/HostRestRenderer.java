/*
 * Converts a HostRest into an AGS_HOST_Client by copying its address, AGS version and on-premises
 * flag. For a HostRestWithSoeGateway it also copies the SOE versions and core count, and the SOC
 * max heap from the admin directory. Each step is recorded on the timed-action logger. exit is
 * logged in finally, even when rendering throws.
 */
package com.tormerel.functions.geoserver.agsrest.host;

import com.tormerel.comm.beans.wocomm_cs.AGS_HOST_Client;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.admin.AdminDirectoryLocator;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;

/**
 * Renders a host into an AGS host client.
 */
public class HostRestRenderer {
	private final TimedAction logger;

	/**
	 * Creates a new HostRest renderer
	 * @param logger A non-{@code null} timed actions logger
	 */
	public HostRestRenderer( final TimedAction logger ) {
		this.logger = logger;
	}

	/**
	 * Creates a new AGS Host client
	 * @param host A non-{@code null} host
	 * @return An AGS host client
	 * @throws NullPointerException if {@code host} is {@code null}
	 */
	public AGS_HOST_Client toAgsHostClient( HostRest host ) {
		try {
			// enter is logged only when the logger is enabled, but exit in finally is always
			// called.
			if ( logger.isEnabled() ) logger.enter( String.format( "Rendering host %s", host.getHostName() ) );

			AGS_HOST_Client agsHostClient = new AGS_HOST_Client();
			agsHostClient.setAddress( host.getUrl() );
			agsHostClient.setAgs_Ver( host.getAgsVersionString() );
			// getHostType may query the server. A failure is only logged and leaves on_premises
			// unset, and rendering goes on.
			try {
				agsHostClient.setOn_Premises( host.getHostType() != ArcGisProduct.ARCGIS_ONLINE);
			} catch (Exception ex) {
				Logs.GEOSERVER.warn("FAILED :: Host type cannot be resolved. Host attribute 'on_premises' will be ignored: "+ex);
			}

			this.fillSoeProperties( host, agsHostClient );

			return agsHostClient;
		} finally {
			logger.exit( "Done!" );
		}
	}

	private void fillSoeProperties( HostRest host, AGS_HOST_Client agsHostClient ) {

		// Plain hosts carry no SOE data, so rendering stops here for them.
		if ( !(host instanceof HostRestWithSoeGateway) ) return;

		logger.record( "SOE Gateway properties (versions)..." );
		HostRestWithSoeGateway hostRestWithSoeGateway = (HostRestWithSoeGateway) host;
		agsHostClient.setSoe_Ver( hostRestWithSoeGateway.getSoeVersionString() );

		// The expected version is set only when an SOE version is known.
		if ( hostRestWithSoeGateway.hasSoeVersion() )
			agsHostClient.setWoe_Version_Expected( hostRestWithSoeGateway.getWoeVersionExpected() );

		agsHostClient.setLogical_Cores_Count( hostRestWithSoeGateway.getLogicalCoresCount() );

		this.fillSocMaxHeap( hostRestWithSoeGateway, agsHostClient );
	}

	private void fillSocMaxHeap(
			HostRestWithSoeGateway host,
			AGS_HOST_Client agsHostClient) {

		logger.record("SOC max heap size...");
		// The heap size comes from the admin directory's machine entry for this host name, not
		// from the host's maxHeapSize field. If no admin directory or machine is found, the client
		// field is left untouched.
		AdminDirectoryLocator instance = ApplicationLifecycle.getInjector().getInstance(AdminDirectoryLocator.class);
		instance.locate(host)
				.flatMap(admin -> admin.findMachine(host.getHostName()))
				.ifPresent(machine -> agsHostClient.setAgs_Soc_Max_Heap_Size(machine.getMaxHeapSize()));
	}
}
