/*
 * Static helpers that resolve hosts from the host registry by URL or service, or from a queryable
 * resource through its service. toSoeHost turns any host into a HostWithSoeGateway and registers
 * the new wrapper. Also checks a version string against the minimum supported server version and
 * matches URLs against a fixed set of ArcGIS domain fragments.
 */
package com.tormerel.functions.geoserver.agsrest.host;

import com.tormerel.core.util.version.ServerVersion;
import com.tormerel.functions.geoserver.Queryable;
import com.tormerel.functions.geoserver.ServiceRef;
import com.tormerel.functions.geoserver.agsrest.QueryableRestService;
import com.tormerel.functions.geoserver.agsrest.key.HostUrlKeys;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.resource.QueryableResource;
import com.tormerel.functions.geoserver.service.descriptor.ServiceDescriptor;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class HostUtil {

	/**
	 * Fragments matched anywhere in a URL; filled once in the static block and only read
	 * afterwards.
	 */
	private static final Set<String> KNOWN_ARCGIS_DOMAINS = new HashSet<>();

	static {
		KNOWN_ARCGIS_DOMAINS.add("arcgisonline.com");
		KNOWN_ARCGIS_DOMAINS.add("fly.maptiles.arcgis.com");
		KNOWN_ARCGIS_DOMAINS.add("arcgis.com");
		KNOWN_ARCGIS_DOMAINS.add("esri.com");
		KNOWN_ARCGIS_DOMAINS.add("tiledbasemaps.arcgis.com");
	}

	private HostUtil() {
		// static access only
	}

	/**
	 * Existing SOE hosts are returned as they are. Others are copied into a new
	 * HostRestWithSoeGateway that is registered, leaving the given Host instance unchanged.
	 */
	public static HostWithSoeGateway toSoeHost(final Host host) {
		if (host instanceof HostWithSoeGateway) {
			return (HostWithSoeGateway) host;
		}

		return wrapAsSoeHost(host);
	}

	protected static HostWithSoeGateway wrapAsSoeHost(final Host host) {
		final HostRestWithSoeGateway result = new HostRestWithSoeGateway(host);
		HostRegistry.register(result);
		return result;
	}

	public static Optional<Host> findHostByUrl(final String hostUrl) {
		// Empty when the registry holds no value for the URL key.
		return Optional
				.ofNullable((Host) HostRegistry.find(HostUrlKeys.of(hostUrl)).getValue());
	}

	public static Optional<Host> findHostByService(final ServiceRef<?> service) {
		return findHostByUrl(service.getServiceUrl());
	}

	public static boolean isSameHost(final HostAccess source, final HostAccess target) {
		return source.getHost().equals(target.getHost());
	}

	public static Host hostOf(final QueryableResource sr) {
		if (sr == null) {
			return null;
		}
		return hostOfQueryable(sr.getQueryable());
	}

	/**
	 * A QueryableRestService resolves through its REST service. Otherwise a MapService behind the
	 * queryable supplies the host, and anything else gives null.
	 */
	private static Host hostOfQueryable(final Queryable<ServiceDescriptor> queryable) {
		if (queryable == null) {
			return null;
		}

		if (queryable instanceof QueryableRestService) {
			return ((QueryableRestService) queryable).getQueryableService().getRestService().getHost();
		}

		if (queryable.getQueryableService().getService() instanceof MapService) {
			return ((MapService) queryable.getQueryableService().getService()).getHost();
		}

		return null;
	}


	/**
	 * A blank current version counts as unknown before comparing against the minimum. A non-blank
	 * knownVersion is also required, so a version at or above the minimum paired with a blank
	 * knownVersion still gives false.
	 */
	public static boolean isSupportedVersion(final String currentVersion, final String knownVersion) {
		VersionNumberMisc serverVersion = VersionNumberMisc.UNKNOWN;
		if (!StringUtils.isBlank(currentVersion)) {
			serverVersion = ServerVersion.parse(currentVersion);
		}
		return serverVersion.isEqualOrGreater(ServerVersion.MIN_SUPPORTED_VERSION)
				&& !StringUtils.isBlank(knownVersion);
	}


	public static boolean isKnownArcgisDomain(final String hostUrl) {
		// Plain substring match: any URL that contains "arcgis.com" anywhere matches, including
		// all of its subdomains.
		return KNOWN_ARCGIS_DOMAINS.stream().anyMatch(hostUrl::contains);
	}

}
