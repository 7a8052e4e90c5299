/*
 * Re-initializes each net-trace service configured in a project by looking up the service that
 * NetTraceServices.find returns for the config's properties and calling initialize on it. A lookup
 * that finds nothing is turned into an exception, so it takes the same failure path as an
 * initialization error.
 */
package com.tormerel.core.project.manager.reload;

import com.tormerel.core.config.project.REST_GEONIS_NETTRACE_SERVICE_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.impl.geonis.nettrace.NetTraceService;
import com.tormerel.functions.impl.geonis.nettrace.NetTraceServiceConfigs;
import com.tormerel.functions.impl.geonis.nettrace.NetTraceServices;

import java.util.Optional;

class NetTraceServiceReloader implements ServiceReloader {
	
	private NetTraceServiceReloader() {
	}

	public static void reloadNetTraceServices(Project project, ProgressLog log) {
		for( REST_GEONIS_NETTRACE_SERVICE_Config serviceConfig : project.getServiceConfigs(REST_GEONIS_NETTRACE_SERVICE_Config.class) ) {
			reloadNetTraceService( serviceConfig, log );
		}
	}

	private static void reloadNetTraceService(Service serviceConfig, ProgressLog log) {
		final ServiceConfig<?> serviceProperties = NetTraceServiceConfigs.create( serviceConfig );
		// Starts empty so the catch block can pass it to reportFailure even when find itself
		// throws.
		Optional<NetTraceService> netTraceService = Optional.empty();
		try {
			netTraceService = NetTraceServices.find( serviceProperties );
			if( !netTraceService.isPresent() ) {
				// Thrown inside the try, so it is caught just below and reported like any other
				// failure, named by the config's toString.
				throw ThrowableUtil.newException( "geonis service is not available or present" );
			}
			netTraceService.get().initialize();
			log.add( "geonis service " + netTraceService.get().toString() );
		}
		catch (Exception e) {
			reportFailure( log, serviceConfig, netTraceService, e );
		}
	}

	private static void reportFailure(ProgressLog log, Service serviceConfig, Optional<NetTraceService> netTraceService,
			Throwable t) {
		String serviceId = describeService( serviceConfig, netTraceService );
		ThrowableUtil.logError( Logs.CONFIG, "Failed to reload the geonis service " + serviceId, t );
		log.add( String.format( "geonis service %s ... failed", serviceId ) );
	}

	/**
	 * An empty optional, from a failed or empty lookup, names the service by its config. Otherwise
	 * the found service's identifier is used, printed as "null" if that is null.
	 */
	private static String describeService(Service serviceConfig, Optional<NetTraceService> netTraceService) {
		if( !netTraceService.isPresent() ) {
			return serviceConfig.toString();
		}
		return String.valueOf( netTraceService.get().getIdentifier() );
	}
}
