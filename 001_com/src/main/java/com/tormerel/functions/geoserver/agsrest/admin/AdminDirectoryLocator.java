package com.tormerel.functions.geoserver.agsrest.admin;

import com.tormerel.functions.geoserver.agsrest.host.HostRest;

import java.util.Optional;

/**
 * <p>This interface expects implementations to find the {@link #locate(HostRest) administration directory} for the {@link HostRest host instance} of a running GeoServer instance.</p>
 */
@FunctionalInterface
public interface AdminDirectoryLocator {

	/**
	 * Returns empty when the host has no reachable administration directory.
	 */
	Optional<AdminDirectory> locate(HostRest host);

}
