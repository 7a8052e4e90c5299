/*
 * Finds a registered service context whose endpoint host equals the given host and that is active,
 * a REST request context and has the SOE core enabled. Contexts are tested in the order
 * ServiceContexts.all() yields them, and the first match wins.
 */
package com.tormerel.functions.geoserver.agsrest.u;

import com.tormerel.functions.geoserver.ServiceContexts;
import com.tormerel.functions.geoserver.agsrest.ContextFilters;
import com.tormerel.functions.geoserver.agsrest.RestRequestContext;
import com.tormerel.functions.geoserver.agsrest.ServiceContext;
import com.tormerel.functions.geoserver.agsrest.host.Host;
import com.tormerel.functions.geoserver.agsrest.map.MapContext;

import java.util.Optional;
import java.util.function.Predicate;

public class ExtensionLocator {
	private ExtensionLocator() {
	}

	public static Optional<ServiceContext> findService(Host host) {
		return ServiceContexts.all().stream().filter(matchesService(host)).filter(ContextFilters.isActive())
		    .filter(ctx -> ctx instanceof RestRequestContext)
		    .filter(ctx -> SoeInstallChecker.isCoreEnabled((MapContext) ctx)).findFirst();
	}

	private static Predicate<? super ServiceContext> matchesService(Host host) {
		return ctx -> host.equals(keyOf(ctx));
	}

	private static Host keyOf(ServiceContext ctx) {
		// A context without an endpoint yields null, which does not match the host, so it is
		// skipped.
		return ctx.getEndpoint() != null ? ctx.getEndpoint().getHost() : null;
	}
}
